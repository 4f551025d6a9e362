package com.zaldavan.shoppingguide.config;

public class SessionTimes {
    public static long sessionStart = 0L;
    public static long sessionEnd = 0L;
    public static int versionCode = 60003;
}
