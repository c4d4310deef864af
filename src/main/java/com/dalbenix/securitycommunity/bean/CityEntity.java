/*
 * The outer class has no fields; only the nested CityListBean carries data.
 */
package com.dalbenix.securitycommunity.bean;

/**
 * Cities, searched by name in list adapters.
 */
public class CityEntity {

    public static class CityListBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
