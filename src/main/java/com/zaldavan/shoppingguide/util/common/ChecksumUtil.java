package com.zaldavan.shoppingguide.util.common;

/**
 * 请求数据校验和
 */
public class ChecksumUtil {

    /**
     * 校验和：字符串各字符编码值之和（请求数据为URL编码后的ASCII字符串）
     */
    public static int checksum(String data) {
        int sum = 0;
        for (int i = 0; i < data.length(); i++) {
            sum += data.charAt(i);
        }
        return sum;
    }
}
