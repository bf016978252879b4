/*
 * Adds a registerRequest extension to ApiService that simply calls register.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService

suspend fun ApiService.registerRequest(requestString: String) = register(requestString)
