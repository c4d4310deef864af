/*
 * A read-only holder: with private fields, no setters and no constructor taking values, its four
 * strings are set only through reflection and are null otherwise.
 */
package com.dalbenix.securitycommunity.bean;

/**
 * What a web page asks the app for through the JS bridge: the action (messageNO) and the user,
 * chat id or phone it concerns.
 */
public class ActionDetail {

    private String messageNO;
    private String easeid;
    private String tabphone;
    private String userid;

    public String getMessageNO() {
        return messageNO;
    }

    public String getEaseid() {
        return easeid;
    }

    public String getTabphone() {
        return tabphone;
    }

    public String getUserid() {
        return userid;
    }
}
