package com.zaldavan.shoppingguide.util.web;

import com.zaldavan.shoppingguide.util.log.AppInfo;

/**
 * WebView 的 UserAgent
 */
public class UserAgentUtil {

    /**
     * 在系统UserAgent后追加本应用标识和版本，H5页面据此识别App内打开
     */
    public static String getUserAgent(String userAgent) {
        return userAgent + " shoppingguide/" + AppInfo.getVersionName() + " appid/" + AppInfo.getAppId();
    }
}
