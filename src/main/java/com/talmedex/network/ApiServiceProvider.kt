package com.talmedex.network

import com.talmedex.ysnetwork.ApiService

/**
 * The shared ApiService (the lazy apiService of RetrofitManager.kt, default timeout).
 */
fun getApiService(): ApiService = apiService
