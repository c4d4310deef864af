/*
 * A plain mutable holder; each of its three fields has a getter and a setter with no checks, so
 * any string or int is kept as given.
 */
package com.dalbenix.securitycommunity.bean;

/**
 * An app event on the EventBus: its name, an optional text, and for "UpdateUserInfo" which field
 * the text is (0 name, 1 nickname, 2 sex, 3 ID card, 4 mobile).
 */
public class EventBusMessage {

    private String message;
    private String body;
    /**
     * Defaults to 0, which in the mapping above also means name, so a message that never sets it
     * reads as a name update.
     */
    private int updateUserInfoType;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getUpdateUserInfoType() {
        return updateUserInfoType;
    }

    public void setUpdateUserInfoType(int updateUserInfoType) {
        this.updateUserInfoType = updateUserInfoType;
    }
}
