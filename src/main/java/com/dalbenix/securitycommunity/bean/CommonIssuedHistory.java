/*
 * Setters only: with no getters, the stored text and image list can only be read back
 * reflectively.
 */
package com.dalbenix.securitycommunity.bean;

import java.util.List;

/**
 * A saved draft of something being issued: its text and its image paths.
 */
public class CommonIssuedHistory {

    private String content;
    private List<String> imageList;

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The list reference is kept as given, not copied.
     */
    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
