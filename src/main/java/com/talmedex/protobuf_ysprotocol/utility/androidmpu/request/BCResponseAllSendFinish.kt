/*
 * Acknowledges the all-sent function type. Serialization always yields the single byte 01, and
 * parseFrom ignores its input, so a received payload leaves the object as it was.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmpu.request

import com.talmedex.protobuf_ysprotocol.utility.BCActionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.BCCoreObject
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.BCAndroidMPUFunctionTypeEnum

class BCResponseAllSendFinish : BCCoreObject {
    override fun actionType(): BCActionTypeEnum {
        return BCActionTypeEnum.BCActionType_AndroidToMPU
    }

    override fun functionType(): Byte {
        return BCAndroidMPUFunctionTypeEnum.AndroidMPUFunctionType_ResponseAllSendFinish.value.toByte()
    }

    override fun parseFrom(byteArray: ByteArray) {

    }

    override fun serialization(): ByteArray {
        return byteArrayOf(0x01)
    }

}
