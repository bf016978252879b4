/*
 * Suspends on ApiService.deleteCar with the request string and returns its result unchanged.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService

internal suspend fun requestDeleteCar(service: ApiService, requestString: String) =
    service.deleteCar(requestString)
