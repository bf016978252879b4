/*
 * Response codes from the MCU, numbered 0 to 9 in declaration order. SET_SUCCESS (1) is the only
 * success code and every other value names a failure. fromInt scans the values in order and throws
 * NoSuchElementException for anything outside 0–9.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmcu

/**
 * Description IAP响应码
 */
enum class BCMCUAndroidCommonResponseEnum(val value: Int) {
    BCMCUAndroidCommonResponseEnum_DATA_ERROR(0),//数据域错误
    BCMCUAndroidCommonResponseEnum_SET_SUCCESS(1),//设置成功
    BCMCUAndroidCommonResponseEnum_LENGTH_ERROR(2),//长度错误
    BCMCUAndroidCommonResponseEnum_VALID_ERROR(3),//校验错误
    BCMCUAndroidCommonResponseEnum_MODE_ERROR(4),//模式错误
    BCMCUAndroidCommonResponseEnum_DIRECT_ERROR(5),//方向指令出错
    BCMCUAndroidCommonResponseEnum_BUSY(6),//MCU忙
    BCMCUAndroidCommonResponseEnum_MULTI_SEND_ERROR(7),//分包错误
    BCMCUAndroidCommonResponseEnum_TIMEOUT(8),//超时错误
    BCMCUAndroidCommonResponseEnum_SEND_FIAL(9);//发送失败

    companion object {
        @JvmStatic
        fun fromInt(value: Int) = BCMCUAndroidCommonResponseEnum.values().first { it.value == value }
    }
}
