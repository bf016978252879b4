/*
 * Requests the MPU serial number under function code 0x04, with an empty payload and no state.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmpu.request

import com.talmedex.protobuf_ysprotocol.utility.BCActionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.BCCoreObject
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.BCAndroidMPUFunctionTypeEnum

/**
 * 请求MPU SN序列码
 */
class BCRequestSnNumber : BCCoreObject {

    override fun functionType(): Byte =
        BCAndroidMPUFunctionTypeEnum.AndroidMPUFunctionType_RequestSNNumber.value.toByte()

    override fun actionType(): BCActionTypeEnum = BCActionTypeEnum.BCActionType_AndroidToMPU

    /**
     * There is no payload, and parseFrom ignores its input as well.
     */
    override fun serialization(): ByteArray = ByteArray(0)

    override fun parseFrom(byteArray: ByteArray) {
    }
}
