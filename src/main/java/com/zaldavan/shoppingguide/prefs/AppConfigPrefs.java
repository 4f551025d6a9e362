/*
 * Reads and writes app-level settings in the private SharedPreferences file AppConfigFirst: a
 * last-time timestamp, the fallback virtual device id, and two status integers. Every setter calls
 * commit(), which writes to disk synchronously on the calling thread; its boolean result is
 * ignored.
 */
package com.zaldavan.shoppingguide.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * APP配置信息设置
 */
public class AppConfigPrefs {

    public static void setLastTime(Context context, long currentTimeMillis) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AppConfigFirst", Context.MODE_PRIVATE).edit();
        editor.putLong("last_time", currentTimeMillis);
        editor.commit();
    }

    /**
     * Returns 0 when no time has been stored.
     */
    public static long getLastTime(Context context) {
        return context.getSharedPreferences("AppConfigFirst", Context.MODE_PRIVATE).getLong
                ("last_time", 0);
    }

    public static void setVirtualImei(Context context, String virtualImei) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AppConfigFirst", Context
                .MODE_PRIVATE).edit();
        editor.putString("virtual_imei", virtualImei);
        editor.commit();
    }

    /**
     * Returns an empty string when unset; RequestBuilder treats empty as absent and then generates
     * and stores a new id.
     */
    public static String getVirtualImei(Context context) {
        return context.getSharedPreferences("AppConfigFirst", Context.MODE_PRIVATE).getString("virtual_imei", "");
    }

    public static void setAppConfigStatus(Context context, int status) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AppConfigFirst", Context
                .MODE_PRIVATE).edit();
        editor.putInt("app_config_status", status);
        editor.commit();
    }

    public static void setAppCheckUpdateStatus(Context context, int status) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AppConfigFirst",
                Context.MODE_PRIVATE).edit();
        editor.putInt("app_check_update_status", status);
        editor.commit();
    }
}
