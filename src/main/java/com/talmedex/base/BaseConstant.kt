/*
 * Holds the file-name suffixes used to recognise diagnostic packages, APK files and temporary
 * files.
 */
package com.talmedex.base

object BaseConstant {
    /**
     * 诊断包后缀
     */
    const val DIAG_PACKAGE_END_NAME: String = ".zip"

    /**
     * apk文件后缀
     */
    const val SYSTEM_APK_END_NAME: String = ".apk"

    /**
     * 临时文件后缀
     */
    const val TMP_FILE_END_NAME: String = ".tmp"
}
