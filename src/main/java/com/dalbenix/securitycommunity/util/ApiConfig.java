/*
 * Static server addresses, read from UserPrefs when the class is first loaded.
 */
package com.dalbenix.securitycommunity.util;

/**
 * Server addresses. They start from the addresses Splash stored (read from the native library);
 * ChangeAppIpFragment replaces the two base URLs at run time.
 */
public class ApiConfig {
    public static String baseUrl = UserPrefs.getInstance().getBaseUrl();
    public static String zxlBaseUrl = UserPrefs.getInstance().getZxlBaseUrl();
    /**
     * Built once when the class loads, from baseUrl as it is at that moment; assigning baseUrl
     * later leaves these two URLs unchanged.
     */
    public static String USER_GUIDE_URL = baseUrl + "EstateService/static/html/azdhelp.html";
    public static String AGREEMENT_URL = baseUrl + "EstateService/static/html/agreement.html";
}
