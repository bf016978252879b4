/*
 * Asks the VCI to enter or leave upgrade mode under function code 0x1D, carrying updateProcessType
 * as one byte. serialization writes it and parseFrom reads it back.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmpu.request

import com.talmedex.protobuf_ysprotocol.utility.BCActionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.BCCoreObject
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.BCAndroidMPUFunctionTypeEnum

/**
 * 要求VCI进入或退出升级模式
 */
class BCRequestEnterUpdateProcess : BCCoreObject {

    /**
     * The mode selector is sent as the single payload byte; values outside -128..127 lose their
     * high bits.
     */
    public var updateProcessType: Int = 0

    override fun functionType(): Byte =
        BCAndroidMPUFunctionTypeEnum.AndroidMPUFunctionType_RequestVCIEnterUpdateProcess.value.toByte()

    override fun actionType(): BCActionTypeEnum = BCActionTypeEnum.BCActionType_AndroidToMPU
    override fun parseFrom(byteArray: ByteArray) {
        // Reads only the first byte and sign-extends it. An empty array throws
        // ArrayIndexOutOfBoundsException.
        updateProcessType = byteArray[0].toInt()
    }
    override fun serialization(): ByteArray {
        // The payload is exactly one byte; for example, 1 becomes [0x01].
        val buf = ByteArray(1)
        buf[0] = updateProcessType.toByte()
        return buf
    }
}
