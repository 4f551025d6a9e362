// 替身（stand-in）：代替 ConvenientBanner 库的 com.bigkoo.convenientbanner.ConvenientBanner（该库无可用的仓库），只保留本项目用到的部分。
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.List;

/**
 * 轮播图：ViewPager 显示每条数据的页面，可循环、按间隔自动翻页，底部圆点指示当前页
 */
public class ConvenientBanner<T> extends LinearLayout {

    /**
     * 循环时页数为数据条数的倍数
     */
    private static final int LOOP_TIMES = 1000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorLayout;//圆点指示器
    private List<T> mDatas;
    private int[] mIndicatorIds;//{未选中, 选中} 圆点图片
    private boolean mCanLoop = true;
    private boolean mTurning;//是否在自动翻页
    private long mTurningTime;//自动翻页间隔

    /**
     * 自动翻到下一页
     */
    private final Runnable mTurningTask = new Runnable() {
        @Override
        public void run() {
            if (mDatas != null && mDatas.size() > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                mViewPager.setCurrentItem(next < mViewPager.getAdapter().getCount() ? next : firstItem(), next < mViewPager.getAdapter().getCount());
            }
            postDelayed(this, mTurningTime);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout frame = new FrameLayout(context);
        mViewPager = new ViewPager(context);
        frame.addView(mViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorLayout = new LinearLayout(context);
        frame.addView(mIndicatorLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        addView(frame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    /**
     * 设置页面：每页由 holderCreator 新建的 Holder 创建并绑定 datas 中对应的数据
     */
    public ConvenientBanner setPages(final CBViewHolderCreator holderCreator, final List<T> datas) {
        mDatas = datas;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return isLooping() ? datas.size() * LOOP_TIMES : datas.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                int realPosition = position % datas.size();
                Holder<T> holder = (Holder<T>) holderCreator.createHolder();
                View view = holder.createView(getContext());
                holder.UpdateUI(getContext(), realPosition, datas.get(realPosition));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        mViewPager.setCurrentItem(firstItem(), false);
        buildIndicator();
        return this;
    }

    /**
     * 是否循环（在 setPages 之前设置）
     */
    public void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
    }

    /**
     * 设置圆点指示器图片 {未选中, 选中}
     */
    public ConvenientBanner setPageIndicator(int[] pageIndicatorIds) {
        mIndicatorIds = pageIndicatorIds;
        buildIndicator();
        return this;
    }

    /**
     * 设置圆点指示器的位置
     */
    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        ((FrameLayout.LayoutParams) mIndicatorLayout.getLayoutParams()).gravity = Gravity.BOTTOM | align.gravity;
        mIndicatorLayout.requestLayout();
        return this;
    }

    /**
     * 开始按间隔自动翻页（已在翻页则重新开始）
     *
     * @param autoTurningTime 间隔毫秒数
     */
    public ConvenientBanner startTurning(long autoTurningTime) {
        stopTurning();
        mTurning = true;
        mTurningTime = autoTurningTime;
        postDelayed(mTurningTask, autoTurningTime);
        return this;
    }

    /**
     * 停止自动翻页
     */
    public void stopTurning() {
        mTurning = false;
        removeCallbacks(mTurningTask);
    }

    /**
     * 当前页对应的数据位置
     */
    public int getCurrentItem() {
        return mDatas == null || mDatas.isEmpty() ? 0 : mViewPager.getCurrentItem() % mDatas.size();
    }

    /**
     * 翻到数据位置 index 对应的页
     */
    public void setcurrentitem(int index) {
        if (mDatas != null && !mDatas.isEmpty()) {
            mViewPager.setCurrentItem(firstItem() + index, false);
        }
    }

    /**
     * 按下时暂停自动翻页，抬起后继续
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (mTurning && action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mTurningTask);
        } else if (mTurning && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            removeCallbacks(mTurningTask);
            postDelayed(mTurningTask, mTurningTime);
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isLooping() {
        return mCanLoop && mDatas.size() > 1;
    }

    /**
     * 第一条数据所在的页：循环时从中间开始，可以向两边滑动
     */
    private int firstItem() {
        return isLooping() ? mDatas.size() * (LOOP_TIMES / 2) : 0;
    }

    /**
     * 按数据条数创建圆点
     */
    private void buildIndicator() {
        mIndicatorLayout.removeAllViews();
        if (mIndicatorIds == null || mDatas == null) return;
        int padding = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(padding, 0, padding, padding);
            mIndicatorLayout.addView(dot);
        }
        updateIndicator();
    }

    /**
     * 当前页的圆点显示为选中
     */
    private void updateIndicator() {
        for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
            ((ImageView) mIndicatorLayout.getChildAt(i)).setImageResource(mIndicatorIds[i == getCurrentItem() ? 1 : 0]);
        }
    }

    /**
     * 圆点指示器的位置
     */
    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL(Gravity.CENTER_HORIZONTAL);

        final int gravity;

        PageIndicatorAlign(int gravity) {
            this.gravity = gravity;
        }
    }
}
