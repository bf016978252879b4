/*
 * Reports whether the device currently has a connected active network, using the platform
 * ConnectivityManager.
 */
package com.base.jetpackmvvm.network

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {

    /**
     * Whether the active network is connected.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // A missing manager or no active network both give false, because null is never equal to
        // true.
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
