/*
 * Holds the version JSON and converts it to and from US-ASCII bytes.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmpu.request

import com.talmedex.protobuf_ysprotocol.utility.BCActionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.BCCoreObject
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.BCAndroidMPUFunctionTypeEnum

class BCSendVCIVersionJson : BCCoreObject {
    var json = ""
    override fun actionType() = BCActionTypeEnum.BCActionType_AndroidToMPU
    override fun functionType() = BCAndroidMPUFunctionTypeEnum.AndroidMPUFunctionType_SendVCIVersionJson.value.toByte()
    override fun parseFrom(byteArray: ByteArray) {
        // Bytes 0x80 and above decode to U+FFFD, and encoding turns each non-ASCII character into
        // '?', so only ASCII text survives the round trip unchanged.
        json = String(byteArray, Charsets.US_ASCII)
    }

    override fun serialization(): ByteArray {
        return json.toByteArray(Charsets.US_ASCII)
    }

}
