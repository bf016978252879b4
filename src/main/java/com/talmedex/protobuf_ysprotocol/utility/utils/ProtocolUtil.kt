/*
 * Builds and strips frames of AA BB 02, a two-byte big-endian length, the payload and a trailing
 * XOR byte. Both pack overloads fill the header, copy the payload, then XOR every byte into the
 * last slot, which is still zero during the loop. The object overload also writes an action byte
 * and, for function types, a function byte. The reset helpers wrap four-byte payloads with the
 * array overload.
 */
package com.talmedex.protobuf_ysprotocol.utility.utils

import com.talmedex.protobuf_ysprotocol.utility.BCCoreObject

object ProtocolUtil {

    const val TAG = "ProtocolUtil"

    /**
     * Keeps bytes 8 through size-2, dropping an eight-byte head and the last byte: a 12-byte frame
     * yields indices 8, 9 and 10, and fewer than 9 bytes makes the array size negative and throws.
     */
    fun unPack(originByteArray: List<Byte>): ByteArray {
        // 过滤首尾，只留中间还原的lua
        val dataByteArray = ByteArray(originByteArray.size - 9)
        var i = 0
        while (i <= (originByteArray.size - 10)) {
            dataByteArray[i] = originByteArray[i + 8]
            i += 1
        }

        return dataByteArray
    }

    fun pack(bcCoreObject: BCCoreObject): ByteArray {
        val serializedBytes = bcCoreObject.serialization()
        // Five header bytes, the action byte and the checksum make 7; for example, 300 serialized
        // bytes with a function type give 308.
        val dataLength =  7 + serializedBytes.size + if (bcCoreObject.isFunctionType()) 1 else 0 // 协议包总长
        val dataOutputArray = kotlin.ByteArray(dataLength)

        // AA
        dataOutputArray[0] = 0xAA.toByte()
        // BB
        dataOutputArray[1] = 0xBB.toByte()
        // 02 + 以下数据包长度
        dataOutputArray[2] = 0x02.toByte()
        // The length counts the action byte, the optional function byte and the payload: 302 is
        // written as 0x01, 0x2E.
        dataOutputArray[3] = ((serializedBytes.size + 1 + if (bcCoreObject.isFunctionType()) 1 else 0)/0x100).toByte()
        dataOutputArray[4] = ((serializedBytes.size + 1 + if (bcCoreObject.isFunctionType()) 1 else 0)%0x100).toByte()
        // action type
        dataOutputArray[5] = (bcCoreObject.actionType().value).toByte()
        var originIndex = 6
        if (bcCoreObject.isFunctionType()) {
            dataOutputArray[originIndex] = (bcCoreObject.functionType()).toByte()
            originIndex++
        }

        var i = 0
        while (i < serializedBytes.size) {
            dataOutputArray[i + originIndex] = serializedBytes[i]
            i += 1
        }

        // XOR checksum
        var crc8: Int = 0

        for (byte in dataOutputArray) {
            crc8 = crc8.xor(byte.toInt().and(0xff))
        }
        dataOutputArray[dataLength - 1] = crc8.toByte()

        return dataOutputArray
    }

    fun pack(luaByte: ByteArray): ByteArray {
        val LuaByteArrayInt = luaByte
        val dataOutputArray = kotlin.ByteArray(LuaByteArrayInt.size + 6) // 数组总长 6 + length

        // AA
        dataOutputArray[0] = 0xAA.toByte()
        // BB
        dataOutputArray[1] = 0xBB.toByte()
        // 02 + 以下数据包长度
        dataOutputArray[2] = 0x02.toByte()
        // Here the length is only the payload size, since no action byte is added; a 4-byte
        // payload yields a 10-byte frame.
        dataOutputArray[3] = (LuaByteArrayInt.size/0x100).toByte()
        dataOutputArray[4] = (LuaByteArrayInt.size%0x100).toByte()

        var index = 5
        var i = 0
        while (i < LuaByteArrayInt.size) {
            dataOutputArray[index] = LuaByteArrayInt[i]
            index += 1
            i += 1
        }

        // XOR checksum
        var crc8: Int = 0

        for (byte in dataOutputArray) {
            crc8 = crc8.xor(byte.toInt().and(0xff))
        }
        dataOutputArray[dataOutputArray.size - 1] = crc8.toByte()

        return dataOutputArray
    }

    fun resetRemoteToWaitModel(): ByteArray? {
        var data = ByteArray(4)
        var index = 0
        data[index] = 0x83.toByte()

        index++
        data[index] = 0x01.toByte()

        index++
        data[index] = 0x50.toByte()

        index++
        data[index] = 0x00.toByte()

        return pack(data)
    }

    fun resetToWaitModel(values: ByteArray): ByteArray? {
        // Reads byte 6 of a received frame, so at least 7 bytes are needed; a zero there gives
        // null instead of a reply that echoes that byte.
        if (values[6].toInt() != 0) {
            return pack(byteArrayOf(3, values[6], 0x50.toByte(), 0))
        }

        return null
    }
    fun resetToWaitModel(byteList: ArrayList<Byte>): ByteArray? {
        if (byteList[6].toInt() != 0) {
            return pack(byteArrayOf(3, byteList[6], 0x50.toByte(), 0))
        }

        return null
    }

}
