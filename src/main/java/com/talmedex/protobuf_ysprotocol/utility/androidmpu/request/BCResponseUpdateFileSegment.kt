package com.talmedex.protobuf_ysprotocol.utility.androidmpu.request

import com.talmedex.protobuf_ysprotocol.utility.BCActionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.BCCoreObject
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.BCAndroidMPUFunctionTypeEnum

class BCResponseUpdateFileSegment : BCCoreObject {
    var segmentSize = 0
    override fun actionType(): BCActionTypeEnum = BCActionTypeEnum.BCActionType_AndroidToMPU
    override fun functionType() =
        BCAndroidMPUFunctionTypeEnum.AndroidMPUFunctionType_ResponseUpdateFileSegment.value.toByte()

    override fun parseFrom(byteArray: ByteArray) {
        // Resetting first keeps a value from an earlier parse from carrying over. An empty array
        // leaves segmentSize at 0.
        segmentSize = 0
        byteArray.forEachIndexed { index, byte ->
            if (index < 2) {
                // Up to the first two bytes contribute, big-endian. Each byte is read as
                // unsigned, so 0x80 to 0xFF count as 128 to 255.
                segmentSize = segmentSize * 256 + (byte.toInt() and 0xFF)
            }
        }
    }

    override fun serialization(): ByteArray {
        // Always the two-byte big-endian form, e.g. 1024 gives 04 00 and 100 gives 00 64.
        return byteArrayOf((segmentSize / 256 % 256).toByte(), (segmentSize % 256).toByte())
    }

}
