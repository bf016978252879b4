/*
 * Requests an update file by name under function code 0x0F. filename travels as UTF-8 bytes that
 * serialization writes and parseFrom reads back.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmpu.request

import com.talmedex.protobuf_ysprotocol.utility.BCActionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.BCCoreObject
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.BCAndroidMPUFunctionTypeEnum

/**
 * Android请求第六步 更新文件
 */
class BCRequestUpdateFile : BCCoreObject {

    /**
     * An empty name gives an empty payload.
     */
    public var filename: String = ""

    override fun functionType(): Byte =
        BCAndroidMPUFunctionTypeEnum.AndroidMPUFunctionType_RequestUpdateFile.value.toByte()

    override fun actionType(): BCActionTypeEnum = BCActionTypeEnum.BCActionType_AndroidToMPU
    override fun parseFrom(byteArray: ByteArray) {
        // The whole array is the name, with no length prefix or terminator. Malformed UTF-8 turns
        // into replacement characters.
        filename = String(byteArray, Charsets.UTF_8)
    }

    override fun serialization(): ByteArray {
        // The byte count can exceed the character count, since a non-ASCII character takes two to
        // four bytes.
        return filename.toByteArray(Charsets.UTF_8)
    }
}
