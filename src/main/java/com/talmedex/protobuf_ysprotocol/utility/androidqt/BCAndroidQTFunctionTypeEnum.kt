/*
 * Numeric function codes for Android-to-QT messages, with a lookup from the integer code back to
 * the enum entry.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidqt

enum class BCAndroidQTFunctionTypeEnum(val value: Int)  {

    AndroidQTFunctionType_None(0),


    AndroidQTFunctionType_SyncWIFI(1);



    companion object {
        /**
         * fromInt checks the entries in declaration order. A code with no match makes first throw
         * NoSuchElementException; for example, fromInt(2) throws.
         */
        @JvmStatic
        fun fromInt(value: Int) = BCAndroidQTFunctionTypeEnum.values().first { it.value ==
                                                                                        value }    }
}
