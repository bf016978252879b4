/*
 * Holds optional login providers in nullable fields. initAfter looks up each provider's
 * implementation class by name, and loading a class that is present fills its matching field. Read
 * the fields only after initAfter, because a provider whose class is absent stays null.
 */
package com.fenvelio.loginhelper

import android.util.Log

class LoginHelper {
    var loginGoogle: LoginGoogle? = null
    var loginAppGallery : LoginAppGallery? = null
    var loginVK: LoginVK? = null
    var loginFacebook: LoginFacebook? = null
    var loginUUID: LoginUUID? = null

    private fun initGoogle() {
        callInitFunctionIfClassExists("com.fenvelio.logingoogle", "LoginGoogleImpl")
    }

    private fun initAppGallery() {
        callInitFunctionIfClassExists("com.fenvelio.loginappgallery", "LoginAppGalleryImpl")
    }

    private fun initVK() {
        callInitFunctionIfClassExists("com.fenvelio.loginvk", "LoginVKImpl")
    }

    private fun initFacebook() {
        callInitFunctionIfClassExists("com.fenvelio.loginfacebook", "LoginFacebookImpl")
    }

    private fun initUUID() {
        callInitFunctionIfClassExists("com.fenvelio.loginuuid", "LoginUUIDImpl")
    }

    // Loading the class runs its static initializer, which registers the implementation
    private fun callInitFunctionIfClassExists(packageName: String, className: String) {
        val fullClassName = "$packageName.$className"
        // Class.forName with one argument initializes the class, so this existence check itself
        // triggers registration. A second call finds the class already initialized and registers
        // nothing again.
        if (isClassAvailable(fullClassName)) Log.i(TAG,"Class $fullClassName exists")
        else Log.i(TAG,"Class $fullClassName does not exist")
    }

    private fun isClassAvailable(className: String): Boolean {
        return try {
            Class.forName(className)
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }

    /**
     * Each lookup is independent, so a missing class only logs a message and the remaining
     * providers are still tried in this order.
     */
    fun initAfter(){
        initGoogle()
        initAppGallery()
        initVK()
        initFacebook()
        initUUID()
    }

    companion object {
        private val TAG = LoginHelper::class.java.simpleName
        val shared =
            LoginHelper()
    }
}
