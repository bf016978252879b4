/*
 * Carries a work mode as a single byte under function code 0x01, sent from Android to MPU.
 * serialization and parseFrom are inverses for values in the signed byte range.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmpu.request

import com.talmedex.protobuf_ysprotocol.utility.BCActionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.BCCoreObject
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.BCAndroidMPUFunctionTypeEnum

/**
 * 设备工作模式
 */
class BCMode : BCCoreObject {

    /**
     * Only the low 8 bits of this value survive serialization.
     */
    public var bcModeType: Int = 0

    override fun functionType(): Byte =
        BCAndroidMPUFunctionTypeEnum.AndroidMPUFunctionType_SetWorkMode.value.toByte()

    override fun actionType(): BCActionTypeEnum = BCActionTypeEnum.BCActionType_AndroidToMPU

    override fun serialization(): ByteArray {
        val buf = ByteArray(1)
        // toByte truncates: 0x101 goes out as 0x01, and 200 goes out as byte 0xC8.
        buf[0] = bcModeType.toByte()
        return buf
    }
    override fun parseFrom(byteArray: ByteArray) {
        // toInt sign-extends, so a received 0xC8 reads back as -56, not 200. An empty array throws
        // ArrayIndexOutOfBoundsException.
        bcModeType = byteArray[0].toInt()
    }
}
