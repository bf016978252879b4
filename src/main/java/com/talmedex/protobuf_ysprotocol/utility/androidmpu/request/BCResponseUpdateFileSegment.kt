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
            if (index == 0) {
                // Only the byte at index 0 contributes. Byte is signed, so 0x80 to 0xFF give a
                // negative segmentSize.
                segmentSize = segmentSize * 256 + byte
            }
        }
    }

    override fun serialization(): ByteArray {
        return if (segmentSize > 0xFF) {
            byteArrayOf(segmentSize.toByte())
        } else {
            byteArrayOf((segmentSize / 256 % 256).toByte(), (segmentSize % 256).toByte())
        }
    }

}
