/*
 * Adds a promotionRequest extension to ApiService that simply calls setPromotionActive.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService

suspend fun ApiService.promotionRequest(requestString: String) = setPromotionActive(requestString)
