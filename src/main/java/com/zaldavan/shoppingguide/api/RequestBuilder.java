/*
 * Turns a parameter map into the encrypted urlencoded RequestBody that ApiClient methods accept.
 * buildRequestBody adds a device-derived requestId, the app id and version 8, joins the map into
 * key=value pairs, encrypts that string with the key from CryptoKeys, and wraps the cipher text, a
 * checksum-derived length and the app id in a second form string.
 */
package com.zaldavan.shoppingguide.api;

import android.app.Activity;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import com.zaldavan.shoppingguide.GuideApplication;
import com.zaldavan.shoppingguide.prefs.AppConfigPrefs;
import com.zaldavan.shoppingguide.util.common.ChecksumUtil;
import com.zaldavan.shoppingguide.util.crypto.CryptoKeys;
import com.zaldavan.shoppingguide.util.crypto.EncryptUtil;
import com.zaldavan.shoppingguide.util.format.PriceFormatter;
import com.zaldavan.shoppingguide.util.log.AppInfo;
import com.zaldavan.shoppingguide.util.log.DeviceInfo;
import com.zaldavan.shoppingguide.util.log.Logger;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RequestBuilder {

    public static RequestBody buildRequestBody(Map<String, Object> map, Activity activity) {
        String requestId = DeviceInfo.getInstance(activity).deviceId;

        // Null or empty device id falls back to a stored random id with a "vr" prefix; on first
        // use a 15-character one is generated and persisted so later requests reuse it.
        if (requestId == null || requestId.equals("")) {
            String virtualImei = AppConfigPrefs.getVirtualImei(GuideApplication.getAppContext());

            if (virtualImei != null && !virtualImei.equals("")) {
                requestId = "vr" + virtualImei;
            } else {
                String randomString = PriceFormatter.randomString(15);
                AppConfigPrefs.setVirtualImei(GuideApplication.getAppContext(), randomString);
                requestId = "vr" + randomString;
            }
        }

        Logger.debug("requestId---->" + requestId);

        // Mutates the caller's map, replacing any requestId, app_id or v entries; only these two
        // values are URL-encoded, the caller's own values are joined as given.
        map.put("requestId", encodeUrl(requestId));
        map.put("app_id", encodeUrl(AppInfo.getAppId()));
        map.put("v", 8);

        // Pair order follows the map's own iteration order.
        String dataString = toQueryString(map);
        Logger.debug("dataString---->" + dataString);

        int checksum = ChecksumUtil.checksum(dataString);
        // Example: a checksum of 200 gives (125 + 200) % 255 = 70, sent as the string "70".
        String len = (125 + checksum) % 255 + "";

        Logger.debug("len---->" + len);

        String appid = AppInfo.getAppId();

        Logger.debug("appid---->" + appid);

        String dataEncString = EncryptUtil.encrypt(dataString, CryptoKeys.getKey()).replaceAll
                ("[\\t\\n\\r]", "");

        Logger.debug("dataEncString---->" + dataEncString);

        // HashMap, so data, length and appid appear in hash order, not insertion order.
        Map dataMap = new HashMap();
        dataMap.put("data", dataEncString);
        dataMap.put("length", len);
        dataMap.put("appid", appid);

        String dataMapString = toQueryString(dataMap);

        return RequestBody.create
                (MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"), dataMapString);
    }

    /**
     * UTF-8 form encoding; any exception, including from a null input, is printed and yields an
     * empty string.
     */
    public static String encodeUrl(String str) {
        String encodeUrl = "";
        try {
            encodeUrl = URLEncoder.encode(str, "UTF-8");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return encodeUrl;
    }

    /**
     * Joins entries as key=value separated by &, using toString without encoding. The map must be
     * non-empty: next() is called before hasNext(), so an empty map throws NoSuchElementException.
     */
    public static <K, V> String toQueryString(Map map) {
        Iterator<Map.Entry<K, V>> it = map.entrySet().iterator();
        StringBuilder sb = new StringBuilder();
        while (true) {
            Map.Entry entry = it.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            sb.append(key);
            sb.append('=');
            sb.append(value);
            if (!it.hasNext()) {
                return sb.toString();
            }
            sb.append('&');
        }
    }
}
