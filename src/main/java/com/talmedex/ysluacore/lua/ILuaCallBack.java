/*
 * Receives a typed result; YSLuaManager's job methods call it synchronously.
 */
package com.talmedex.ysluacore.lua;

public interface ILuaCallBack<T> {
    void luaDidCallBack(T result);
}
