/*
 * Holds the repair items of one type; each item is an id, a name and a price details text, all
 * strings with getters only.
 */
package com.dalbenix.securitycommunity.bean;

import java.util.List;

/**
 * The repair items of one repair type, each with its price details.
 */
public class RepairTypeSmall {

    private List<RepairItemListBean> repairItemList;

    public List<RepairItemListBean> getRepairItemList() {
        return repairItemList;
    }

    public static class RepairItemListBean {
        private String id;
        private String name;
        /**
         * Text, not a number; no price arithmetic happens here.
         */
        private String pricedetails;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPricedetails() {
            return pricedetails;
        }
    }
}
