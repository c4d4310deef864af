/*
 * A read-only holder of three strings.
 */
package com.dalbenix.securitycommunity.bean;

/**
 * A newer app version: where to download it, whether it is forced ("0" = not forced) and the text
 * to show.
 */
public class checkAppUpdate {

    private String url;
    /**
     * A string flag, so compare with "0" using equals; null does not equal "0".
     */
    private String isFoced;
    private String promptMessage;

    public String getUrl() {
        return url;
    }

    public String getIsFoced() {
        return isFoced;
    }

    public String getPromptMessage() {
        return promptMessage;
    }
}
