/*
 * Asks whether the MCU is in its application state, using function code 0x02 and no payload.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmpu.request

import com.talmedex.protobuf_ysprotocol.utility.BCActionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.BCCoreObject
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.BCAndroidMPUFunctionTypeEnum

/**
 * 请求查询MCU是否在应用状态
 */
class BCRequestMCU : BCCoreObject {
    override fun functionType(): Byte =
        BCAndroidMPUFunctionTypeEnum.AndroidMPUFunctionType_RequestMCUInItState.value.toByte()

    override fun actionType(): BCActionTypeEnum = BCActionTypeEnum.BCActionType_AndroidToMPU

    /**
     * The payload is empty; the command code is the whole request.
     */
    override fun serialization(): ByteArray = ByteArray(0)

    /**
     * There is nothing to parse, so the input is ignored.
     */
    override fun parseFrom(byteArray: ByteArray) {

    }
}
