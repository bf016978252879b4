/*
 * Command categories for the MCU. The values jump from 4 to 10 and then to 80, so fromInt throws
 * NoSuchElementException for 5–9 and every other gap.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmcu

/**
 * Description 指令类别 IAP
 */
enum class BCMCUAndroidTypeEnum(val value: Int) {
    BCMCUAndroidTypeEnum_RESET(0),//复位
    BCMCUAndroidTypeEnum_READ_VERSION(1),//读取版本
    BCMCUAndroidTypeEnum_READ_SN(2),//读取序列号
    BCMCUAndroidTypeEnum_UPDATE_FIRMWARE(3),//升级固件
    BCMCUAndroidTypeEnum_SEGMENT_UPDATE(4),//分包升级固件
    BCMCUAndroidTypeEnum_BPS(10),//设置波特率
    BCMCUAndroidTypeEnum_MODE(80);//MCU当前模式

    companion object {
        @JvmStatic
        fun fromInt(value: Int) = values().first { it.value == value }
    }
}
