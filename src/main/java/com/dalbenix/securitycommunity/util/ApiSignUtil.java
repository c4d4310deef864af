/*
 * Builds request signatures and query strings. refreshTimestamp must run before generateSign,
 * because the sign is the uppercase MD5 of the key followed by the last stored timestamp, held as
 * shared static state.
 */
package com.dalbenix.securitycommunity.util;

import android.net.Uri;

import com.dalbenix.securitycommunity.jni.MyConstant;

import java.util.Map;

public class ApiSignUtil {
    private static long timestamp;

    public static String generateSign() {
        return Md5Util.md5(MyConstant.getKey() + timestamp).toUpperCase();
    }

    public static String buildQueryString(String url, Map<String, String> paramMap) {
        StringBuilder query = new StringBuilder(url);
        for (String key : paramMap.keySet()) {
            // Pairs are appended straight after url with no separator added, so url must already
            // end in ? or &. Every pair, the last included, is followed by &, and only values are
            // URL-encoded.
            query.append(key).append("=").append(Uri.encode(paramMap.get(key))).append("&");
        }
        return query.toString();
    }

    public static String refreshTimestamp() {
        timestamp = System.currentTimeMillis();
        return String.valueOf(timestamp);
    }
}
