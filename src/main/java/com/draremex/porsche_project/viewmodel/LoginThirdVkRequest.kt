/*
 * Sends the Vk request string through the same loginThird call that loginThirdRequest uses.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService

internal suspend fun ApiService.loginThirdVkRequest(requestString: String) =
    loginThird(requestString)
