/*
 * Logs a home-banner failure message under the LoginViewModel tag.
 */
package com.draremex.porsche_project.viewmodel

import android.util.Log

class HomeBannerErrorHandler {
    fun handle(e: Throwable) {
        Log.e("LoginViewModel", "捕获异常 : ${e.message}")
    }
}
