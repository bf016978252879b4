/*
 * Turns connectivity broadcasts into NetState events on the shared NetworkStateManager LiveData.
 * It posts a new state only when availability differs from the stored state, or when no state is
 * stored yet. The first CONNECTIVITY_ACTION a receiver instance gets is skipped, because isInit
 * starts true and is cleared only after handling that action.
 */
package com.base.jetpackmvvm.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.base.jetpackmvvm.network.manager.NetState
import com.base.jetpackmvvm.network.manager.NetworkStateManager

class NetworkStateReceive : BroadcastReceiver() {

    var isInit = true

    @Suppress("DEPRECATION")
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            // Only changes after the first connectivity broadcast reach observers.
            if (!isInit) {
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    val netState = NetworkStateManager.instance.mNetworkStateCallback.value
                    // Example: with NetState(true) stored, a lost network posts NetState(false). A
                    // second lost broadcast finds isSuccess false and posts nothing.
                    netState?.run {
                        if (isSuccess) {
                            NetworkStateManager.instance.mNetworkStateCallback.value = NetState(false)
                        }
                    } ?: NetworkStateManager.instance.mNetworkStateCallback.run { value = NetState(false) }

                } else {
                    val netState = NetworkStateManager.instance.mNetworkStateCallback.value
                    netState?.run {
                        if (!isSuccess) {
                            NetworkStateManager.instance.mNetworkStateCallback.value = NetState(true)
                        }
                    } ?: NetworkStateManager.instance.mNetworkStateCallback.run { value = NetState(true) }
                }
            }
            isInit = false
        }
    }
}
