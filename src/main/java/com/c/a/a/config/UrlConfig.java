package com.c.a.a.config;

public class UrlConfig {
    public static String uploadUrl = "https://stats.example/batch";
}
