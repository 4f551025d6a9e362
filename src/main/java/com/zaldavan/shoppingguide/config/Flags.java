/*
 * Holds app-wide debug and logging switches, plus an optional server override that rewrites the
 * host of outgoing URLs.
 */
package com.zaldavan.shoppingguide.config;

import okhttp3.logging.HttpLoggingInterceptor;

public class Flags {

    public static final Boolean debugEnabled = false;

    public static final HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.NONE;

    /**
     * 服务器地址（如 http://127.0.0.1:8080/）：设了以后，应用访问的所有外部主机都改指向它；为 null 时用代码里写的地址
     */
    public static String apiHost = null;

    /**
     * 按 apiHost 改写外部地址的主机部分
     */
    public static String host(String url) {
        return apiHost == null ? url : url.replaceFirst("^https?://[^/]+/", apiHost);
    }

}
