/*
 * Result callback for VK login, whose success handler may throw JSONException.
 */
package com.fenvelio.loginhelper

import org.json.JSONException

interface VKAuthCallback {
    @Throws(JSONException::class)
    fun onVKAuthSuccess(vkUserId: Long, vkEmail: String, idToken: String)
    fun onVKAuthError()
}
