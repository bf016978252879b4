/*
 * Static JSON helpers over two identically built default Gson instances: fromJson reads through
 * gsonAlt, while fromJsonWithType and toJson use GSON. The wrapped readers log the stack trace and
 * return null on any exception, whereas the WithGson methods let exceptions propagate.
 */
package com.talmedex.utils;

import cn.selranix.logtool.LogTool;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * <ul>使用泛型实现不同封装类的自动解析</ul>
 */
public class JsonUtils {
    /**
     * <ul>解析json</ul>
     */
    public static final <T> T fromJson(String json, Class<T> clazz) {
        try {
            // Null comes back both for parse errors and for null or empty input, which Gson itself
            // maps to null.
            return fromJsonWithGson(json, clazz, false);
        } catch (Exception e) {
            LogTool.Companion.writeDebug("Error", Arrays.toString(e.getStackTrace()));
            return null;
        }
    }

    public static final <T> T fromJsonWithGson(String json, Class<T> clazz, boolean useGson) {
        if (useGson) {
            return GSON.fromJson(json, clazz);
        } else {
            return gsonAlt.fromJson(json, clazz);
        }
    }

    public static final <T> T fromJsonWithType(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            LogTool.Companion.writeDebug("Error", Arrays.toString(e.getStackTrace()));
            return null;
        }
    }

    public static final String toJson(Object object) {
        return toJsonWithGson(object, true);
    }

    public static final String toJsonWithGson(Object object, boolean useGson) {
        if (useGson) {
            return GSON.toJson(object);
        } else {
            return gsonAlt.toJson(object);
        }
    }

    /**
     * Static initializers run when the class loads, so both instances exist before any method runs
     * even though they are declared last.
     */
    private static final Gson GSON = new GsonBuilder().create();
    private static final Gson gsonAlt = new GsonBuilder().create();
}
