package com.zaldavan.shoppingguide.util.log;

import android.util.Log;

import com.zaldavan.shoppingguide.config.Flags;

/**
 * 日志工具，只在 Flags.debugEnabled 打开时输出
 */
public class Logger {

    /** 默认日志标签 */
    private static final String TAG = "shoppingguide";

    /** 调试日志 */
    public static void debug(String msg) {
        debug(TAG, msg);
    }

    /** 调试日志（指定tag） */
    public static void debug(String tag, String msg) {
        if (Flags.debugEnabled) {
            Log.d(tag, msg);
        }
    }

    /** 信息日志 */
    public static void info(String msg) {
        info(TAG, msg);
    }

    /** 信息日志（指定tag） */
    public static void info(String tag, String msg) {
        if (Flags.debugEnabled) {
            Log.i(tag, msg);
        }
    }

    /** 错误日志 */
    public static void error(String msg) {
        error(TAG, msg);
    }

    /** 错误日志（指定tag） */
    public static void error(String tag, String msg) {
        if (Flags.debugEnabled) {
            Log.e(tag, msg);
        }
    }
}
