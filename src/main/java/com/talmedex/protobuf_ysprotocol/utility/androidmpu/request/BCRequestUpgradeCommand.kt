/*
 * Builds the upgrade-start command sent from the Android side to the MPU. The payload is a
 * nine-byte header holding the upgrade size and its count of 100-byte pages, followed by the MD5
 * bytes. Only serialization produces data; parseFrom leaves the object unchanged.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmpu.request

import com.talmedex.protobuf_ysprotocol.utility.BCActionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.BCCoreObject
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.BCAndroidMPUFunctionTypeEnum

class BCRequestUpgradeCommand(
    var upgradeByteArray: ByteArray,
    var md5ByteArray: ByteArray,
) : BCCoreObject {
    override fun actionType() = BCActionTypeEnum.BCActionType_AndroidToMPU
    override fun functionType() = BCAndroidMPUFunctionTypeEnum.AndroidMPUFunctionType_RequestVerNumber.value.toByte()
    override fun parseFrom(byteArray: ByteArray) {

    }

    // Layout: 03 00 03, 4-byte big-endian file size, 2-byte page count (100-byte pages), then the MD5 bytes
    override fun serialization(): ByteArray {
        val fileSizeCount = upgradeByteArray.size
        val fileSizeByteArray = ByteArray(4)
        // The size is split big-endian. Each toByte keeps only the low eight bits of its quotient,
        // so 1000 bytes gives 00 00 03 E8.
        fileSizeByteArray[3] = (fileSizeCount % 256).toByte()
        fileSizeByteArray[2] = ((fileSizeCount / 256)).toByte()
        fileSizeByteArray[1] = (((fileSizeCount / 256) / 256)).toByte()
        fileSizeByteArray[0] = ((((fileSizeCount / 256) / 256) / 256)).toByte()

        // This is ceiling division by 100: 1000 bytes gives 10 pages, 1001 gives 11, and an empty
        // upgrade gives 0. Counts above 65535 keep only their low 16 bits.
        val pageNum = fileSizeCount / 100 + if (fileSizeCount % 100 == 0) 0 else 1
        val pageNumByteArray = ByteArray(2)
        pageNumByteArray[1] = (pageNum % 256).toByte()
        pageNumByteArray[0] = ((pageNum / 256)).toByte()

        val commandByteArray = byteArrayOf(
            0x03,
            0x00,
            0x03,
            fileSizeByteArray[0],
            fileSizeByteArray[1],
            fileSizeByteArray[2],
            fileSizeByteArray[3],
            pageNumByteArray[0],
            pageNumByteArray[1],
        )
        // The header fills offsets 0 to 8, and the MD5 bytes start at offset 9.
        val byteArray = ByteArray(commandByteArray.size + md5ByteArray.size)
        commandByteArray.forEachIndexed { index, byte ->
            byteArray[index] = byte
        }
        var currentCount = commandByteArray.size
        md5ByteArray.forEachIndexed { index, byte ->
            byteArray[currentCount + index] = byte
        }

        return byteArray

    }
}
