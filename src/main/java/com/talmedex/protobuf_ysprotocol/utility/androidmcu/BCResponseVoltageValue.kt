/*
 * Voltage reply from the MCU to Android. parseFrom decodes the whole array as ASCII into value.
 * serialization always writes the same three bytes: 0x30, function code 2, then 0. It does not
 * include value.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmcu

import com.swallowsonny.convertextlibrary.toAsciiString
import com.talmedex.protobuf_ysprotocol.utility.BCActionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.BCCoreObject

/**
 * Description 回复电压值
 */
class BCResponseVoltageValue : BCCoreObject {
    /**
     * Empty until parseFrom runs, and replaced by each later call.
     */
    var value: String = ""

    override fun actionType(): BCActionTypeEnum {
        return BCActionTypeEnum.BCActionType_MCUToAndroid
    }

    override fun functionType(): Byte {
        return BCAndroidMCUFunctionTypeEnum.AndroidMCUFunctionType_ReturnVoltageValue.value.toByte()
    }

    override fun parseFrom(byteArray: ByteArray) {
        value = byteArray.toAsciiString()
    }

    override fun serialization(): ByteArray {
        return byteArrayOf(
            BCActionTypeEnum.BCActionType_MCUToAndroid.value.toByte(),
            BCAndroidMCUFunctionTypeEnum.AndroidMCUFunctionType_ReturnVoltageValue.value.toByte(),
            0
        )
    }
}
