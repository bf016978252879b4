/*
 * Parses JSON into a given class with one shared Gson instance.
 */
package cn.selranix.youshengpad2.ui.autoscan

import com.google.gson.Gson
import com.google.gson.JsonParseException

object JsonLib {
    private val gson = Gson()

    /** Null when json is null or cannot be parsed into clazz. */
    fun <T> fromJsonObject(json: String?, clazz: Class<T>): T? {
        return try {
            // Other exceptions from Gson are not caught.
            gson.fromJson(json, clazz)
        } catch (e: JsonParseException) {
            null
        }
    }
}
