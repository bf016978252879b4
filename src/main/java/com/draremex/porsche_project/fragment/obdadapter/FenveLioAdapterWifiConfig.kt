/*
 * Immutable data for one Wi-Fi adapter entry, except isSelect, which can be changed in place.
 */
package com.draremex.porsche_project.fragment.obdadapter

data class FenveLioAdapterWifiConfig(
    val name: String,
    val remark: String,
    val ipaddress: String,
    val port: String,
    val type: FenveLioAdapterWifiConfigType,
    var isSelect: Boolean = false
)
