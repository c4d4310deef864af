/*
 * The outer class holds nothing; each UserListBean entry carries one name, null if unset.
 */
package com.dalbenix.securitycommunity.bean;

/**
 * The property's contact list, searched by name in list adapters.
 */
public class EstateServiceCallId {

    public static class UserListBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
