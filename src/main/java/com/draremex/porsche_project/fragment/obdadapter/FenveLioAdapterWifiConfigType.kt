package com.draremex.porsche_project.fragment.obdadapter

/**
 * Kind of an FenveLioAdapterWifiConfig entry; only Wifi and Custom exist.
 */
enum class FenveLioAdapterWifiConfigType {
    Wifi, Custom
}
