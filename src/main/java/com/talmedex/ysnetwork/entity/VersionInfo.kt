/*
 * Describes a version file with its storage paths, size and md5, plus a check that its path and
 * version are set.
 */
package com.talmedex.ysnetwork.entity

import android.text.TextUtils
import androidx.annotation.Keep

/**
 * @description 版本信息实体类
 */
@Keep
data class VersionInfo(
        val id: Int,
        val version: String, // 版本号
        val fileName: String, // 版本文件文件名
        val bucketName: String, // 版本文件桶名
        val fileFullPath: String, // 版本文件文件路径
        val folderPath: String, // 版本文件目录路径
        val size: Int, // 版本文件大小
        val md5: String, // 文件md5
        val url: String,
        val createTime: String, // 创建时间
) {
    /**
     * Returns true only when fileFullPath and version are both non-empty; md5, url and the other
     * fields are not checked.
     */
    fun isValid(): Boolean {
        return !TextUtils.isEmpty(fileFullPath) && !TextUtils.isEmpty(version)
    }
}
