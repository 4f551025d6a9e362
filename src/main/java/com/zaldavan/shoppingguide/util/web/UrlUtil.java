package com.zaldavan.shoppingguide.util.web;

import android.content.Context;

/**
 * H5页面地址处理
 */
public class UrlUtil {

    /**
     * 补全页面地址：省略协议的地址（"//..."，淘宝链接常见）补上 http:，其余原样返回
     */
    public static String buildUrl(Context context, String url) {
        if (url != null && url.startsWith("//")) {
            return "http:" + url;
        }
        return url;
    }
}
