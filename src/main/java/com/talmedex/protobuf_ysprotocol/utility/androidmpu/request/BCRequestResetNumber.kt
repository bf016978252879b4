/*
 * Sends a fixed three-byte request under function code 0x06, from Android to MPU, without state or
 * parsing.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmpu.request

import com.talmedex.protobuf_ysprotocol.utility.BCActionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.BCCoreObject
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.BCAndroidMPUFunctionTypeEnum

/**
 * 请求Reset编号
 */
class BCRequestResetNumber : BCCoreObject {

    /**
     * Shares code 0x06 with the version and device ID requests, and only the payload tells them
     * apart.
     */
    override fun functionType(): Byte =
        BCAndroidMPUFunctionTypeEnum.AndroidMPUFunctionType_RequestVerNumber.value.toByte()

    override fun actionType(): BCActionTypeEnum = BCActionTypeEnum.BCActionType_AndroidToMPU

    /**
     * A constant three-byte payload, with no fields filled in.
     */
    override fun serialization(): ByteArray = byteArrayOf(3, 0, 0)

    override fun parseFrom(byteArray: ByteArray) {

    }
}
