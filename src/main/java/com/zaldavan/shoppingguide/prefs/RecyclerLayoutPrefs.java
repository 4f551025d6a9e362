/*
 * Persists the layout manager model integer in the private SharedPreferences file
 * RecyclerLayoutManager, committing each write synchronously on the calling thread.
 */
package com.zaldavan.shoppingguide.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 商品布局规则设置
 */

public class RecyclerLayoutPrefs {

    /**
     * Returns 50002 when nothing has been stored.
     */
    public static int getLayoutManagerModel(Context context) {
        return context.getSharedPreferences("RecyclerLayoutManager", Context.MODE_PRIVATE).getInt("layout_manager_model", 50002);
    }

    public static void setLayoutManagerModel(Context context, int layoutModel) {
        SharedPreferences.Editor editor = context.getSharedPreferences("RecyclerLayoutManager", Context.MODE_PRIVATE).edit();
        editor.putInt("layout_manager_model", layoutModel);
        editor.commit();
    }
}
