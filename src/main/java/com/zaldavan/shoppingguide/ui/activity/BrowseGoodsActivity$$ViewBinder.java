/*
 * Binds BrowseGoodsActivity's annotated widget fields to views found by id in its layout, and
 * clears them again. bind fills fifteen fields, each with a required lookup and a typed cast.
 * unbind sets the same fifteen fields back to null.
 */
package com.zaldavan.shoppingguide.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289434.R;

/**
 * T is the activity or a subclass of it; the fields assigned here are package-private there, so
 * this binder has to share its package.
 */
public class BrowseGoodsActivity$$ViewBinder<T extends com.zaldavan.shoppingguide.ui.activity.BrowseGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each pair of lines below looks up a view by id and casts it to the field's declared type,
    // using the field name as the error text.
    View view;
    // findRequiredView fails when the id is absent from the source, so every one of these views
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linearLeftBack'");
    target.linearLeftBack = finder.castView(view, R.id.linear_left_back, "field 'linearLeftBack'");
    view = finder.findRequiredView(source, R.id.tv_foot_goods_title, "field 'tvFootGoodsTitle'");
    target.tvFootGoodsTitle = finder.castView(view, R.id.tv_foot_goods_title, "field 'tvFootGoodsTitle'");
    view = finder.findRequiredView(source, R.id.linear_foot_goods_clear, "field 'linearFootGoodsClear'");
    target.linearFootGoodsClear = finder.castView(view, R.id.linear_foot_goods_clear, "field 'linearFootGoodsClear'");
    // The field and id names differ here: swipe_target fills recyclerFootGoods.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerFootGoods'");
    target.recyclerFootGoods = finder.castView(view, R.id.swipe_target, "field 'recyclerFootGoods'");
    // mSwipeToLoadLayout gets its refresh listener later, in the activity's initData.
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.tv_fix_width, "field 'tvFixWidth'");
    target.tvFixWidth = finder.castView(view, R.id.tv_fix_width, "field 'tvFixWidth'");
    view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
    target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
    view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
    view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
    target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
    // Likewise, custom_dialog_progress_message fills tvLoadingMessage.
    view = finder.findRequiredView(source, R.id.custom_dialog_progress_message, "field 'tvLoadingMessage'");
    target.tvLoadingMessage = finder.castView(view, R.id.custom_dialog_progress_message, "field 'tvLoadingMessage'");
    view = finder.findRequiredView(source, R.id.btn_empty_to_shopping, "field 'btnEmptyToShopping'");
    target.btnEmptyToShopping = finder.castView(view, R.id.btn_empty_to_shopping, "field 'btnEmptyToShopping'");
    view = finder.findRequiredView(source, R.id.recycler_empty_recommend, "field 'recyclerEmptyRecommend'");
    target.recyclerEmptyRecommend = finder.castView(view, R.id.recycler_empty_recommend, "field 'recyclerEmptyRecommend'");
    view = finder.findRequiredView(source, R.id.relative_empty_base, "field 'relativeEmptyBase'");
    target.relativeEmptyBase = finder.castView(view, R.id.relative_empty_base, "field 'relativeEmptyBase'");
  }

  /**
   * Nulls exactly the fields that bind set, so the activity stops holding these views; any use
   * after this point sees null.
   */
  @Override
  public void unbind(T target) {
    target.linearLeftBack = null;
    target.tvFootGoodsTitle = null;
    target.linearFootGoodsClear = null;
    target.recyclerFootGoods = null;
    target.mSwipeToLoadLayout = null;
    target.tvFixWidth = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
    target.linearLoading = null;
    target.tvLoadingMessage = null;
    target.btnEmptyToShopping = null;
    target.recyclerEmptyRecommend = null;
    target.relativeEmptyBase = null;
  }
}
