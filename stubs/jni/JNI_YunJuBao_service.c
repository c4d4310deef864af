/*
 * Stand-in for the app's native library JNI_YunJuBao_service. Each MyConstant getter returns
 * a setting: the Java system property if set (so tests can set it at run time), else the environment
 * variable, else "". It holds and decodes nothing.
 *   getBaseUrl    sc.base.url     / SC_BASE_URL
 *   getZxlBaseUrl sc.zxl.base.url / SC_ZXL_BASE_URL
 *   getKey        sc.sign.key     / SC_SIGN_KEY
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *property, const char *variable) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                      "(Ljava/lang/String;)Ljava/lang/String;");
    jobject value = (*env)->CallStaticObjectMethod(env, system, getProperty, (*env)->NewStringUTF(env, property));
    if (value != NULL) return (jstring) value;
    const char *fallback = getenv(variable);
    return (*env)->NewStringUTF(env, fallback != NULL ? fallback : "");
}

JNIEXPORT jstring JNICALL Java_com_dalbenix_securitycommunity_jni_MyConstant_getBaseUrl(JNIEnv *env, jclass cls) {
    return setting(env, "sc.base.url", "SC_BASE_URL");
}

JNIEXPORT jstring JNICALL Java_com_dalbenix_securitycommunity_jni_MyConstant_getZxlBaseUrl(JNIEnv *env, jclass cls) {
    return setting(env, "sc.zxl.base.url", "SC_ZXL_BASE_URL");
}

JNIEXPORT jstring JNICALL Java_com_dalbenix_securitycommunity_jni_MyConstant_getKey(JNIEnv *env, jclass cls) {
    return setting(env, "sc.sign.key", "SC_SIGN_KEY");
}
