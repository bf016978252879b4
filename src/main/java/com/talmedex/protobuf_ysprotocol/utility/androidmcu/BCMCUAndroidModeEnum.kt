/*
 * Holds only standby (0), so fromInt throws for every other mode value.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmcu

/**
 * Description MCU状态 IAP
 */
enum class BCMCUAndroidModeEnum(val value: Int) {
    BCMCUAndroidModeTypeEnum_STANDBY(0);

    companion object {
        @JvmStatic
        fun fromInt(value: Int) = values().first { it.value == value }
    }
}
