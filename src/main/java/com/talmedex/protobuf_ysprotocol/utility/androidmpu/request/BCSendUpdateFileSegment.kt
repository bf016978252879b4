/*
 * Wraps one raw segment of update-file data for the send-segment function type and passes its
 * bytes through with no header.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmpu.request

import com.talmedex.protobuf_ysprotocol.utility.BCActionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.BCCoreObject
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.BCAndroidMPUFunctionTypeEnum

class BCSendUpdateFileSegment : BCCoreObject {
    var mFileDataSegment: ByteArray? = null
    override fun actionType(): BCActionTypeEnum = BCActionTypeEnum.BCActionType_AndroidToMPU
    override fun functionType() =
        BCAndroidMPUFunctionTypeEnum.AndroidMPUFunctionType_SendUpdateFileSegment.value.toByte()

    override fun parseFrom(byteArray: ByteArray) {
        // Stores the caller's array itself rather than a copy, so later changes to that array show
        // up in serialization.
        mFileDataSegment = byteArray
    }

    override fun serialization(): ByteArray {
        // Until a parse or assignment sets the segment, it is null and an empty array is sent.
        return mFileDataSegment ?: byteArrayOf()
    }

}
