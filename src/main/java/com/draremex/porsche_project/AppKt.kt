/*
 * Checks, for fenvelio-flavor builds, that the installed APK files carry an arm64 libdiag native
 * library. It also keeps a top-level IsAPKVerify flag that starts as true. verifyApk turns any
 * exception, such as an unreadable zip, into false.
 */
package com.draremex.porsche_project

import android.content.Context
import android.util.Log
import com.talmedex.base.BaseConfig
import java.io.File
import java.util.zip.ZipFile

/**
 * Any flavor not starting with "fenvelio" passes; otherwise true only if an installed APK holds
 * lib/arm64-v8a/libdiag*.so.
 */
fun Context.verifyApk(): Boolean {
    if (!BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")) return true
    return try {
        val appInfo = this.applicationInfo
        // When split APKs exist, only they are scanned and the base sourceDir is not.
        val sourceDirs = appInfo.splitSourceDirs ?: arrayOf(appInfo.sourceDir)
        val regex = "^lib/arm64-v8a/(libdiag.*)\\.so$".toRegex()
        val libs = sourceDirs.asSequence().filter { File(it).exists() }
            .flatMap { ZipFile(it).entries().asSequence() }.mapNotNull { regex.matchEntire(it.name) }
            .mapNotNull { it.groups[1]?.value }.toSet()
        Log.i("VerifyApk", "verifyApk: $libs")
        libs.isNotEmpty()
    } catch (e: Exception) {
        false
    }
}
var IsAPKVerify: Boolean = true
