/*
 * Creates one Gson at class load and gives every caller that same instance.
 */
package com.renvafen.util;

import com.google.gson.Gson;

/**
 * 全局共用的Gson实例
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static Gson getInstance() {
        return gson;
    }
}
