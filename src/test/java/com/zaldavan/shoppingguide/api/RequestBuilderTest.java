package com.zaldavan.shoppingguide.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.zaldavan.shoppingguide.GuideApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.RequestBody;
import okio.Buffer;

/**
 * 请求体：data 用 AppKey 加密（服务端可解出路由和参数），length 为明文校验和，appid 明文
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestBuilderTest {

    @Test
    public void bodyDecryptsToParamsWithChecksum() throws Exception {
        GuideApplication.appContext = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestBuilder.encodeUrl("home/start-page"));
        RequestBody body = RequestBuilder.buildRequestBody(map, activity);
        assertEquals("application/x-www-form-urlencoded;charset=utf-8", String.valueOf(body.contentType()));

        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        Map<String, String> fields = new HashMap<>();
        for (String pair : buffer.readUtf8().split("&")) {
            fields.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        byte[] key = MessageDigest.getInstance("MD5").digest("k289434shoppingguide".getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        String data = new String(cipher.doFinal(Base64.getDecoder().decode(fields.get("data"))), "UTF-8");

        assertTrue(data.contains("r=home%2Fstart-page"));
        assertTrue(data.contains("app_id=289434"));
        int sum = 0;
        for (char c : data.toCharArray()) {
            sum += c;
        }
        assertEquals((125 + sum) % 255 + "", fields.get("length"));
        assertEquals("289434", fields.get("appid"));
    }
}
