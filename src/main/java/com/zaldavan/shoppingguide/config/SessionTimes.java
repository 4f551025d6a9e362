/*
 * Mutable static timestamps and a status code, shared app-wide for the current process.
 */
package com.zaldavan.shoppingguide.config;

public class SessionTimes {
    public static long sessionStart = 0L;
    public static long updateCheckTime = 0L;
    public static int updateCheckStatus = 60003;
}
