/*
 * Suspends on ApiService.editCar with the request string and returns its result unchanged.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService

internal suspend fun requestEditCar(service: ApiService, requestString: String) =
    service.editCar(requestString)
