/*
 * Carries a one-byte confirmation flag for the update-file function type, written as 01 for true
 * and 00 for false.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmpu.request

import com.talmedex.protobuf_ysprotocol.utility.BCActionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.BCCoreObject
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.BCAndroidMPUFunctionTypeEnum

class BCResponseUpdateFile : BCCoreObject {
    var mConfirm = false
    override fun actionType(): BCActionTypeEnum = BCActionTypeEnum.BCActionType_AndroidToMPU
    override fun functionType(): Byte =
        BCAndroidMPUFunctionTypeEnum.AndroidMPUFunctionType_ResponseUpdateFile.value.toByte()

    override fun parseFrom(byteArray: ByteArray) {
        // Only a first byte of exactly 01 means true. Any further bytes are ignored, and an empty
        // array throws ArrayIndexOutOfBoundsException.
        mConfirm = byteArray[0].toInt() == 0x01
    }

    override fun serialization(): ByteArray {
        return byteArrayOf(if (mConfirm) 0x01 else 0x00)
    }

}
