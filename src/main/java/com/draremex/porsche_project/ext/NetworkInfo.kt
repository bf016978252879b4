/*
 * Pairs a network handle with its transport type for the published map.
 */
package com.draremex.porsche_project.ext

data class NetworkInfo(val networkId: Long, val networkType: NetworkType)
