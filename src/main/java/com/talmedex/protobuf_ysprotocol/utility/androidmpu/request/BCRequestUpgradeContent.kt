/*
 * Builds one page of the upgrade transfer for the MPU. The payload is a seven-byte header with
 * subcommand 04, a two-byte page number and a two-byte length, followed by the page's bytes as
 * given to the constructor.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmpu.request

import com.talmedex.protobuf_ysprotocol.utility.BCActionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.BCCoreObject
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.BCAndroidMPUFunctionTypeEnum

class BCRequestUpgradeContent(
    var pageNum: Int,
    var len: Int,
    var dataArray: ByteArray,
) : BCCoreObject {
    override fun actionType(): BCActionTypeEnum {
        return BCActionTypeEnum.BCActionType_AndroidToMPU
    }

    override fun functionType(): Byte {
        return BCAndroidMPUFunctionTypeEnum.AndroidMPUFunctionType_RequestVerNumber.value.toByte()
    }

    override fun parseFrom(byteArray: ByteArray) {

    }

    // Layout: 03 00 04, 2-byte page number, 2-byte length, then the page data
    override fun serialization(): ByteArray {
        // Both fields are big-endian and keep only their low 16 bits. Page 300 gives 01 2C, and
        // length 100 gives 00 64.
        val pageNumArray = ByteArray(2)
        pageNumArray[1] = (pageNum % 256).toByte()
        pageNumArray[0] = ((pageNum / 256)).toByte()
        val pageNumLength = ByteArray(2)
        // The length field is taken from len as passed, independently of dataArray.size.
        pageNumLength[1] = (len % 256).toByte()
        pageNumLength[0] = ((len / 256)).toByte()
        val commandByteArray = byteArrayOf(
            0x03,
            0x00,
            0x04,
            pageNumArray[0],
            pageNumArray[1],
            pageNumLength[0],
            pageNumLength[1],
        )

        // The data follows the header, starting at offset 7.
        val byteArray = ByteArray(commandByteArray.size + dataArray.size)
        commandByteArray.forEachIndexed { index, byte ->
            byteArray[index] = byte
        }
        var currentCount = commandByteArray.size
        dataArray.forEachIndexed { index, byte ->
            byteArray[currentCount + index] = byte
        }

        return byteArray
    }

}
