/*
 * Loads a native library when the class is first initialized and exposes three native methods that
 * return strings; every call to them depends on that library loading.
 */
package com.dalbenix.securitycommunity.jni;

public class MyConstant {

    static {
        System.loadLibrary("JNI_YunJuBao_service");
    }

    public static native String getBaseUrl();
    public static native String getZxlBaseUrl();
    public static native String getKey();

}
