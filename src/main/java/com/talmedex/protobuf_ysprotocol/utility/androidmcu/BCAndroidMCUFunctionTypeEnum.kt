/*
 * Function codes used as the function byte of the voltage messages, as in BCRequestVoltageValue
 * and BCResponseVoltageValue; fromInt throws for codes outside 0–4.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmcu

/**
 * Description 编码表
 */
enum class BCAndroidMCUFunctionTypeEnum(val value: Int) {
    AndroidMCUFunctionType_None(0),
    AndroidMCUFunctionType_RequestVoltageValue(1),
    AndroidMCUFunctionType_ReturnVoltageValue(2),
    AndroidMCUFunctionType_ReturnNOConnected(3),
    AndroidMCUFunctionType_ReturnVoltageValueError(4);


    companion object {
        @JvmStatic
        fun fromInt(value: Int) = values().first { it.value == value }
    }
}
