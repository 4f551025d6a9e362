/*
 * Stores the index pop close status integer in the private SharedPreferences file IndexPopHelper,
 * committing each write synchronously on the calling thread.
 */
package com.zaldavan.shoppingguide.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 首页弹窗相关数据存储
 */
public class IndexPopPrefs {

    public static void setIndexPopCloseStatus(Context context, int status) {
        SharedPreferences.Editor editor = context.getSharedPreferences("IndexPopHelper", Context.MODE_PRIVATE).edit();
        editor.putInt("index_pop_close_status", status);
        editor.commit();
    }
}
