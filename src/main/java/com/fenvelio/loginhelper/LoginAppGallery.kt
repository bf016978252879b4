/*
 * Provider contract for AppGallery login: availability check, sign-in intent, token from the
 * result Intent, and Activity setup.
 */
package com.fenvelio.loginhelper

import android.app.Activity
import android.content.Context
import android.content.Intent

abstract class LoginAppGallery {
    abstract fun isAvailable(context: Context): Int
    abstract fun getSignInIntent(): Intent?
    abstract fun getSignedInAccount(data: Intent): String?
    abstract fun initWithActivity(activity: Activity)
}
