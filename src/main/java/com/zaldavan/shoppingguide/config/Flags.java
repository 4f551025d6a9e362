package com.zaldavan.shoppingguide.config;

import okhttp3.logging.HttpLoggingInterceptor;

public class Flags {

    public static final Boolean debugEnabled = false;

    public static final HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.NONE;

}
