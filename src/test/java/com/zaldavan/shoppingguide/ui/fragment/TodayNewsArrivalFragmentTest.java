package com.zaldavan.shoppingguide.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.ShadowDrawableInflater;
import com.zaldavan.shoppingguide.ShadowPlatformDependent;
import com.zaldavan.shoppingguide.TestGuideApplication;
import com.zaldavan.shoppingguide.adapter.TodayNewsArrivalAdapter;
import com.zaldavan.shoppingguide.data2.TodayGoodsNewsDaoImpl;
import com.zaldavan.shoppingguide.model.db.Today_Goods_News;
import com.zaldavan.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

/**
 * 首页“上新”页
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPlatformDependent.class, ShadowDrawableInflater.class}, instrumentedPackages = "rx.internal.util")
public class TodayNewsArrivalFragmentTest {

    @Test
    public void explore() throws Exception {
        Today_Goods_News cached = new Today_Goods_News();
        cached.setG_id("999");
        cached.setTitle("缓存商品");
        cached.setPrice("9.90");
        cached.setCoupon_value("5");
        cached.setSell_num("10");
        new TodayGoodsNewsDaoImpl().insertAll(Collections.singletonList(cached));
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.swipe_target);
        TodayNewsArrivalAdapter adapter = (TodayNewsArrivalAdapter) list.getAdapter();
        System.out.println("EXP cached count=" + adapter.getItemCount() + " g1=" + adapter.getGoods(1).getTitle());
        TestGuideApplication.waitFor(() -> TestGuideApplication.server.routes.contains("home/recommend") && adapter.getGoods(1).getId().equals("1001"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("EXP count=" + adapter.getItemCount() + " children=" + list.getChildCount() + " size=" + list.getWidth() + "x" + list.getHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
            System.out.println("EXP child " + i + " " + h.getClass().getSimpleName() + " pos=" + h.getAdapterPosition() + " h=" + h.itemView.getHeight());
        }
        System.out.println("EXP total=" + ((TextView) activity.findViewById(R.id.header_news_arrival_tv_total)).getText());
        System.out.println("EXP flashVis=" + activity.findViewById(R.id.header_news_arrival_newsflash_base).getVisibility() + " posterVis=" + activity.findViewById(R.id.header_news_arrival_banner_ad_base).getVisibility());
        System.out.println("EXP nav=" + ((android.widget.GridView) activity.findViewById(R.id.grid_news_arrival_navigation)).getChildCount());
        System.out.println("EXP hot=" + ((RecyclerView) activity.findViewById(R.id.header_news_arrival_recycler_hot)).getChildCount());
        System.out.println("EXP news db=" + new TodayGoodsNewsDaoImpl().query("id=id", "id").size());
    }
}
