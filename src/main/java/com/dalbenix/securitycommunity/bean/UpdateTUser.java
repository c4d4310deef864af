/*
 * Pairs an integer type code with the text of an update. Nothing here checks or maps the code, so
 * its meaning is decided by whoever reads it.
 */
package com.dalbenix.securitycommunity.bean;

public class UpdateTUser {

    private int type;
    private String updateContent;

    public int getType() {
        return type;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }
}
