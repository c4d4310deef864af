/*
 * Writes to Logcat under one fixed tag at debug, info, error or verbose level; every method checks
 * the public debugLevel, and any nonzero value logs everything.
 */
package com.renvafen.util;

import android.util.Log;

/**
 * 日志工具
 */
public class Logger {
    private static final String TAG = "Logger";

    /**
     * 应用状态: 0 开发状态(安装崩溃处理、推送调试日志), 1 发布状态
     */
    public static int appState = 0;

    /**
     * 调试级别: 0 不输出日志且关闭调试入口(如切换服务器地址)
     */
    public static int debugLevel = 1;

    public static void debug(String msg) {
        if (debugLevel != 0) Log.d(TAG, msg);
    }

    public static void info(String msg) {
        if (debugLevel != 0) Log.i(TAG, msg);
    }

    public static void error(String msg) {
        if (debugLevel != 0) Log.e(TAG, msg);
    }

    public static void log(String msg) {
        if (debugLevel != 0) Log.v(TAG, msg);
    }
}
