package com.zaldavan.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * @Todo 只拦截沿自身滚动方向的滑动的 RecyclerView，
 * 斜向或横向的滑动留给外层的 ViewPager
 */
public class BetterRecyclerView extends RecyclerView {
    private float downX;
    private float downY;
    private int touchSlop;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 按下时记录位置；移动时只有主要沿列表方向滑动才拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (getScrollState() != SCROLL_STATE_DRAGGING && getLayoutManager() != null) {
                    float dx = Math.abs(e.getX() - downX);
                    float dy = Math.abs(e.getY() - downY);
                    boolean vertical = getLayoutManager().canScrollVertically();
                    float along = vertical ? dy : dx;
                    float across = vertical ? dx : dy;
                    if (along <= touchSlop || along < across) {
                        return false;
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }
}
