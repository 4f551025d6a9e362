package com.analytics.stat.lib.util;

import android.util.Log;

/**
 * 统计SDK的日志输出，enabled 由 StatSdk.init 设置
 */
public class Logger {
    private static final String TAG = "TcStat";

    public static boolean enabled = false;

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void log(String msg) {
        debug(TAG, msg);
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }
}
