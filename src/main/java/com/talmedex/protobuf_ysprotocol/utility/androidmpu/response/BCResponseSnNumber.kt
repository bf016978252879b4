/*
 * Describes the MPU-to-Android reply for the ReturnSNNumber function. serialization builds a
 * three-byte array whose first two bytes repeat the values returned by actionType and
 * functionType. Changing either enum value changes both the reported type and the emitted bytes.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmpu.response

import com.talmedex.protobuf_ysprotocol.utility.BCActionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.BCCoreObject
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.BCAndroidMPUFunctionTypeEnum

class BCResponseSnNumber: BCCoreObject {

    var value = ""
    override fun actionType(): BCActionTypeEnum {
        return BCActionTypeEnum.BCActionType_MPUToAndroid
    }

    override fun functionType(): Byte {
        return BCAndroidMPUFunctionTypeEnum.AndroidMPUFunctionType_ReturnSNNumber.value.toByte()
    }

    override fun parseFrom(byteArray: ByteArray) {
    }

    override fun serialization(): ByteArray {
        // The array is zero-filled on creation, and the third byte is never assigned, so it stays
        // 0.
        var result: ByteArray = ByteArray(3)
        result[0] = BCActionTypeEnum.BCActionType_MPUToAndroid.value.toByte()
        result[1] = BCAndroidMPUFunctionTypeEnum.AndroidMPUFunctionType_ReturnSNNumber.value.toByte()
        return result
    }

}
