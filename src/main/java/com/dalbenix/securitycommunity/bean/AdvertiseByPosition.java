/*
 * Two ad lists keyed by position, each entry holding a url and a body. Y3Bean adds nothing and
 * inherits both fields and getters from Y1Bean; either list is null when never filled.
 */
package com.dalbenix.securitycommunity.bean;

import java.util.List;

/**
 * The ads by position: Y1 on the splash screen, Y3 on the open-door view. body is the image, url
 * the page a tap opens.
 */
public class AdvertiseByPosition {

    private List<Y1Bean> Y1;
    private List<Y3Bean> Y3;

    public List<Y1Bean> getY1() {
        return Y1;
    }

    public List<Y3Bean> getY3() {
        return Y3;
    }

    public static class Y1Bean {
        private String url;
        private String body;

        public String getUrl() {
            return url;
        }

        public String getBody() {
            return body;
        }
    }

    /** Same fields as Y1Bean; its own type for the open-door view's ads. */
    public static class Y3Bean extends Y1Bean {
    }
}
