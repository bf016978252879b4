/*
 * Adds an uploadFcmTokenRequest extension to ApiService that simply calls uploadFCMToken.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService

suspend fun ApiService.uploadFcmTokenRequest(requestString: String) = uploadFCMToken(requestString)
