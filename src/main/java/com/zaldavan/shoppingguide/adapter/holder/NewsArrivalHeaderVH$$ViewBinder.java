/*
 * Binds the seven @Bind fields of NewsArrivalHeaderVH to views in a view tree and clears them
 * again. bind finds each id through the ButterKnife finder, casts the view to the field's type and
 * assigns it; unbind sets the same fields back to null. The two ConvenientBanner fields are not
 * handled here, because the holder's constructor looks them up itself with findViewById.
 */
package com.zaldavan.shoppingguide.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.ui.widget.NoScrollGridView;
import com.zaldavan.shoppingguide.ui.widget.newsflash.NewsFlashView;

public class NewsArrivalHeaderVH$$ViewBinder<T extends NewsArrivalHeaderVH> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView, so a layout missing any of the seven ids fails
     * at bind time with the field name in the message instead of leaving a null field; castView
     * then checks that the view has the declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.grid_news_arrival_navigation = (NoScrollGridView) finder.castView((View) finder.findRequiredView(source, R.id.grid_news_arrival_navigation,
                "field 'grid_news_arrival_navigation'"), R.id.grid_news_arrival_navigation, "field 'grid_news_arrival_navigation'");
        target.linear_news_arrival_navigation = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_news_arrival_navigation,
                "field 'linear_news_arrival_navigation'"), R.id.linear_news_arrival_navigation, "field 'linear_news_arrival_navigation'");
        target.header_news_arrival_newsflash_base = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.header_news_arrival_newsflash_base,
                "field 'header_news_arrival_newsflash_base'"), R.id.header_news_arrival_newsflash_base,
                "field 'header_news_arrival_newsflash_base'");
        target.header_news_arrival_newsflash = (NewsFlashView) finder.castView((View) finder.findRequiredView(source,
                R.id.header_news_arrival_newsflash,
                "field 'header_news_arrival_newsflash'"), R.id.header_news_arrival_newsflash,
                "field 'header_news_arrival_newsflash'");
        target.header_news_arrival_banner_ad_base = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.header_news_arrival_banner_ad_base, "field 'header_news_arrival_banner_ad_base'"),
                R.id.header_news_arrival_banner_ad_base, "field 'header_news_arrival_banner_ad_base'");
        // The field name mRecyclerViewHot differs from its id header_news_arrival_recycler_hot, so
        // the description strings name the field, not the id.
        target.mRecyclerViewHot = (RecyclerView) finder.castView((View) finder.findRequiredView(source,
                R.id.header_news_arrival_recycler_hot, "field 'mRecyclerViewHot'"), R.id.header_news_arrival_recycler_hot,
                "field 'mRecyclerViewHot'");
        target.mTvTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id
                .header_news_arrival_tv_total, "field 'mTvTotal'"), R.id.header_news_arrival_tv_total, "field 'mTvTotal'");
    }

    /**
     * Clears the same fields that bind set, in the same order, so the holder no longer references
     * the views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.grid_news_arrival_navigation = null;
        target.linear_news_arrival_navigation = null;
        target.header_news_arrival_newsflash_base = null;
        target.header_news_arrival_newsflash = null;
        target.header_news_arrival_banner_ad_base = null;
        target.mRecyclerViewHot = null;
        target.mTvTotal = null;
    }
}
