/*
 * Sends the MD5 string of a transferred update file under function code 0x13. It uses US-ASCII in
 * both directions, so serialization and parseFrom round-trip any ASCII text.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmpu.request

import com.talmedex.protobuf_ysprotocol.utility.BCActionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.BCCoreObject
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.BCAndroidMPUFunctionTypeEnum

/**
 * Android请求第十步发送文件Md5值
 */
class BCRequestSendUpdateFileDataFinish : BCCoreObject {

    /**
     * Empty by default, which serializes to an empty payload.
     */
    public var md5String: String = ""

    override fun functionType(): Byte =
            BCAndroidMPUFunctionTypeEnum.AndroidMPUFunctionType_RequestSendUpdateFileDataFinish.value.toByte()

    override fun actionType(): BCActionTypeEnum = BCActionTypeEnum.BCActionType_AndroidToMPU
    override fun parseFrom(byteArray: ByteArray) {
        // The whole array becomes the string, and bytes above 0x7F decode to the replacement
        // character.
        md5String =String(byteArray, Charsets.US_ASCII)
    }
    override fun serialization(): ByteArray {
        // Characters outside ASCII are written as '?', giving one byte per character; a
        // 32-character hex digest gives 32 bytes.
        return md5String.toByteArray(Charsets.US_ASCII)
    }
}
