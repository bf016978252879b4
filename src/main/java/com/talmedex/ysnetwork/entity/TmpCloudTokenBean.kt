/*
 * Immutable holder for a temporary secret id, key and session token, their start and expiry times,
 * and storage location.
 */
package com.talmedex.ysnetwork.entity

import androidx.annotation.Keep

@Keep
data class TmpCloudTokenBean(
    val basePath: String,
    val bucketName: String,
    val cosRegion: String,
    val durationSeconds: String,
    val expiredTime: Long,
    val sessionToken: String,
    val startTime: Long,
    val tmpSecretId: String,
    val tmpSecretKey: String
)
