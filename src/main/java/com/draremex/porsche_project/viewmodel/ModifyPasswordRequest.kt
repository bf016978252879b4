/*
 * Forwards the request string unchanged to ApiService.modifyPassword.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService

internal suspend fun ApiService.modifyPasswordRequest(requestString: String) =
    modifyPassword(requestString)
