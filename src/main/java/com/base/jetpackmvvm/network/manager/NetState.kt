package com.base.jetpackmvvm.network.manager

/**
 *  The default is the network connection is normal

 *  NetState
 */
class NetState(
        var isSuccess: Boolean  = true
)
