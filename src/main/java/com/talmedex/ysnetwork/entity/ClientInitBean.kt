/*
 * Client startup settings: a login flag, a forced-update version and the Android download address.
 */
package com.talmedex.ysnetwork.entity

import androidx.annotation.Keep

/**
 * Only fbLogin has a default.
 */
@Keep
data class ClientInitBean(
    var fbLogin: Boolean = false,
    var forceUpdateVer: UpdateVersion,
    //安卓最新版本下载地址
    var android_download: String,
)
