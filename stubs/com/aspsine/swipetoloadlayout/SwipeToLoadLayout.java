// 替身（stand-in）：代替 SwipeToLoadLayout 库的 com.aspsine.swipetoloadlayout.SwipeToLoadLayout（该库无可用的仓库），只保留本项目用到的部分。
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 下拉刷新布局：内容子控件（id 为 swipe_target）滑到顶部后继续下拉，超过触发距离松手即刷新，下拉和刷新时顶部显示提示文字
 */
public class SwipeToLoadLayout extends ViewGroup {

    private View mTargetView;//内容子控件
    private final TextView mHeaderView;//刷新头部
    private OnRefreshListener mRefreshListener;
    private boolean mRefreshEnabled = true;
    private boolean mRefreshing;
    private boolean mDragging;
    private float mDownY;
    private int mOffset;//内容下移的距离
    private final int mTriggerOffset;//触发刷新的下拉距离
    private final int mTouchSlop;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTriggerOffset = (int) (64 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        mTargetView = id != 0 ? findViewById(id) : null;
        if (mTargetView == null) {
            mTargetView = getChildAt(0);
        }
        addView(mHeaderView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mTargetView != null) {
            mTargetView.measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mTriggerOffset, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop() + mOffset;
        if (mTargetView != null) {
            mTargetView.layout(getPaddingLeft(), top,
                    getPaddingLeft() + mTargetView.getMeasuredWidth(), top + mTargetView.getMeasuredHeight());
        }
        mHeaderView.layout(0, top - mHeaderView.getMeasuredHeight(), mHeaderView.getMeasuredWidth(), top);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mRefreshEnabled || mRefreshing || mTargetView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - mDownY > mTouchSlop && !mTargetView.canScrollVertically(-1)) {
                    mDragging = true;
                }
                break;
            default:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mRefreshEnabled || mRefreshing || mTargetView == null) {
            return false;
        }
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && dy > mTouchSlop && !mTargetView.canScrollVertically(-1)) {
                    mDragging = true;
                }
                if (mDragging) {
                    setOffset((int) Math.max(0, (dy - mTouchSlop) / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging && mOffset >= mTriggerOffset) {
                    mDragging = false;
                    setRefreshing(true);
                    return true;
                }
            default:
                mDragging = false;
                setOffset(0);
                return true;
        }
    }

    /**
     * 内容下移并显示（或隐藏）刷新头部
     */
    private void setOffset(int offset) {
        mOffset = offset;
        mHeaderView.setText(mRefreshing ? "正在刷新..." : offset >= mTriggerOffset ? "释放立即刷新" : "下拉刷新");
        mHeaderView.setVisibility(offset > 0 ? VISIBLE : GONE);
        requestLayout();
    }

    /**
     * 设置下拉刷新监听
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    /**
     * 是否允许下拉刷新
     */
    public void setRefreshEnabled(boolean enable) {
        mRefreshEnabled = enable;
    }

    /**
     * true：显示刷新头部并回调 onRefresh；false：结束刷新，收起头部（未在刷新时无操作）
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing == mRefreshing || (refreshing && !mRefreshEnabled)) {
            return;
        }
        mRefreshing = refreshing;
        setOffset(refreshing ? mTriggerOffset : 0);
        if (refreshing && mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }
}
