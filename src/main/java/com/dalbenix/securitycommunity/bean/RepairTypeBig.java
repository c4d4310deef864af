/*
 * Wraps a list of repair types, each an id and name pair; the id is a string and the list keeps
 * whatever order it was filled in.
 */
package com.dalbenix.securitycommunity.bean;

import java.util.List;

/**
 * The repair types of a community.
 */
public class RepairTypeBig {

    private List<RepairtypelistBean> repairtypelist;

    public List<RepairtypelistBean> getRepairtypelist() {
        return repairtypelist;
    }

    public static class RepairtypelistBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
