/*
 * An Android-to-MPU request whose body is a fixed four-byte payload that depends on no state; its
 * action and function types come from the shared enums and are not written into these bytes.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmpu.request

import com.talmedex.protobuf_ysprotocol.utility.BCActionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.BCCoreObject
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.BCAndroidMPUFunctionTypeEnum

class BCUpdateBluetoothBPSNumber: BCCoreObject {
    override fun actionType(): BCActionTypeEnum {
        return BCActionTypeEnum.BCActionType_AndroidToMPU
    }

    override fun functionType(): Byte {
        return BCAndroidMPUFunctionTypeEnum.AndroidMPUFunctionType_RequestVerNumber.value.toByte()
    }

    override fun parseFrom(byteArray: ByteArray) {

    }

    override fun serialization(): ByteArray {

        // byteArrayOf builds a new array on each call, so a caller may change the result without
        // affecting later calls.
        return byteArrayOf(3, 0 , 10, 1)
    }

}
