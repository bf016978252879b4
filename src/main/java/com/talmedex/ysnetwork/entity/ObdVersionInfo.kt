/*
 * Describes one stored OBD version file: its location, size, MD5 and version string.
 */
package com.talmedex.ysnetwork.entity

import android.text.TextUtils
import androidx.annotation.Keep

@Keep
data class ObdVersionInfo (
    val bucketName: String,
    val createTime: String,
    val fileFullPath: String,
    val fileName: String,
    val folderPath: String,
    val id: Int,
    val md5: String,
    val size: Int,
    val version: String,
){
    /**
     * True only when fileFullPath and version are both non-empty; md5 and size are not checked.
     */
    fun isValid(): Boolean
            = !TextUtils.isEmpty(fileFullPath) && !TextUtils.isEmpty(version)

    /**
     * Lists every field, and unlike the generated data-class form it wraps string values in single
     * quotes.
     */
    override fun toString(): String {
        return "ObdVersionInfo(bucketName='$bucketName', createTime='$createTime', fileFullPath='$fileFullPath', " +
                "fileName='$fileName', folderPath='$folderPath', id=$id, md5='$md5', size=$size, version='$version')"
    }
}
