/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lowercase hex, or an empty
 * string if hashing throws.
 */
package com.dalbenix.securitycommunity.util;

import java.security.MessageDigest;

public class Md5Util {
    public static String md5(String s) {
        StringBuilder sb;
        try {
            MessageDigest MD5 = MessageDigest.getInstance("MD5");
            byte[] digest = MD5.digest(s.getBytes("UTF-8"));

            sb = new StringBuilder();
            for (byte b : digest) {
                int a = b & 0xff;
                // Values below 16 get a leading zero so each byte takes two characters. For
                // example, 0x0a becomes 0a, keeping the digest at 32 characters.
                if (a < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(a));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return sb.toString();

    }

    public static String md5Short(String s) {
        // Keeps the first 16 hex characters, uppercased.
        return md5(s).substring(0, 16).toUpperCase();
    }
}
