/*
 * A thin ApiService extension that passes the request string unchanged to loginThird.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService

internal suspend fun ApiService.loginThirdRequest(requestString: String) =
    loginThird(requestString)
