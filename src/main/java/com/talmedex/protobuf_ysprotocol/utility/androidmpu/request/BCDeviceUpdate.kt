/*
 * Requests a device update with function code 0x09, in the Android-to-MPU direction, with no
 * payload.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmpu.request

import com.talmedex.protobuf_ysprotocol.utility.BCActionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.BCCoreObject
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.BCAndroidMPUFunctionTypeEnum

/**
 * 设备升级
 */
class BCDeviceUpdate : BCCoreObject {
    override fun functionType(): Byte =
        BCAndroidMPUFunctionTypeEnum.AndroidMPUFunctionType_RequestDeviceUpdate.value.toByte()

    override fun actionType(): BCActionTypeEnum = BCActionTypeEnum.BCActionType_AndroidToMPU

    /**
     * The empty array means the command code alone carries the request.
     */
    override fun serialization(): ByteArray = ByteArray(0)

    /**
     * There is nothing to decode, so the input is ignored.
     */
    override fun parseFrom(byteArray: ByteArray) {
    }
}
