/*
 * Suspends on ApiService.carDetail with the request string and returns its result unchanged.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService

internal suspend fun fetchCarDetail(service: ApiService, requestString: String) =
    service.carDetail(requestString)
