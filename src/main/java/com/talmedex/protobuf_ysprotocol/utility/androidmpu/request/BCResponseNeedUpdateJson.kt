/*
 * Holds JSON text for the need-update function type and converts it to and from UTF-8 bytes.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmpu.request

import com.talmedex.protobuf_ysprotocol.utility.BCActionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.BCCoreObject
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.BCAndroidMPUFunctionTypeEnum

class BCResponseNeedUpdateJson : BCCoreObject {
    var json = ""
    override fun actionType(): BCActionTypeEnum = BCActionTypeEnum.BCActionType_AndroidToMPU
    override fun functionType() = BCAndroidMPUFunctionTypeEnum.AndroidMPUFunctionType_ResponseNeedUpdateJson.value.toByte()
    override fun parseFrom(byteArray: ByteArray) {
        // An empty payload yields an empty string. Malformed UTF-8 sequences become U+FFFD instead
        // of raising an error.
        json = String(byteArray, Charsets.UTF_8)
    }

    override fun serialization(): ByteArray {
        return json.toByteArray(Charsets.UTF_8)
    }

}
