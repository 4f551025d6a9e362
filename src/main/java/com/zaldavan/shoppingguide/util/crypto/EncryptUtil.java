package com.zaldavan.shoppingguide.util.crypto;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求数据加密：AES/ECB/PKCS5Padding，密钥为密钥字符串（UTF-8）的MD5摘要，结果Base64编码
 */
public class EncryptUtil {

    /**
     * 加密并Base64编码（Base64.DEFAULT，带换行）
     *
     * @param data 明文
     * @param key  密钥字符串
     */
    public static String encrypt(String data, String key) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
