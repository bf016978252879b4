/*
 * Carries a single reboot-type byte for the reboot function type.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmpu.request

import com.talmedex.protobuf_ysprotocol.utility.BCActionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.BCCoreObject
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.BCAndroidMPUFunctionTypeEnum

class BCResponseVCIReboot : BCCoreObject {
    var rebootType = 0
    override fun actionType() = BCActionTypeEnum.BCActionType_AndroidToMPU
    override fun functionType() = BCAndroidMPUFunctionTypeEnum.AndroidMPUFunctionType_ResponseVCIReboot.value.toByte()
    override fun parseFrom(byteArray: ByteArray) {
        // The byte is sign-extended, so 0xFF reads as -1. Serialization keeps only the low eight
        // bits, so 200 is sent as C8 and reads back as -56. An empty array throws.
        rebootType = byteArray[0].toInt()
    }

    override fun serialization(): ByteArray {
        return byteArrayOf(rebootType.toByte())
    }

}
