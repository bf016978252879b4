/*
 * Mutable holder for the characteristic and service strings used for reading and for writing.
 */
package com.talmedex.ysconnect

data class YSBleReadWriteCharacteristicAndService(
    var readCharacteristic: String,
    var readService: String,
    var writeCharacteristic: String,
    var writeService: String,
)
