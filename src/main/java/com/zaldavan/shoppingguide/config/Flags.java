package com.zaldavan.shoppingguide.config;

import logging.core.LogSettings;

public class Flags {

    public static final Boolean debugEnabled = false;

    public static final LogSettings.LogLevel logLevel = LogSettings.LogLevel.NONE;

}
