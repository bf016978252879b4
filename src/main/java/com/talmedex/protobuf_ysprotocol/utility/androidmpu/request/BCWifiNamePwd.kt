/*
 * Carries one string from Android to the MPU under the WiFiNamePwd function type. The body is only
 * the string's bytes; nothing here adds a length prefix or a separator.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmpu.request

import com.talmedex.protobuf_ysprotocol.utility.BCActionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.BCCoreObject
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.BCAndroidMPUFunctionTypeEnum

class BCWifiNamePwd: BCCoreObject {

    /**
     * Set this before calling serialization; if it is left empty, the body is zero-length.
     */
    var value = ""
    override fun actionType(): BCActionTypeEnum {
        return BCActionTypeEnum.BCActionType_AndroidToMPU
    }

    override fun functionType(): Byte {
        return BCAndroidMPUFunctionTypeEnum.AndroidMPUFunctionType_WiFiNamePwd.value.toByte()
    }

    override fun parseFrom(byteArray: ByteArray) {

    }

    override fun serialization(): ByteArray {

        // Kotlin's default charset is UTF-8, so each non-ASCII character takes two or more bytes.
        return value.toByteArray()
    }
}
