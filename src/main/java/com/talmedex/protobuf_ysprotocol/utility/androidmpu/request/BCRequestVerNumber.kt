/*
 * Version-number request to the MPU whose payload is empty. The action and function type returned
 * by the overrides are all it carries, and parseFrom leaves the object unchanged.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmpu.request

import com.talmedex.protobuf_ysprotocol.utility.BCActionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.BCCoreObject
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.BCAndroidMPUFunctionTypeEnum

class BCRequestVerNumber : BCCoreObject {
    override fun actionType() = BCActionTypeEnum.BCActionType_AndroidToMPU
    override fun functionType() = BCAndroidMPUFunctionTypeEnum.AndroidMPUFunctionType_RequestVerNumber.value.toByte()
    override fun parseFrom(byteArray: ByteArray) {

    }

    override fun serialization(): ByteArray = byteArrayOf()

}
