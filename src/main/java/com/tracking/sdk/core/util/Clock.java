package com.tracking.sdk.core.util;

/**
 * 打点用的时钟
 */
public class Clock {

    /** 当前时间（毫秒） */
    public static long now() {
        return System.currentTimeMillis();
    }
}
