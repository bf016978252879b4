/*
 * Converts between text and comma-separated decimal character codes, and turns received byte
 * frames into text, either after stripping the frame with ProtocolUtil.unPack or directly, logging
 * the result.
 */
package com.talmedex.protobuf_ysprotocol.utility.utils

import android.util.Log
import com.swallowsonny.convertextlibrary.toAsciiString

/**
 * ascii与String转换工具类
 */
object AsciiUtil {

    /**
     * This is the inverse of stringToAscii, so "72,105" gives "Hi"; an empty or non-numeric token
     * makes toInt throw, which includes an empty input string.
     */
    fun asciiToString(value: String): String {
        val sbu = StringBuffer()
        val chars: Array<String> = value.split(",".toRegex()).toTypedArray()
        for (aChar in chars) {
            sbu.append(aChar.toInt().toChar())
        }
        return sbu.toString()
    }

    /**
     * The comma goes only between codes, so "Hi" gives "72,105" and an empty string gives an empty
     * result.
     */
    fun stringToAscii(value: String): String {
        val sbu = StringBuffer()
        val chars: CharArray = value.toCharArray() //将字符串转为字符数组
        for (i in chars.indices) {
            if (i != chars.size - 1) {
                sbu.append(chars[i].code).append(",")
            } else {
                sbu.append(chars[i].code)
            }
        }
        return sbu.toString()
    }

    fun asciiToString(dataList: List<Byte>): String {
        val dataByteArray = ProtocolUtil.unPack(dataList)
        Log.i("AsciiUtil0", dataByteArray.toString())
        val str = dataByteArray.toAsciiString()
        Log.i("AsciiUtil", "str: $str")
        return str
    }

    fun asciiToString(dataList: ByteArray): String {
        val str = dataList.toAsciiString()
        Log.i("AsciiUtil", "str: $str")
        return str
    }

}
