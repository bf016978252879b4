/*
 * Suspends on ApiService.faqList with the request string and returns its result unchanged.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService

internal suspend fun requestFaqList(service: ApiService, requestString: String) =
    service.faqList(requestString)
