package com.c.a.a.config;

public class DebugFlags {

    public static boolean statEnabled = true;

    public static boolean debugMode = false;
}
