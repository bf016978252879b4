/*
 * Voltage request from Android to the MCU that carries no payload. parseFrom ignores its input and
 * serialization returns an empty array, so the action and function bytes come only from actionType
 * and functionType.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmcu

import com.talmedex.protobuf_ysprotocol.utility.BCActionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.BCCoreObject

/**
 * Description 请求电压值
 */
class BCRequestVoltageValue : BCCoreObject {
    override fun actionType(): BCActionTypeEnum {
        return BCActionTypeEnum.BCActionType_AndroidToMCU
    }

    override fun functionType(): Byte {
        return BCAndroidMCUFunctionTypeEnum.AndroidMCUFunctionType_RequestVoltageValue.value.toByte()
    }

    override fun parseFrom(byteArray: ByteArray) {
    }

    override fun serialization(): ByteArray {
        return byteArrayOf()
    }
}
