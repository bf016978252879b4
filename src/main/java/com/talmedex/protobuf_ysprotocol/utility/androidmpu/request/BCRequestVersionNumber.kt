/*
 * Version-number request to the MPU carrying the fixed bytes 03 00 01. It shares its function type
 * with the upgrade command and page objects, which use the same 03 00 prefix with subcommands 03
 * and 04.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmpu.request

import com.talmedex.protobuf_ysprotocol.utility.BCActionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.BCCoreObject
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.BCAndroidMPUFunctionTypeEnum

class BCRequestVersionNumber : BCCoreObject {
    override fun actionType() = BCActionTypeEnum.BCActionType_AndroidToMPU
    override fun functionType() = BCAndroidMPUFunctionTypeEnum.AndroidMPUFunctionType_RequestVerNumber.value.toByte()
    override fun serialization(): ByteArray = byteArrayOf(0x03, 0x00, 0x01)

    override fun parseFrom(byteArray: ByteArray) {

    }
}
