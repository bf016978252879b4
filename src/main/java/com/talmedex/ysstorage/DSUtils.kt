/*
 * Wraps one private SharedPreferences file behind static typed getters and setters. Every call
 * fetches the preferences again through the prefs getter. Writes use commit, which runs
 * synchronously on the calling thread, so each put or remove blocks until the write has finished.
 */
package com.talmedex.ysstorage

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils

/**
 * The app's key-value store (SharedPreferences file "DSUtils" of the application), kept across
 * restarts. Key names: DSConstant. The one-argument getters return null for a missing key; put and
 * remove write through to disk and return whether that worked.
 */
class DSUtils {
    companion object {
        private const val STORE_NAME = "DSUtils"

        // The application's own store each time (Android keeps the instance per file).
        private val prefs: SharedPreferences
            get() = Utils.getApp().getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)

        fun putString(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()

        fun getString(key: String): String? = prefs.getString(key, null)

        fun getString(key: String, defaultValue: String): String = prefs.getString(key, defaultValue) ?: defaultValue

        fun putBoolean(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

        /**
         * contains is checked first because getBoolean cannot tell a stored false from a missing
         * key. With the check, a missing key gives null and a stored false gives false.
         */
        fun getBoolean(key: String): Boolean? = if (prefs.contains(key)) prefs.getBoolean(key, false) else null

        fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

        fun putInt(key: String, value: Int): Boolean = prefs.edit().putInt(key, value).commit()

        /**
         * Same pattern as getBoolean: a stored 0 returns 0, and a missing key returns null. A key
         * stored with another type makes the SharedPreferences getter throw ClassCastException.
         */
        fun getInt(key: String): Int? = if (prefs.contains(key)) prefs.getInt(key, 0) else null

        fun getInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

        fun putLong(key: String, value: Long): Boolean = prefs.edit().putLong(key, value).commit()

        fun getLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

        // A copy: SharedPreferences must not keep the caller's set.
        fun putStringSet(key: String, value: Set<String>): Boolean = prefs.edit().putStringSet(key, HashSet(value)).commit()

        /**
         * toSet returns a copy, because the set returned by SharedPreferences must not be
         * modified.
         */
        fun getStringSet(key: String): Set<String>? = prefs.getStringSet(key, null)?.toSet()

        fun getStringSet(key: String, defaultValue: Set<String>): Set<String> =
            prefs.getStringSet(key, null)?.toSet() ?: defaultValue

        fun hasKey(key: String): Boolean = prefs.contains(key)

        fun remove(key: String): Boolean = prefs.edit().remove(key).commit()
    }
}
