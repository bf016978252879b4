/*
 * Enumerates six connection transport kinds, from BLUETOOTH to OTHER.
 */
package com.talmedex.ysconnect

enum class YSConnectType {
    BLUETOOTH,
    WIFI,
    USB,
    SERIAL,
    ETHERNET,
    OTHER
}
