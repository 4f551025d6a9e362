/*
 * Shows a short-duration toast with the given text through the shared CustomToast instance.
 */
package com.zaldavan.shoppingguide.util.log;

import android.widget.Toast;

import com.zaldavan.shoppingguide.ui.widget.CustomToast;

public class ToastUtil {

    public static void showToast(String text) {
        CustomToast.getInstance().show(text, Toast.LENGTH_SHORT);
    }
}
