/*
 * Tells the MPU, under function code 0x15, that all update file transfers are done, using a
 * one-byte payload and no state.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmpu.request

import com.talmedex.protobuf_ysprotocol.utility.BCActionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.BCCoreObject
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.BCAndroidMPUFunctionTypeEnum

/**
 * 请求所有的文件数据是否发送完毕
 */
class BCRequestAllSendFinish : BCCoreObject {
    override fun functionType(): Byte =
            BCAndroidMPUFunctionTypeEnum.AndroidMPUFunctionType_RequestAllSendFinish.value.toByte()

    override fun actionType(): BCActionTypeEnum = BCActionTypeEnum.BCActionType_AndroidToMPU

    /**
     * Always sends the single byte 1.
     */
    override fun serialization(): ByteArray = byteArrayOf(1)

    /**
     * The input is ignored, so this object carries nothing read back from bytes.
     */
    override fun parseFrom(byteArray: ByteArray) {

    }
}
