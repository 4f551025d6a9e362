package com.zaldavan.shoppingguide.util.format;

import java.util.Random;

/**
 * 价格格式化及数值、随机数小工具
 */
public class PriceFormatter {

    private static final String RANDOM_CHARS = "0123456789abcdefghijklmnopqrstuvwxyz";

    private static final Random random = new Random();

    /**
     * 格式化价格：去掉小数部分末尾多余的0和小数点，如 "19.90" -> "19.9"，"10.00" -> "10"
     */
    public static String format(String price) {
        if (price.indexOf('.') < 0) {
            return price;
        }
        int end = price.length();
        while (price.charAt(end - 1) == '0') {
            end--;
        }
        if (price.charAt(end - 1) == '.') {
            end--;
        }
        return price.substring(0, end);
    }

    /**
     * 尺寸取整（四舍五入）
     */
    public static int scaleSize(float size) {
        return Math.round(size);
    }

    /**
     * 向上取整，如按行数计算高度时 2.25 行 -> 3 行
     */
    public static double roundUp(double value) {
        return Math.ceil(value);
    }

    /**
     * 随机整数，范围 [min, max)，用作列表下标
     */
    public static int randomInt(int min, int max) {
        return min + random.nextInt(max - min);
    }

    /**
     * 指定长度的随机字符串（数字和小写字母），用作虚拟设备号
     */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }
}
