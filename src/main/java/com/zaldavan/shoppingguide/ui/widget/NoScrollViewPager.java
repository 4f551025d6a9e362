package com.zaldavan.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * @Todo 不能左右滑动的 ViewPager，只通过 setCurrentItem 切换页面
 */
public class NoScrollViewPager extends ViewPager {
    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 不拦截滑动，交给子控件处理
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * 不响应滑动
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
