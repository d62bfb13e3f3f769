/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the 16 bytes as 32 lowercase hex characters,
 * or returns 16 characters taken from the middle.
 */
package com.evtenix.ousicanteen.utils;

import java.security.MessageDigest;

/**
 * MD5 摘要（小写十六进制）
 */
public class MD5Util {

    /**
     * 32 位
     */
    public static String getMD5String(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff stops negative bytes from sign-extending, so -1 prints as "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Returns "" on failure. getMD5String16 passes that through unchanged because its
            // length is not 32.
            return "";
        }
    }

    /**
     * 16 位：32 位结果的第 9 到 24 位
     */
    public static String getMD5String16(String str) {
        String md5 = getMD5String(str);
        return md5.length() == 32 ? md5.substring(8, 24) : md5;
    }
}
