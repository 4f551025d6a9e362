package com.zaldavan.shoppingguide.util.crypto;

import com.zaldavan.shoppingguide.util.log.AppInfo;

/**
 * 请求数据加密用的密钥
 */
public class CryptoKeys {

    /**
     * 密钥：清单中 DTK_APPKEY 配置的AppKey
     */
    public static String getKey() {
        return AppInfo.getAppKey();
    }
}
