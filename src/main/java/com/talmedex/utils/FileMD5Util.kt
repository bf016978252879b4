/*
 * Hashes a file's bytes with MD5 in 1 KB chunks and returns the digest as 32 uppercase hex
 * characters, or null when anything throws.
 */
package com.talmedex.utils

import java.io.FileInputStream
import java.security.MessageDigest

object FileMD5Util {
    private val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

    private fun toHexString(b: ByteArray): String {
        val sb = StringBuilder(b.size * 2)
        for (anB in b) {
            // Parsed as (b and 0xf0) ushr 4, giving the high nibble; byte -1 gives 0xF0 then 15,
            // so 'F'.
            sb.append(HEX_DIGITS[anB.toInt() and 0xf0 ushr 4])
            sb.append(HEX_DIGITS[anB.toInt() and 0x0f])
        }
        return sb.toString()
    }

    fun md5sum(filename: String?): String? {
        var fis: FileInputStream?
        val buffer = ByteArray(1024)
        var len: Int
        return try {
            fis = FileInputStream(filename)
            val md5 = MessageDigest.getInstance("MD5")
            while (fis.read(buffer).also { len = it } > 0) {
                md5.update(buffer, 0, len)
            }
            fis.close()
            toHexString(md5.digest())
        } catch (e: Exception) {
            println("error")
            null
        }
    }
}
