package com.zaldavan.shoppingguide.ui.widget.tablayout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部Tab：按标题生成，状态文字可刷新，点击切换页面；无数据时用页面标题
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomTabLayoutTest {

    @Test
    public void tabsFollowItemsAndSwitchPages() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "页" + position;
            }
        });
        CustomTabLayout tabLayout = new CustomTabLayout(activity);

        tabLayout.setViewPager(pager, null);
        assertEquals("页2", titleOf(tabLayout, 2, 0));

        List<TabItem> tabItems = new ArrayList<>();
        for (String title : new String[]{"昨日", "09:00", "13:00"}) {
            TabItem item = new TabItem();
            item.setTitle(title);
            item.setStatus("即将开始");
            tabItems.add(item);
        }
        tabLayout.setViewPager(pager, tabItems);
        tabItems.get(1).setStatus("正在抢购");
        tabLayout.setTabItems(tabItems);
        assertEquals("09:00", titleOf(tabLayout, 1, 0));
        assertEquals("正在抢购", titleOf(tabLayout, 1, 1));
        assertEquals("即将开始", titleOf(tabLayout, 2, 1));

        ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
    }

    private String titleOf(CustomTabLayout tabLayout, int tab, int line) {
        LinearLayout tabView = (LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(tab);
        return ((TextView) tabView.getChildAt(line)).getText().toString();
    }
}
