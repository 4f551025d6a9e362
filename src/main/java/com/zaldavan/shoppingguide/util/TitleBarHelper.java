package com.zaldavan.shoppingguide.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavan.shoppingguide.util.log.DisplayUtil;

/**
 * 详情页标题栏渐变：随页面下滑，标题栏背景、分割线、标题渐显，返回/更多按钮后的圆形底渐隐
 */
public class TitleBarHelper {

    /**
     * 按滚动位置更新标题栏，滚过一个屏宽（首图高度）时完全显示
     */
    public static void updateTitleBar(int t, int oldt, LinearLayout titleBac, View cutLine, TextView title,
                                      View leftBac, View rightBac, ImageView left, ImageView right) {
        float ratio = Math.min(1f, Math.max(0, t) / (float) DisplayUtil.getScreenWidth(titleBac.getContext()));
        titleBac.setAlpha(ratio);
        cutLine.setAlpha(ratio);
        title.setAlpha(ratio);
        leftBac.setAlpha(1 - ratio);
        rightBac.setAlpha(1 - ratio);
    }
}
