package com.zaldavan.shoppingguide.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldavan.shoppingguide.ui.widget.NotifyingScrollView;

/**
 * 列表悬浮按钮：滚动时显示浏览位置（当前/总数），停下时显示返回顶部
 */
public class ExposureReporter {

    /**
     * 列表滚动状态变化：滚动中显示数量，静止(0)时显示返回顶部
     *
     * @param scrollState 列表滚动状态
     * @param numLayout   悬浮按钮的数量部分
     * @param toTopLayout 悬浮按钮的返回顶部部分
     */
    public static void handleScrollState(int scrollState, LinearLayout numLayout, LinearLayout toTopLayout) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            numLayout.setVisibility(View.GONE);
            toTopLayout.setVisibility(View.VISIBLE);
        } else {
            numLayout.setVisibility(View.VISIBLE);
            toTopLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 列表位置变化：超过 showAfter 个后显示悬浮按钮，更新当前/总数，点返回顶部时列表回到顶部
     *
     * @param position     最后可见的位置
     * @param total        总数
     * @param showAfter    显示悬浮按钮的位置阈值
     * @param floatButton  悬浮按钮
     * @param currentText  当前数量
     * @param totalText    总数量
     * @param toTopLayout  返回顶部
     * @param recyclerView 列表
     */
    public static void handleScrollPosition(int position, String total, int showAfter, RelativeLayout floatButton,
                              TextView currentText, TextView totalText, LinearLayout toTopLayout,
                              final RecyclerView recyclerView) {
        if (position > showAfter) {
            floatButton.setVisibility(View.VISIBLE);
        } else {
            floatButton.setVisibility(View.GONE);
        }
        int current = position + 1;//位置含表头、表尾，不超过总数
        if (total != null && total.matches("\\d+")) {
            current = Math.min(current, Integer.parseInt(total));
        }
        currentText.setText(current + "");
        totalText.setText(total);
        toTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
            }
        });
    }

    /**
     * 详情页滚动：滚过一屏后显示返回顶部，点击回到顶部
     *
     * @param t           当前滚动位置
     * @param oldt        上次滚动位置
     * @param toTopLayout 返回顶部
     * @param scrollView  详情页滚动视图
     */
    public static void updateFloatButton(int t, int oldt, LinearLayout toTopLayout,
                                         final NotifyingScrollView scrollView) {
        if (t > scrollView.getHeight()) {
            toTopLayout.setVisibility(View.VISIBLE);
        } else {
            toTopLayout.setVisibility(View.GONE);
        }
        toTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.smoothScrollTo(0, 0);
            }
        });
    }
}
