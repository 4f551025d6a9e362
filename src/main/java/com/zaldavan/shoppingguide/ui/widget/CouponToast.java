package com.zaldavan.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * @Todo 首页上新数量提示，可设置进出动画、按秒计时自动消失的吐司
 */
public class CouponToast {
    private WindowManager windowManager;
    private WindowManager.LayoutParams params;
    private TextView messageView;
    private int duration;

    private CouponToast(Context context, String count, int duration) {
        this.duration = duration;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xcc000000);
        background.setCornerRadius(20 * density);
        messageView = new TextView(context);
        messageView.setBackgroundDrawable(background);
        messageView.setTextColor(0xffffffff);
        messageView.setPadding((int) (16 * density), (int) (8 * density), (int) (16 * density), (int) (8 * density));
        messageView.setText("为您更新了" + count + "款优惠商品");

        params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.type = WindowManager.LayoutParams.TYPE_TOAST;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.y = (int) (100 * density);
    }

    /**
     * 创建提示
     *
     * @param count    更新的商品数量
     * @param duration 显示时长（秒）
     */
    public static CouponToast make(Context context, String count, int duration) {
        return new CouponToast(context, count, duration);
    }

    /**
     * 设置窗口进出动画样式
     */
    public void setAnimationStyle(int styleRes) {
        params.windowAnimations = styleRes;
    }

    /**
     * 显示，时长到后自动移除
     */
    public void show() {
        if (messageView.getParent() != null) {
            return;//正在显示
        }
        windowManager.addView(messageView, params);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (messageView.getParent() != null) {//窗口可能已被移除
                    windowManager.removeView(messageView);
                }
            }
        }, duration * 1000L);
    }
}
