/*
 * Wraps raw bytes from the MCU for Lua. parseFrom keeps the given array, and serialization returns
 * it. Calling serialization before parseFrom throws, because the lateinit property is still
 * unassigned.
 */
package com.talmedex.protobuf_ysprotocol.utility.luamcu

import com.talmedex.protobuf_ysprotocol.utility.BCActionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.BCCoreObject

class BCMCUToLua: BCCoreObject {

    override fun actionType(): BCActionTypeEnum {
        return BCActionTypeEnum.BCActionType_MCUToLua
    }

    override fun functionType(): Byte {
        return 0
    }

    override fun parseFrom(byteArray: ByteArray) {
        // The reference is stored without copying or checking, so an empty array passes through
        // unchanged.
        originDataArray = byteArray
    }

    override fun isFunctionType(): Boolean {
        return false
    }

    override fun serialization(): ByteArray {
        return originDataArray
    }

    lateinit var originDataArray: ByteArray
}
