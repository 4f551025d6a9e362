/*
 * Persists a status integer for the classify section in the private SharedPreferences file
 * TodayClassifyHelper, committing each write synchronously.
 */
package com.zaldavan.shoppingguide.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 存储今日推荐页-商品分类模块状态数据
 */

public class TodayClassifyPrefs {

    public static void setTodayClassifyStatus(Context context, int status) {
        SharedPreferences.Editor editor = context.getSharedPreferences("TodayClassifyHelper", Context.MODE_PRIVATE).edit();
        editor.putInt("today_classify_status", status);
        editor.commit();
    }

    /**
     * Returns 0 when no status has been stored.
     */
    public static int getTodayClassifyStatus(Context context) {
        return context.getSharedPreferences("TodayClassifyHelper", Context.MODE_PRIVATE).getInt("today_classify_status", 0);
    }
}
