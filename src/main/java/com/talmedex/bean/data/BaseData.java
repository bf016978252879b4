/*
 * Gives every subclass instance a language field, taken from the shared static default.
 */
package com.talmedex.bean.data;

public class BaseData {
    public static String nowLanguage = "en" ;
    /**
     * Copied when the instance is created, so changing nowLanguage later leaves existing objects
     * unchanged.
     */
    public String language = nowLanguage ;
}
