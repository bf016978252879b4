package com.base.jetpackmvvm.base

import android.app.Application
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import com.base.jetpackmvvm.network.NetworkStateReceive

/**
 * Ktx.app is read once, on first access, and that value is kept from then on.
 */
val appContext: Application by lazy { Ktx.app }

/**
 * Holds the application; the Application calls Ktx.init(this) in onCreate.
 */
@Suppress("DEPRECATION")
object Ktx {
    lateinit var app: Application
        private set

    /**
     * Keeps the application and registers NetworkStateReceive, which feeds
     * NetworkStateManager.instance.mNetworkStateCallback.
     */
    fun init(application: Application) {
        app = application
        ContextCompat.registerReceiver(
            application, NetworkStateReceive(),
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }
}
