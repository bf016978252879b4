/*
 * Computes MD5 digests as lowercase hex strings, either from a String or by streaming an
 * InputStream, and compares two such hex strings while ignoring leading zeros. md5 builds the hex
 * text by hand at two digits per byte. md5Stream feeds the stream through a DigestInputStream,
 * turns the digest into a positive BigInteger and left-pads its base-16 text to 32 characters.
 * getByteArrayMD5 and md5ByteStream both lead to md5Stream. After logging a failure, the stream
 * paths return an empty string while md5 returns null.
 */
package com.talmedex.utils;

import android.text.TextUtils;

import cn.selranix.logtool.LogTool;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Helper {
    /**
     * Returns false if either hash is null or empty. Otherwise leading '0' characters are stripped
     * from both and the rest is compared exactly, with case mattering, so "0a1b" and "a1b" count
     * as equal.
     */
    public static boolean isSameHash(String h1, String h2) {
        if (!TextUtils.isEmpty(h1) && !TextUtils.isEmpty(h2)) {
            return stripLeadingZeros(h1).equals(stripLeadingZeros(h2));
        } else {
            return false;
        }
    }

    /**
     * Removes one leading '0' per pass, so an all-zero input such as "000" ends up as an empty
     * string.
     */
    private static String stripLeadingZeros(String src) {
        if (TextUtils.isEmpty(src)) {
            return src;
        }

        String res = src;
        while (res.startsWith("0")) {
            res = res.substring(1);
        }

        return res;
    }

    public static String md5(String str) {
        try {
            // create MD5 Hash
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // The bytes come from the platform default charset, so the digest of non-ASCII text
            // follows that charset.
            messageDigest.update(str.getBytes());
            byte[] messageDigest1 = messageDigest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            // Each byte is masked with 0xFF to read it as 0..255, and values below 0x10 get a
            // leading "0" so every byte gives two hex digits. For example, byte 0x0A becomes "0a",
            // which makes 32 characters for the 16-byte digest.
            for (int i = 0; i < messageDigest1.length; i++)
                if ((0xFF & messageDigest1[i]) < 0x10)
                    hexString.append("0" + Integer.toHexString((0xFF & messageDigest1[i])));
                else
                    hexString.append(Integer.toHexString(0xFF & messageDigest1[i]));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            LogTool.Companion.writeDebug("Error", e.toString());
        }
        // Reached only when MD5 is unavailable, and then callers get null rather than the empty
        // string the stream methods return.
        return null;
    }

    public static String md5ByteStream(ByteArrayInputStream byteArrayInputStream) {
        // A null stream maps to an empty string, and any exception from md5Stream is logged and
        // also mapped to an empty string.
        if (byteArrayInputStream == null) {
            return "";
        } else {
            try {
                return md5Stream(byteArrayInputStream);
            } catch (Exception ex) {
                LogTool.Companion.writeDebug("Error", ex.toString());
                return "";
            }
        }
    }

    public static String getByteArrayMD5(ByteArrayInputStream byteArrayInputStream) {
        return md5ByteStream(byteArrayInputStream);
    }

    /**
     * Read buffer of 512 KiB for md5Stream. Only its size matters, because the digest consumes the
     * bytes as they pass through.
     */
    private static int BUFF_SIZE = 1024 * 512;

    public static String md5Stream(InputStream pInputs) {
  

        if (pInputs == null) {
            return "";
        } else {
            // DigestInputStream,和普通的InputStream 对象一样，使用它的read()方法读取一定数量的的字节序列。同时它会调用相关的 MessageDigest（可能还有多个），来更新跟它关联的Digest对象。
            // DigestOutputStream,和DigestInputStream 一样，他们都是用和构造一个正确更新的message digests。
            DigestInputStream dis;
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                dis = new DigestInputStream(pInputs, md);
                // Turns digesting on, so every read below also updates md.
                dis.on(true);

                byte[] buf = new byte[BUFF_SIZE];
                int ret;
                // Reads until read returns 0 or less (-1 at end of stream). The body is empty
                // because the DigestInputStream updates the digest itself on each read.
                while (true) {
                    ret = dis.read(buf);
                    if(ret > 0){
                    
                    }else{
                        break;
                    }
                }
                md = dis.getMessageDigest();

                // Signum 1 makes the 16 digest bytes a non-negative number even when the top bit
                // is set.
                BigInteger bigInt = new BigInteger(1, md.digest());

                dis.close();
                // The caller's stream is closed here as well, so it cannot be read again
                // afterwards.
                pInputs.close();

                String MD5 = bigInt.toString(16);

                // toString(16) drops leading zero nibbles, so a digest starting 0x00 0x1f gives
                // text starting "1f". The padding restores the fixed 32-character length that md5
                // also gives.
                while (MD5.length() < 32) {
                    MD5 = "0" + MD5;
                }
                return MD5;
            } catch (Exception e) {
                LogTool.Companion.writeDebug("Error", e.toString());
                return "";
            }
        }
    }
}
