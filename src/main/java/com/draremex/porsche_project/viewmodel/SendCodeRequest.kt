/*
 * Adds a sendCodeRequest extension to ApiService that simply calls sendCode.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService

suspend fun ApiService.sendCodeRequest(requestString: String) = sendCode(requestString)
