/*
 * Carries one boolean flag for the update-result function type, written as 01 for true and 00 for
 * false.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmpu.request

import com.talmedex.protobuf_ysprotocol.utility.BCActionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.BCCoreObject
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.BCAndroidMPUFunctionTypeEnum

class BCResponseUpdateResult : BCCoreObject {
    var md5CheckResult = false

    override fun actionType() = BCActionTypeEnum.BCActionType_AndroidToMPU
    override fun functionType() =
        BCAndroidMPUFunctionTypeEnum.AndroidMPUFunctionType_ResponseUpdateResult.value.toByte()

    override fun parseFrom(byteArray: ByteArray) {
        // Only a first byte of exactly 01 sets the flag, and later bytes are ignored. An empty
        // array throws ArrayIndexOutOfBoundsException.
        md5CheckResult = byteArray[0].toInt() == 0x01
    }

    override fun serialization(): ByteArray {
        return byteArrayOf(if (md5CheckResult) 0x01 else 0x00)
    }

}
