/*
 * Converts between dp and px using the display density, and reads the screen's pixel width and
 * height from display metrics.
 */
package com.zaldavan.shoppingguide.util.log;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 尺寸适配工具，dp\px转换；自动计算屏幕宽高
 *
 */
public class DisplayUtil {

    /**
     * 将px值转换为dp值，保证尺寸大小不变
     */
    public static int px2dp(Context context, double pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest whole number: 45 px
        // at density 2.0 gives 22.5 + 0.5 = 23 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 将dp值转换为px值，保证尺寸大小不变
     */
    public static int dp2px(Context context, double dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int[] getScreenSize(Context context) {
        // 声明一个DisplayMetrics对象
        DisplayMetrics dm = new DisplayMetrics();
        // 获取Resources对象，该对象可获取应用程序的资源对象
        Resources resources = context.getApplicationContext().getResources();
        // 获取系统的Display对象（内含 width 和 height属性）
        dm = resources.getDisplayMetrics();
        // 获取屏幕的横向像素（分辨率）

        int screenWidth = dm.widthPixels;
        // 获取屏幕的纵向像素
        int screenHeight = dm.heightPixels;

        // Index 0 holds the width and index 1 the height, both in pixels.
        int[] sizeArray=new int[2];
        sizeArray[0]=screenWidth;
        sizeArray[1]=screenHeight;
        return sizeArray;
    }
    public static int getScreenWidth(Context context) {
        // 声明一个DisplayMetrics对象
        DisplayMetrics dm = new DisplayMetrics();
        // 获取Resources对象，该对象可获取应用程序的资源对象
        Resources resources = context.getApplicationContext().getResources();
        // 获取系统的Display对象（内含 width 和 height属性）
        dm = resources.getDisplayMetrics();
        // 获取屏幕的横向像素（分辨率）

        return dm.widthPixels;
    }
    /**
     * Reads the default display through WindowManager rather than the resources used above,
     * filling a fresh DisplayMetrics.
     */
    public static int getWindowWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
