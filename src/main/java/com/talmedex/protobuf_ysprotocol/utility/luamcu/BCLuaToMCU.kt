/*
 * Passes raw bytes from Lua toward the MCU unchanged. The caller assigns originDataArray, and
 * serialization returns that same array. isFunctionType reports false, and functionType returns 0.
 */
package com.talmedex.protobuf_ysprotocol.utility.luamcu

import com.talmedex.protobuf_ysprotocol.utility.BCActionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.BCCoreObject

class BCLuaToMCU: BCCoreObject {

    /**
     * This must be assigned before serialization is called; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var originDataArray: ByteArray

    override fun actionType(): BCActionTypeEnum {
        return BCActionTypeEnum.BCActionType_LuaToMCU
    }

    override fun functionType(): Byte {
        return 0
    }

    override fun parseFrom(byteArray: ByteArray) {

    }

    override fun isFunctionType(): Boolean {
        return false
    }

    override fun serialization(): ByteArray {
        // This returns the stored array itself, not a copy, so later changes the caller makes to
        // it appear in the result.
        return originDataArray
    }
}
