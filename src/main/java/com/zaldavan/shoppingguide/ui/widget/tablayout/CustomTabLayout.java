package com.zaldavan.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * @Todo 与 ViewPager 绑定的顶部 Tab：按标题生成 Tab（可带状态文字），点击切页，翻页时高亮并滚动到当前 Tab
 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private static final int COLOR_NORMAL = 0xff333333;
    private static final int COLOR_SELECTED = 0xfffc3d6c;

    private LinearLayout tabStrip;
    private ViewPager viewPager;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Tab 总宽不足一屏时平分宽度
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 绑定 ViewPager 并生成 Tab
     *
     * @param tabItems Tab 数据，为 null 时用适配器的页面标题
     */
    public void setViewPager(ViewPager viewPager, List<TabItem> tabItems) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);

        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = tabItems != null ? tabItems.size() : adapter.getCount();
        for (int i = 0; i < count; i++) {
            LinearLayout tabView = new LinearLayout(getContext());
            tabView.setOrientation(LinearLayout.VERTICAL);
            tabView.setGravity(Gravity.CENTER);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tabView.setPadding(padding, 0, padding, 0);
            TextView titleView = new TextView(getContext());
            titleView.setTextSize(15);
            tabView.addView(titleView);
            TextView statusView = new TextView(getContext());
            statusView.setTextSize(11);
            tabView.addView(statusView);
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomTabLayout.this.viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tabView, new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
            if (tabItems == null) {
                titleView.setText(adapter.getPageTitle(i));
                statusView.setVisibility(GONE);
            }
        }
        if (tabItems != null) {
            setTabItems(tabItems);
        }
        selectTab(viewPager.getCurrentItem());
    }

    /**
     * 用 Tab 数据刷新各 Tab 的标题和状态文字
     */
    public void setTabItems(List<TabItem> tabItems) {
        for (int i = 0; i < tabItems.size() && i < tabStrip.getChildCount(); i++) {
            LinearLayout tabView = (LinearLayout) tabStrip.getChildAt(i);
            TabItem item = tabItems.get(i);
            ((TextView) tabView.getChildAt(0)).setText(item.getTitle());
            TextView statusView = (TextView) tabView.getChildAt(1);
            statusView.setText(item.getStatus());
            statusView.setVisibility(item.getStatus() != null ? VISIBLE : GONE);
        }
    }

    /**
     * 高亮选中的 Tab 并滚动使其可见
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            LinearLayout tabView = (LinearLayout) tabStrip.getChildAt(i);
            int color = i == position ? COLOR_SELECTED : COLOR_NORMAL;
            ((TextView) tabView.getChildAt(0)).setTextColor(color);
            ((TextView) tabView.getChildAt(1)).setTextColor(color);
        }
        View selected = tabStrip.getChildAt(position);
        if (selected != null) {
            smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
