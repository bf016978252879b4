/*
 * Requests connecting to or disconnecting from the IoT link under function code 0x1A.
 * bluetoothType travels as a one-byte payload that serialization writes and parseFrom reads back.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmpu.request

import com.talmedex.protobuf_ysprotocol.utility.BCActionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.BCCoreObject
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.BCAndroidMPUFunctionTypeEnum

/**
 * 请求进入中转传输模式
 */
class BCRequestExchangeBluetoothType : BCCoreObject {

    /**
     * Only its low 8 bits are sent, so 256 goes out as 0.
     */
    public var bluetoothType: Int = 0

    override fun functionType(): Byte =
        BCAndroidMPUFunctionTypeEnum.AndroidMPUFunctionType_RequestExchangeBluetooth.value.toByte()

    override fun actionType(): BCActionTypeEnum = BCActionTypeEnum.BCActionType_AndroidToMPU
    override fun parseFrom(byteArray: ByteArray) {
        // Extra bytes are ignored. An empty array throws, and bytes above 0x7F come back negative.
        bluetoothType = byteArray[0].toInt()
    }

    override fun serialization(): ByteArray {
        // The one-byte buffer matches the layout that parseFrom reads.
        val buf = ByteArray(1)
        buf[0] = bluetoothType.toByte()
        return buf
    }
}
