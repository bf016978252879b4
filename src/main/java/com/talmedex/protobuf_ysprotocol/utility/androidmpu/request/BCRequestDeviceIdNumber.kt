/*
 * Sends a fixed three-byte request under function code 0x06, from Android to MPU, with no state
 * and no parsing.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmpu.request

import com.talmedex.protobuf_ysprotocol.utility.BCActionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.BCCoreObject
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.BCAndroidMPUFunctionTypeEnum

/**
 * 请求设备ID编号
 */
class BCRequestDeviceIdNumber : BCCoreObject {

    /**
     * This is the same code as BCQueryBluetoothBPSNumber and BCRequestResetNumber, so the three
     * differ on the wire only in their payload bytes.
     */
    override fun functionType(): Byte =
        BCAndroidMPUFunctionTypeEnum.AndroidMPUFunctionType_RequestVerNumber.value.toByte()

    override fun actionType(): BCActionTypeEnum = BCActionTypeEnum.BCActionType_AndroidToMPU

    /**
     * This payload differs from BCRequestResetNumber's only in its last byte.
     */
    override fun serialization(): ByteArray = byteArrayOf(3, 0, 2)

    override fun parseFrom(byteArray: ByteArray) {

    }
}
