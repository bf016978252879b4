/*
 * Sends a fixed four-byte request under function code 0x06 (RequestVerNumber), from Android to
 * MPU, and keeps no state.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmpu.request

import com.talmedex.protobuf_ysprotocol.utility.BCActionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.BCCoreObject
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.BCAndroidMPUFunctionTypeEnum

/**
 * 查询蓝牙版本号
 */
class BCQueryBluetoothBPSNumber : BCCoreObject {
    override fun functionType(): Byte = BCAndroidMPUFunctionTypeEnum.AndroidMPUFunctionType_RequestVerNumber.value.toByte()

    override fun actionType(): BCActionTypeEnum = BCActionTypeEnum.BCActionType_AndroidToMPU

    /**
     * The payload bytes are constant, and they alone separate this request from the other classes
     * that share code 0x06.
     */
    override fun serialization(): ByteArray = byteArrayOf(3, 0, 10, 0)

    /**
     * Replies are not decoded here; the input is ignored.
     */
    override fun parseFrom(byteArray: ByteArray) {
    }
}
