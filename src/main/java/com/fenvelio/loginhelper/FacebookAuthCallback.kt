/*
 * Result callback for Facebook login, given an ID token on success.
 */
package com.fenvelio.loginhelper

interface FacebookAuthCallback {
    fun onFacebookAuthSuccess(idToken: String)
    fun onFacebookAuthError()
}
