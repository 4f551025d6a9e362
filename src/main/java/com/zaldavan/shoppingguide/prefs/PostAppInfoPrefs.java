/*
 * Keeps a version code integer in the private SharedPreferences file PostAppInfoHelper; the setter
 * commits synchronously on the calling thread.
 */
package com.zaldavan.shoppingguide.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * APP版本号记录
 */
public class PostAppInfoPrefs {

    public static void setCurrentVersionCode(Context context, int versionCode) {
        SharedPreferences.Editor editor = context.getSharedPreferences("PostAppInfoHelper", Context.MODE_PRIVATE).edit();
        editor.putInt("current_version_code", versionCode);
        editor.commit();
    }

    /**
     * Returns 0 when no version code has been stored.
     */
    public static int getCurrentVersionCode(Context context) {
        return context.getSharedPreferences("PostAppInfoHelper", Context.MODE_PRIVATE).getInt("current_version_code", 0);
    }
}
