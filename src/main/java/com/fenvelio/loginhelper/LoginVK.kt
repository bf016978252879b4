/*
 * Provider contract for VK login, where authorize suspends and reports through VKAuthCallback.
 */
package com.fenvelio.loginhelper

import android.app.Activity

abstract class LoginVK {
    abstract fun initWithActivity(activity: Activity)
    abstract suspend fun authorize(customCallback: VKAuthCallback)
}
