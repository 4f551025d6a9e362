/*
 * Keeps one process-wide Toast with a custom layout. init() inflates the layout and creates the
 * Toast, and show() reuses it, changing only its text and duration, so init must run before any
 * show call.
 */
package com.zaldavan.shoppingguide.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app289434.R;

/**
 * @Todo 自定义吐司提示窗口
 */
public class CustomToast {
    private Toast toast;
    private TextView messageView;

    private CustomToast() {
    }

    public static CustomToast getInstance() {
        // The holder class is initialised on the first call, so the instance is created lazily and
        // only once.
        return SingletonHolder.instance;
    }

    public void init(Context context) {
        View toastLayout = LayoutInflater.from(context).inflate(R.layout.layout_toast_custom, null);
        messageView = toastLayout.findViewById(R.id.tv_toast_custom);
        toast = new Toast(context);
        toast.setView(toastLayout);
    }

    public void show(CharSequence msg, int duration) {
        // Null or zero-length messages are ignored and nothing is shown.
        if (!TextUtils.isEmpty(msg)) {
            messageView.setText(msg);
            toast.setDuration(duration);
            toast.show();
        }
    }

    private static class SingletonHolder {
        private static final CustomToast instance = new CustomToast();
    }
}
