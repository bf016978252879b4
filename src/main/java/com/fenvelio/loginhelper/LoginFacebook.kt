/*
 * Provider contract for Facebook login, where login reports through FacebookAuthCallback.
 */
package com.fenvelio.loginhelper

import android.app.Activity

abstract class LoginFacebook {
    abstract fun initWith()
    abstract fun login(activity: Activity, callback: FacebookAuthCallback)
}
