/*
 * Passes the request string unchanged to ApiService.modifyEmail and returns its result.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService

internal suspend fun ApiService.modifyEmailRequest(requestString: String) =
    modifyEmail(requestString)
