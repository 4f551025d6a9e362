/*
 * Connects five views in a DdqActivity's layout to that activity's package-visible fields, and
 * disconnects them again later. In bind, each view is looked up by resource id and then cast to
 * the type of the field it fills. The quoted field name is passed along so that an error can say
 * which view it concerns. In unbind, every field that bind filled is set back to null.
 */
package com.zaldavan.shoppingguide.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.ui.widget.HackyViewPager;

/**
 * ButterKnife ViewBinder 工具类代码自动生成
 */
public class DdqActivity$$ViewBinder<T extends com.zaldavan.shoppingguide.ui.activity.DdqActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails straight away if the id is not in the layout, so a missing view
        // shows up when the screen is bound rather than as a later null.
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
        target.tab = finder.castView(view, R.id.tab, "field 'tab'");
        view = finder.findRequiredView(source, R.id.tv_ddq_list_title, "field 'tvDdqListTitle'");
        target.tvDdqListTitle = finder.castView(view, R.id.tv_ddq_list_title, "field 'tvDdqListTitle'");
        view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linearLeftBack'");
        target.linearLeftBack = finder.castView(view, R.id.linear_left_back, "field 'linearLeftBack'");
        view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
        target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
    }

    @Override
    public void unbind(T target) {
        // Setting these to null means the activity no longer holds its views once binding is
        // undone.
        target.viewpager = null;
        target.tab = null;
        target.tvDdqListTitle = null;
        target.linearLeftBack = null;
        target.linearLoading = null;
    }
}
