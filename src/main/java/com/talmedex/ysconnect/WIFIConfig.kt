/*
 * Holds a host and a port as an immutable value with data-class equality.
 */
package com.talmedex.ysconnect

data class WIFIConfig(val host: String, val port: Int)
