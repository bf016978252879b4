/*
 * Provider contract for Google login, implemented in the order init, then sign-in intent, then
 * result handling.
 */
package com.fenvelio.loginhelper

import android.app.Activity
import android.content.Intent

abstract class LoginGoogle {
    abstract fun getSignInIntent(): Intent?
    abstract fun getSignedInAccount(data: Intent): String?
    abstract fun initWithServerClientId(serverClientId: String, activity: Activity)
}
