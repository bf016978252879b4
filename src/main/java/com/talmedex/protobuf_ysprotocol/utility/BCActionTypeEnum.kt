/*
 * Names the sender and receiver of a component message, each with an Int code. fromInt maps a code
 * back by linear search and throws NoSuchElementException for unknown codes.
 */
package com.talmedex.protobuf_ysprotocol.utility

/**
 * Description 组件事件类型
 */
enum class BCActionTypeEnum(val value: Int) {
    BCActionType_None(0xFF),
    BCActionType_AndroidToMCU(0x03),
    BCActionType_AndroidToMPU(0x04),
    BCActionType_AndroidToQt(0x06),

    BCActionType_LuaToMCU(0x13),
    BCActionType_LuaToDoip(0x15),

    BCActionType_MCUToAndroid(0x30),
    BCActionType_MCUToLua(0x31),
    BCActionType_MCUToMPU(0x34),
    BCActionType_MCUToKCP(0x35),
    BCActionType_MCUToQt(0x37),

    BCActionType_MPUToAndroid(0x40),
    BCActionType_MPUToMCU(0x43),
    BCActionType_MPUToQt(0x46),
    BCActionType_MPUToBootLoader(0x47),

    BCActionType_DoipToLua(0x51),
    BCActionType_DoipToServer(0x58),

    BCActionType_QtToAndroid(0x60),
    BCActionType_QtToMCU(0x63),
    BCActionType_QtToMPU(0x64),
    BCActionType_QtToServer(0x68),

    BCActionType_BootLoaderToMPU(0x74),

    BCActionType_ServerToDoip(0x85),
    BCActionType_ServerToQt(0x86),

    BCActionType_DiagToDoIP(0xD5),
    BCActionType_DoIPToDiag(0x5D);

    companion object {
        /**
         * Pass a wire byte widened without sign, since 0xFF.toByte().toInt() is -1 and would match
         * no constant.
         */
        @JvmStatic
        fun fromInt(value: Int) = values().first { it.value == value }
    }
}
