/*
 * Holds one process-wide NetworkStateManager, created lazily under a lock, whose EventLiveData
 * carries NetState updates to observers.
 */
package com.base.jetpackmvvm.network.manager

import com.base.jetpackmvvm.callback.livedata.event.EventLiveData

class NetworkStateManager private constructor(){

    /**
     *  Emits network state changes as NetState events
     */
    val mNetworkStateCallback = EventLiveData<NetState>()

    companion object{
        val instance: NetworkStateManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkStateManager()
        }
    }

}
