/*
 * Mutable holder for a saved connection's transport flags, identifiers, read and write endpoint
 * strings and Wi-Fi configurations; every field starts empty, zero or false.
 */
package com.talmedex.ysconnect

class YSConnectSavedBean {
    var isBle: Boolean = false
    var isTCP: Boolean = false
    var isSPP: Boolean = false
    var config: Long = 0L
    var name: String = ""
    var uuid: String = ""
    var writeService: String = ""
    var writeCharacteristic: String = ""

    var readService: String = ""
    var readCharacteristic: String = ""

    var wifiConfig: MutableList<WIFIConfig> = arrayListOf()
}
