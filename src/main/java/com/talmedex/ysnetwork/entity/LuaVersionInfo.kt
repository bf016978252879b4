/*
 * Holds one Lua script version record, with its stored file location, size, MD5 and download URL.
 */
package com.talmedex.ysnetwork.entity

import android.text.TextUtils
import androidx.annotation.Keep

@Keep
data class LuaVersionInfo (
    val id: Int,
    val version: String,
    val fileName: String,
    val bucketName: String,
    val fileFullPath: String,
    val folderPath: String,
    val size: Int,
    val md5: String,
    val url: String,
    val createTime: String,
) {
    /**
     * True only when fileFullPath and version are both non-empty.
     */
    fun isValid(): Boolean
            = !TextUtils.isEmpty(fileFullPath) && !TextUtils.isEmpty(version)
}
