package com.zaldavan.shoppingguide.util.log;

import java.util.regex.Pattern;

/**
 * 邮箱格式校验
 */
public class EmailValidator {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * 是否是合法的邮箱地址
     */
    public static boolean isValid(String email) {
        return EMAIL.matcher(email).matches();
    }
}
