/*
 * Holds a network, its capabilities and an availability flag as plain mutable fields.
 */
package com.draremex.porsche_project.ext

import android.net.Network
import android.net.NetworkCapabilities

class NetworkStatusBean {
    var isAvailable = false
    var network: Network? = null
    var cap: NetworkCapabilities? = null
}
