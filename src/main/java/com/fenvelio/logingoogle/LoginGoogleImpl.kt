/*
 * Wraps the Google Sign-In client to get an ID token for a server client id, and registers itself
 * as LoginHelper's Google provider. Call initWithServerClientId with an Activity first, because
 * until then getSignInIntent returns null. The caller launches that intent and passes the result
 * Intent to getSignedInAccount. That method returns the account's ID token, or null when sign-in
 * fails with an ApiException. Only the shared instance is registered with LoginHelper.
 */
package com.fenvelio.logingoogle

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.fenvelio.loginhelper.LoginGoogle
import com.fenvelio.loginhelper.LoginHelper

class LoginGoogleImpl : LoginGoogle() {
    /**
     * Stays null until initWithServerClientId builds it, and each later init call replaces it.
     */
    private var googleSignInClient: GoogleSignInClient? = null
    private var serverClientId : String = ""

    override fun getSignInIntent(): Intent? = googleSignInClient?.signInIntent

    override fun getSignedInAccount(data: Intent): String? {
        return try {
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            // getResult with the ApiException class rethrows a failed sign-in as ApiException,
            // which the catch below turns into a null result.
            val account: GoogleSignInAccount? = task.getResult(ApiException::class.java)
            Log.d(TAG, "firebaseAuthWithGoogle:" + account!!.id + " name = " + account.displayName + ", email = " + account.email)
            return account.idToken
        } catch (e: ApiException) {
            Log.d(TAG, "Google sign in failed", e)
            null
        }
    }


    override fun initWithServerClientId(serverClientId: String, activity: Activity) {
        this.serverClientId = serverClientId
        // requestIdToken with the server client id is what makes account.idToken available, and
        // requestEmail adds the email that is logged.
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(serverClientId)
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(activity, options)
    }

    companion object{
        private val TAG = LoginGoogleImpl::class.java.simpleName
        /**
         * Created inside the companion before the init block runs, so the instance handed to
         * LoginHelper already exists.
         */
        val shared = LoginGoogleImpl()
        // Registers this implementation with the shared LoginHelper when the class is loaded
        init {
            LoginHelper.shared.loginGoogle = shared
        }
    }
}
