/*
 * Provides string and hex helpers: joining, repeating and padding text, converting between bytes
 * and two-digit hex text, reading a stream into one string, and cutting amounts to two decimals.
 * The JVM name lets Java call these top-level functions as static members of StringUtils. The
 * hex-byte helpers treat a hex string as two-character units, so byte index i starts at character
 * 2i. accountToTwoDecimalPlaces chains toPlainString, contains, substring and append, and their
 * checks log through LogTool instead of throwing.
 */
@file:JvmName("StringUtils")

package cn.selranix.logtool

import android.text.TextUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.math.BigDecimal

/**
 * Log tag used by toPlainString and the substring overloads.
 */
private val TAG = "StringUtils"

/**
 * 转换为字符串
 * @param List<String?> 数组
 * @param String? 分隔符
 * @return String 字符串(以分隔符分隔,数组或分隔符为空时返回空字符串)
 */
fun arrayToString(array: List<String?>,sperator:String?):String{
    // An empty separator also yields "", even when the list has items.
    return if(array.isNullOrEmpty() || TextUtils.isEmpty(sperator)) ""
    else {
        var buffer = StringBuffer(20)
        // Appends every element but the last with a trailing separator, then adds the last one
        // bare, so ["a","b"] with "," gives "a,b". A one-item list skips this loop because 0..-1
        // is empty.
        for (i in 0 .. array.size - 2){
            buffer.append(array.get(i)).append(sperator)
        }
        buffer.append(array.get(array.size-1)).toString()
    }
}

/**
 * 获取由指定个数的F组成的字符串
 * @param Int 需要的F个数
 * @return String 由F组成的字符串
 */
fun getFString(count:Int):String {
    return getRepeatString(count,"F")
}

/**
 * 获取重复的字符串
 * @param Int 重复个数
 * @param String 重复对象
 * @return String 重复后的字符串
 */
fun getRepeatString(count:Int,c:String):String{
    var result:String = ""
    // A count of zero or less gives an empty range, so the result is "".
    for(i in 0 .. count - 1){
        result += c
    }
    return result
}

/**
 * 补全字符串
 * @param String 需要补全的字符串
 * @param String 需要补齐的字符
 * @param Int 补齐的长度
 * @return String 补齐后的字符串
 */
fun autoFillString(text: String,fill:String,len:Int):String{
    // Pads on the left, so ("7","0",3) gives "007". A longer text is returned unchanged and never
    // cut. A multi-character fill is repeated len-text.length times, so the result can exceed len.
    return if(text.length>=len) text
    else getRepeatString(len-text.length,fill)+text
}

/**
 * 补'0'至两位
 */
fun autoFillZero(text: String?):String{
    // Pads a single character to two, so "5" becomes "05". An empty string becomes "0", and longer
    // text is returned as is.
    if (text == null) return "0"
    return if(text.length<2) "0"+text
    else text
}

/**
 * 将字节数组转化为字节字符串
 * @param ByteArray 字节数组
 * @return String 字节字符串
 */
fun bytesToHexString(bArray: ByteArray):String{
    val sb = StringBuffer(bArray.size)
    var sTemp:String
    for (b in bArray){
        // Masking with 0xFF turns the signed byte into 0..255, so -1 gives "FF" rather than a
        // sign-extended value. The zero pad turns 10 into "0A", so every byte takes exactly two
        // uppercase characters.
        sTemp = Integer.toHexString(0xFF and b.toInt())
        if (sTemp.length < 2) sb.append(0)
        sb.append(sTemp.uppercase())
    }
    return sb.toString()
}

/**
 * 将字节数组转化为字节字符串
 * @param ByteArray 字节数组
 * @param Int 起始位置
 * @param Int 转化长度
 * @return String 转化后的字符串
 */
fun bytesToHexString(bArray: ByteArray,offset:Int, length:Int):String{
    val sb = StringBuffer(length)
    var sTemp:String
    // Covers bArray[offset] through bArray[offset+length-1]. With offset 2 and length 3 that is
    // indices 2, 3 and 4. A length of 0 gives "".
    for(index in offset..(length+offset-1)){
        sTemp = Integer.toHexString(0xFF and bArray[index].toInt())
        if (sTemp.length < 2) sb.append(0)
        sb.append(sTemp.uppercase())
    }
    return sb.toString()
}

/**
 * 将字节列表转化为字节字符串
 * @param List<Byte> 字节列表
 * @return String 转化后的字符串
 */
fun bytesListToHexString(bArray: List<Byte>):String{
    val sb = StringBuffer(bArray!!.size)
    var sTemp:String
    for(index in bArray.indices){
        sTemp = Integer.toHexString(0xFF and bArray[index].toInt())
        if (sTemp.length < 2) sb.append(0)
        sb.append(sTemp.uppercase())
    }
    return sb.toString()
}

/**
 * 十六进制字符数组转字节数组
 * @param ByteArray 十六进制字符数组
 * @return ByteArray 字节数组
 */
fun hexCharToByteArray(originByteArray: ByteArray):ByteArray{
    // Expects an even count, with each pair of character codes forming one output byte as
    // high*16+low.
    val result:ByteArray = ByteArray(originByteArray.size/2)
    run {
        var index = 0
        while (index < originByteArray.size) {
            var high = originByteArray[index].toInt()
            var low = originByteArray[index+1].toInt()

            // Codes of 65 and above are shifted by 55 and all others by 48, so the input is
            // treated as uppercase hex.
            if(high >= 65){
                high -= 55
            }
            else{
                high -= 48
            }

            if(low >= 65){
                low -= 55
            }
            else{
                low -= 48
            }

            result[index/2] = (high * 16 + low).toByte()
            index += 2
        }
    }
    return result
}

/**
 * 字节字符串转字节数组
 * @param String 字节字符串
 * @return ByteArray 字节数组
 */
fun hexStringToByteArray(s: String): ByteArray {
    val HEXS = s.toCharArray()
    val binaryArray = ByteArray(HEXS!!.size / 2)
    var index = 0
    while (index < HEXS.size) {
        // Character.digit accepts either case, so "1a" and "1A" both give 1*16+10 = 26. A non-hex
        // character yields -1 and corrupts that byte.
        val n = (Character.digit(HEXS[index], 16) shl 4) +
                Character.digit(HEXS[index + 1], 16)
        binaryArray[index / 2] = n.toByte()
        index += 2
    }
    return binaryArray
}

/**
 * @description: akInputStream转字符串
 * @param InputStream? InputStream
 * @return String 字符串
 */
fun getString(inputStream: InputStream ?): String {
    //akInputStream转字符串
    var inputStreamReader: InputStreamReader ?= null
    try{
        // If the reader cannot be created, the error is logged and "" is returned before any
        // reading.
        inputStreamReader = InputStreamReader(inputStream, "UTF-8")
    }
    catch(e:Exception){
        LogTool.writeDebug("Error",e.toString())
        return ""
    }
    val reader: BufferedReader? = BufferedReader(inputStreamReader)
    val sb = StringBuffer("")
    var line: String ?= null
    try{
        // readLine strips line terminators and the lines are joined with nothing between them, so
        // "a\nb" becomes "ab".
        do{
            line = reader?.readLine();
            if(line != null)
                sb.append(line)
        }while(line !=null)

        inputStreamReader!!.close()
        reader?.close()
    }
    catch(e:IOException){
        // On a read failure the error is logged and the text read so far is returned.
        LogTool.writeDebug("Error",e.toString())
    }

    return sb.toString()
}

/**
 * akInputStream转字符串
 * @param InputStream? InputStream
 * @param String 编码(UTF-8 等)
 * @return String 字符串
 */
fun getString(inputStream: InputStream?,charsetName:String):String {
    var inputStreamReader: InputStreamReader? = null
    try{
        // An unsupported charset name fails here and gives "".
        inputStreamReader = InputStreamReader(inputStream, charsetName)
    }
    catch(e:Exception){
        LogTool.writeDebug("Error",e.toString())
        return ""
    }
    val reader: BufferedReader? = BufferedReader(inputStreamReader)
    val sb = StringBuffer("")
    var line: String ?= null
    try{
        do{
            line = reader?.readLine();
            if(line != null)
                sb.append(line)
        }while(line !=null)

        inputStreamReader!!.close()
        reader?.close()
    }
    catch(e:Exception){
        LogTool.writeDebug("Error",e.toString())
    }


    return sb.toString()
}

/**
 * 替换字节字符串中的字节
 * @param String? 字节字符串
 * @param Int 字节位置
 * @param String 字节
 * @return String? 替换后的字节字符串
 */
fun replaceByHexByteBy(text:String?,index:Int,bytes:String?):String?{
    var stringBuffer:StringBuffer = StringBuffer(text)
    // Replaces the two characters of byte index, so ("AABBCC",1,"FF") gives "AAFFCC". A
    // replacement of another length shifts every later byte.
    stringBuffer.replace(2*index,2*index + 2,bytes)
    return stringBuffer.toString()
}

/**
 * 取字符串中第index字节
 * @param String 字节字符串
 * @param Int 字节位置,从0开始
 * @return String 第index字节
 */
fun subHexByteByIndex(text:String,index: Int):String{
    // Returns "" when the byte would run past the end. With "AABBCC", index 2 gives "CC" and index
    // 3 gives "".
    if((index+1)*2 > text.length) return ""
    else return text.substring(2*index,2*index+2)
}

/**
 * 将字符串转换为字节字符串
 * @param String
 * @return String
 */
fun stringToHexString(s:String):String{
    var result = ""
    var temp:String
    for(i in s.indices){
        // Writes each character code in lowercase hex with no padding, so codes below 16 give a
        // single digit.
        temp = s.get(i).toInt().toString(16)
        result += temp
    }
    return result
}

/**
 * Cuts rather than rounds: "3.14159" becomes "3.14", "1.5" stays "1.5", and "5" becomes "5.00".
 * Exponent input such as "1E3" is first expanded to "1000", then becomes "1000.00".
 */
fun accountToTwoDecimalPlaces(str:String):String?{
    var account: String? = str
    val plain = toPlainString(str)
    //截取小数点後两位
    if (contains(plain, ".")) {
        // True when at least two characters follow the dot. The cut keeps the dot plus two digits.
        if (plain.length - plain.indexOf(".") >= 3) {
            account = substring(plain, 0, plain.indexOf(".") + 2 + 1)
        }
    } else {
        account = append(plain, ".00")
    }
    return account
}

fun append(vararg args: String?):String?{
    val stringBuilder = StringBuilder()
    for(i in args){
        // A null argument is appended as the text "null".
        stringBuilder.append(i)
    }
    return stringBuilder.toString()
}

fun toPlainString(str:String):String{
    var nub = str
    try {
        // Only an uppercase "E" triggers BigDecimal expansion. If parsing fails, the input is
        // logged and returned unchanged.
        if (contains(nub, "E")) {
            nub = BigDecimal(nub).toPlainString()
        }
    } catch (e: Exception) {
        LogTool.writeDebug(TAG, "字符串参数无法转化为数字")
    }
    return nub
}

fun contains(strAll:String?,strTrim:String?):Boolean{
    // Null on either side gives false instead of throwing.
    return if((strAll == null) || (strTrim == null)) false
    else strAll.contains(strTrim)
}

fun substring(str: String, beginIndex: Int, endIndex: Int): String {
    return if (TextUtils.isEmpty(str))
    ""
    else if (beginIndex < 0 || endIndex < beginIndex || endIndex > str.length) {
        LogTool.writeDebug(TAG, "下标溢出")
        str
    } else str.substring(beginIndex, endIndex)
}

fun substring(str: String, beginIndex: Int): String {
    return if (TextUtils.isEmpty(str))
    ""
    else if (beginIndex < 0) {
        LogTool.writeDebug(TAG, "下标溢出")
        str
    } else str.substring(beginIndex)
}
