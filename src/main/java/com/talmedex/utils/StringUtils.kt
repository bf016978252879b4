/*
 * Collects stateless string helpers: decimal formatting of numeric strings, padding and joining,
 * conversion between bytes and hexadecimal text, byte-indexed editing of hex strings, and reading
 * an InputStream into one string. accountToTwoDecimalPlaces chains toPlainString, contains,
 * substring and append; autoFillString and getFString build on getRepeatString. Range problems in
 * the substring helpers are logged through LogTool under TAG, and the input is returned instead of
 * throwing.
 */
package com.talmedex.utils

import android.text.TextUtils

import cn.selranix.logtool.LogTool

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Locale

/*
 * 描述：对一个字符串的一些操作
 */
object StringUtils {
private const val TAG = "StringUtils"

/**
 * 数字字符串保留至多两位小数，无小数点时补 .00
 */
fun accountToTwoDecimalPlaces(str: String): String? {
    var result: String? = str
    val plain = toPlainString(str)
    // Truncates rather than rounds. "12.345" has 4 characters from the dot on, so strEnd is 5 and
    // the result is "12.34". "12.3" stays as is, "12" becomes "12.00", and "1E3" is first expanded
    // to "1000", then becomes "1000.00".
    if (contains(plain, ".")) {
        //.号后的位数是否大于二，如果大于二则只显示两位小数
        if (plain.length - plain.indexOf(".") >= 3) {
            val strEnd = plain.indexOf(".") + 3
            //截取字符

            result = substring(plain, 0, strEnd)
        }
    } else {
        result = append(plain, ".00")
    }
    return result
}

/**
 * 连接字符串
 *
 * @param args 要连接的字符串
 * @return 连接后的字符串
 */
fun append(vararg args: String?): String? {
    val sb = StringBuilder()
    for (i in args.indices) {
        sb.append(args[i])
    }
    return sb.toString()
}

/**
 * 将字符串数组链接起来
 *
 * @param array     字符串数组
 * @param sperator  链接符
 * @return
 */
fun arrayToString(array: List<String>, sperator: String?): String {
    // An empty or null separator yields an empty string even for a non-empty list. Otherwise
    // ["a","b"] with "," gives "a,b".
    if (array == null || array.size == 0 || TextUtils.isEmpty(sperator)) {
        return ""
    }
    val buffer = StringBuffer(20)
    for (i in 0 until array.size - 1) {
        buffer.append(array[i]).append(sperator)
    }
    buffer.append(array[array.size - 1])
    return buffer.toString()
}

/**
 * 自动填充某个字符到字符串的前面 如：autoFillString("123","0",4)  返回：“0123”
 *
 * 所需填字符的长度 = 输入的目标总长度(len) - 字符串(text)的长度
 *
 * @param text 被填充的字符串
 * @param fill 填充的字符串
 * @param len  填充字符后的长度
 * @return 填足后的字符串
 */
@JvmStatic
fun autoFillString(text: String, fill: String, len: Int): String {
    if (text.length >= len) {
        return text
    }
    val fillCount = len - text.length
    // fill is repeated whole fillCount times, so a multi-character fill can overshoot len:
    // ("7","ab",3) gives "abab7".
    return getRepeatString(fillCount, fill) + text
}

/**
 * 不足两位时在前面补 0，为 null 时返回 "0"
 *
 * @param text 需要填充的数据
 * @return
 */
fun autoFillZero(text: String?): String {
    if (text == null) {
        return "0"
    }
    // Pads once only: "5" gives "05" and an empty string gives "0".
    return if (text.length < 2) {
        "0$text"
    } else text
}

/**
 * 字节数组转十六进制字符串
 *
 * @param bArray 输入原始字节数组
 * @return 返回大写的十六进制字符串
 */
fun bytesListToHexString(bArray: List<Byte>): String {
    val sb = StringBuffer(bArray.size)
    var sTemp: String
    for (i in bArray.indices) {
        // Masking with 0xFF turns a negative byte into 0..255, so -1 prints as "FF". Single-digit
        // values get a leading 0, so 10 becomes "0A".
        sTemp = Integer.toHexString(0xFF and bArray[i].toInt())
        if (sTemp.length < 2) {
            sb.append(0)
        }
        sb.append(sTemp.uppercase(Locale.ROOT))
    }
    return sb.toString()
}

/**
 * 字节数组转十六进制字符串
 *
 * @param bArray 输入原始字节数组
 * @return 返回大写的十六进制字符串
 */
@JvmStatic
fun bytesToHexString(bArray: ByteArray): String {
    val sb = StringBuffer(bArray.size)
    var sTemp: String
    for (b in bArray) {
        sTemp = Integer.toHexString(0xFF and b.toInt())
        if (sTemp.length < 2) {
            sb.append(0)
        }
        sb.append(sTemp.uppercase())
    }
    return sb.toString()
}

/**
 * 字节数组转十六进制字符串
 *
 * @param bArray 输入原始字节数组
 * @param offset 起始位置为offset
 * @param length 结束为offset+length
 * @return 返回大写的十六进制字符串
 */
fun bytesToHexString(bArray: ByteArray, offset: Int, length: Int): String {
    val sb = StringBuffer(length)
    var sTemp: String
    // Reads indices offset through offset+length-1. That range must lie inside bArray, or the
    // array access throws.
    for (i in offset until offset + length) {
        sTemp = Integer.toHexString(0xFF and bArray[i].toInt())
        if (sTemp.length < 2) {
            sb.append(0)
        }
        sb.append(sTemp.uppercase())
    }
    return sb.toString()
}

/**
 * 判断字符串中是否包含另一个字符串
 *
 * @param strAll  原字符串
 * @param strTrim 目标字符串
 * @return
 */
fun contains(strAll: String?, strTrim: String?): Boolean {
    return if (strAll == null || strTrim == null) {
        false
    } else strAll.contains(strTrim)
}

/**
 * 获得重复的F字符串
 *
 * @param count 重复个数
 * @return
 */
fun getFString(count: Int): String {
    // For example, count 3 gives "FFF"; zero or a negative count gives an empty string.
    return getRepeatString(count, "F")
}

/**
 * 返回float 类型值的字符串，不超过两位小数
 *
 * @return
 */
fun getFloatNoMoreThanTwoDigits(value: Float): String {
    //保留两位小数
    val df = DecimalFormat("0.00")
    //返回的是String类型的
    return df.format(value)
}

/**
 * 获取重复字符串
 *
 * @param count 重复个数
 * @param c     重复字串
 * @return 返回重复合成的字串
 */
fun getRepeatString(count: Int, c: String): String {
    var rs = ""
    for (i in 0 until count) {
        // Builds the result by repeated concatenation; a count of zero or less returns an empty
        // string.
        rs = rs + c
    }
    return rs
}

/**
 * 将输入的文件流转成字符串
 *
 * @param inputStream 输入流
 * @return 返回String字符串
 */
@JvmStatic
fun getString(inputStream: InputStream?): String {
    var inputReader: InputStreamReader? = null
    try {
        // If creating the reader fails, the error is only logged and inputReader stays null.
        inputReader = InputStreamReader(inputStream, "UTF-8")
    } catch (e: Exception) {
        LogTool.writeDebug("Error", "$e")
    }
    val bufferedReader = BufferedReader(inputReader)
    val sb = StringBuffer("")
    try {
        while (true) {
            // readLine drops line terminators, so lines are joined with nothing between them:
            // "a\nb" reads as "ab".
            val line = bufferedReader.readLine() ?: break
            sb.append(line)
        }
        // Closing happens only after a full read. An IOException during reading skips both closes
        // and returns what was read so far.
        inputReader!!.close()
        bufferedReader.close()
    } catch (e: IOException) {
        LogTool.writeDebug("Error", "$e")
    }
    return sb.toString()
}

/**
 * 将输入流转成字符串，可指定字符集
 */
fun getString(inputStream: InputStream?, charsetName: String): String {
    var inputReader: InputStreamReader? = null
    try {
        inputReader = InputStreamReader(inputStream, charsetName)
    } catch (e: Exception) {
        LogTool.writeDebug("Error", "$e")
    }
    val bufferedReader = BufferedReader(inputReader)
    val sb = StringBuffer("")
    try {
        while (true) {
            val line = bufferedReader.readLine() ?: break
            sb.append(line)
        }
        inputReader!!.close()
        bufferedReader.close()
    } catch (e: Exception) {
        LogTool.writeDebug("Error", "$e")
    }
    return sb.toString()
}

/**
 * 将16进制字符转换成字节数组 （明文数据）
 * 16进制字符串中的每个字符要使用 ASC码 的形式。
 * @param originByteArray
 * @return
 */
fun hexCharToByteArray(originByteArray : ByteArray) : ByteArray
{
    val byteArray = ByteArray(originByteArray.size/2) // 2个16进制字符合成1个字节
    for (i in originByteArray.indices step 2)
    {
        val MSB0 = originByteArray[i].toInt() // 高4位，
        val LSB0 = originByteArray[i+1].toInt() // 低4位
        // Subtracting 55 maps 'A'..'F' (65..70) to 10..15, so letters must be uppercase. For "A7"
        // the value is 10*16+7 = 167, stored as the byte -89.
        val MSB1 = if(MSB0 >= 'A'.code) MSB0.toInt() - 55 else MSB0 - '0'.code // 转成实际数据
        val LSB1 = if(LSB0 >= 'A'.code) LSB0.toInt() - 55 else LSB0 - '0'.code
        byteArray[i/2] = (MSB1 * 16 + LSB1).toByte() // 合成实际数据
    }
    return byteArray
}

/**
 * 16进制字符串转换为字节数组
 * @param s
 * @return
 */
fun hexStringToByteArray(s: String): ByteArray {
    var len = s.length
    val byteArray = ByteArray(len/2)
    var i = 0
    while (i < len) {
        // Character.digit accepts either case. The length must be even, since s[i+1] is read for
        // every pair; "0aFF" gives [10, -1].
        byteArray[i / 2] = ((Character.digit(s[i], 16) shl 4)
                + Character.digit(s[i+1], 16)).toByte()
        i += 2
    }
    return byteArray
}

// 将一串16进制字符串按字节长度（2个16进制字符为1个字节长度）截取， index 为截取的下标位置（非16进制字符串的位置）
fun subHexByteByIndex(text: String, index: Int): String {
    // Byte index 1 of "A1B2C3" is "B2". Index 3 needs 8 characters, so it returns an empty string.
    if ((index + 1) * 2 > text.length) { // 是否超过总长
        return ""
    }
    return text.substring(index * 2, index * 2 + 2)
}

// 替换一串16进制字符串指定字节长度的值，（按字节长度）
@JvmStatic
fun replaceByHexByteBy(text: String?, index: Int, bytes: String?): String? {
    val sb = StringBuffer(text)
    // Replaces the two hex characters at the byte index, and bytes is inserted whatever its
    // length: ("A1B2", 1, "FF") gives "A1FF".
    sb.replace(index * 2, index * 2 + 2, bytes)
    return sb.toString()
}

/**
 * 自定义截取字符串0..n
 *
 * @param str        要截取的字符串
 * @param beginIndex [
 * @param endIndex   begin..end)
 * @return
 */
fun substring(str: String, beginIndex: Int, endIndex: Int): String {
    if (TextUtils.isEmpty(str)) {
        return ""
    }
    // An out-of-range request is logged and the whole input returned instead of throwing.
    if (beginIndex < 0 || endIndex < beginIndex || endIndex > str.length) {
        LogTool.writeDebug(TAG, "下标溢出")
        return str
    }
    return str.substring(beginIndex, endIndex)
}

/**
 * 返回不带科学计数法的字符串
 *
 * @param str
 * @return
 */
fun toPlainString(str: String): String {
    var str = str
    try {
        // Only an uppercase E triggers conversion: "1.5E3" becomes "1500". A non-numeric string
        // containing E makes BigDecimal throw, which is logged, and the input comes back
        // unchanged.
        if (contains(str, "E")) {
            str = BigDecimal(str).toPlainString()
        }
    } catch (e: Exception) {
        LogTool.writeDebug(TAG, "字符串参数无法转化为数字")
    }
    return str
}

/**
 * 将字符串s转成16进制字符串
 *
 * @param s
 * @return
 */
fun stringToHexString(s: String): String {
    var result = ""
    for (i in s.indices) {
        val dj = s[i].code
        // Hex digits are lowercase and not zero-padded, so each character's width varies: "AB"
        // gives "4142", while a newline adds just "a".
        val j16 = Integer.toHexString(dj)
        result += j16
    }
    return result
}


/**
 * 自定义截取字符串0..n
 *
 * @param str        要截取的字符串
 * @param beginIndex [
 * @return
 */
fun substring(str: String, beginIndex: Int): String {
    if (TextUtils.isEmpty(str)) {
        return ""
    }
    // Only a negative start is logged here; any other start goes straight to String.substring.
    if (beginIndex < 0) {
        LogTool.writeDebug(TAG, "下标溢出")
        return str
    }
    return str.substring(beginIndex)
}
}
