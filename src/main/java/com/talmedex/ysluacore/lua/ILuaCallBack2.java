/*
 * Callback delivering a typed result plus message, detail text and integer code.
 */
package com.talmedex.ysluacore.lua;

public interface ILuaCallBack2<T> {
    void luaDidCallBack(T result, String message, String detail, int code);
}
