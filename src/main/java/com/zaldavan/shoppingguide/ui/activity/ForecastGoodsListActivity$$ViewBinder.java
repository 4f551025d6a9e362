/*
 * Connects the screen's layout views to the matching fields of a ForecastGoodsListActivity and
 * later drops those references. bind runs through a fixed list of pairs: for each one, the Finder
 * looks up a view id inside source and casts the view to the field's type. unbind sets every one
 * of those fields back to null. bind must run after the layout exists, because each lookup is
 * required. unbind leaves the target with null fields, so view code on it must not run again until
 * the next bind.
 */
package com.zaldavan.shoppingguide.ui.activity;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289434.R;

/**
 * Each pair below uses findRequiredView, so a missing id stops binding with an error that quotes
 * the "field '…'" text. castView then checks the view against the field's declared type, such as
 * TextView or RecyclerView.
 */
public class ForecastGoodsListActivity$$ViewBinder<T extends ForecastGoodsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The description string passed to both calls only ends up in error messages, so it should
        // match the field name when a field is renamed.
        target.tvGoodsListTitle = finder.castView(finder.findRequiredView(source, R.id.tv_goods_list_title, "field 'tvGoodsListTitle'"), R.id.tv_goods_list_title, "field 'tvGoodsListTitle'");
        target.imageLeftBack = finder.castView(finder.findRequiredView(source, R.id.image_left_back, "field 'imageLeftBack'"), R.id.image_left_back, "field 'imageLeftBack'");
        target.linearLeftBack = finder.castView(finder.findRequiredView(source, R.id.linear_left_back, "field 'linearLeftBack'"), R.id.linear_left_back, "field 'linearLeftBack'");
        // The goods list RecyclerView is looked up by swipe_target, not by a goods-list id, so
        // renaming that id also breaks the SwipeToLoadLayout's child lookup.
        target.recyclerGoodsList = finder.castView(finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
        target.mSwipeToLoadLayout = finder.castView(finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.relativeFloatBtn = finder.castView(finder.findRequiredView(source, R.id.relative_float_btn, "field 'relativeFloatBtn'"), R.id.relative_float_btn, "field 'relativeFloatBtn'");
        target.linearFloatBtnNum = finder.castView(finder.findRequiredView(source, R.id.linear_float_btn_num, "field 'linearFloatBtnNum'"), R.id.linear_float_btn_num, "field 'linearFloatBtnNum'");
        target.tvFloatBtnNumCurrent = finder.castView(finder.findRequiredView(source, R.id.tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'"), R.id.tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'");
        target.tvFloatBtnNumTotal = finder.castView(finder.findRequiredView(source, R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'"), R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'");
        target.linearFloatBtnToTop = finder.castView(finder.findRequiredView(source, R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'"), R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'");
        target.imageErrorReminder = finder.castView(finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.tvErrorReminder = finder.castView(finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
        target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearLoading = finder.castView(finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
        // The loading message text uses the shared custom_dialog_progress_message id, so the
        // layout must include a view with that id.
        target.tvLoadingMessage = finder.castView(finder.findRequiredView(source, R.id.custom_dialog_progress_message, "field 'tvLoadingMessage'"), R.id.custom_dialog_progress_message, "field 'tvLoadingMessage'");
        target.linearEmptyRecommendTop = finder.castView(finder.findRequiredView(source, R.id.linear_empty_recommend_top, "field 'linearEmptyRecommendTop'"), R.id.linear_empty_recommend_top, "field 'linearEmptyRecommendTop'");
        target.btnEmptyToShopping = finder.castView(finder.findRequiredView(source, R.id.btn_empty_to_shopping, "field 'btnEmptyToShopping'"), R.id.btn_empty_to_shopping, "field 'btnEmptyToShopping'");
        target.linearEmptyRecommendTag = finder.castView(finder.findRequiredView(source, R.id.linear_empty_recommend_tag, "field 'linearEmptyRecommendTag'"), R.id.linear_empty_recommend_tag, "field 'linearEmptyRecommendTag'");
        target.recyclerEmptyRecommend = finder.castView(finder.findRequiredView(source, R.id.recycler_empty_recommend, "field 'recyclerEmptyRecommend'"), R.id.recycler_empty_recommend, "field 'recyclerEmptyRecommend'");
        target.relativeEmptyBase = finder.castView(finder.findRequiredView(source, R.id.relative_empty_base, "field 'relativeEmptyBase'"), R.id.relative_empty_base, "field 'relativeEmptyBase'");
        target.tvEmptyReminder = finder.castView(finder.findRequiredView(source, R.id.tv_empty_reminder, "field 'tvEmptyReminder'"), R.id.tv_empty_reminder, "field 'tvEmptyReminder'");
        // The two empty-state reminder texts are the last pair; any field added to the activity
        // needs its own pair here and a matching null in unbind.
        target.tvEmptyReminderSub = finder.castView(finder.findRequiredView(source, R.id.tv_empty_reminder_sub, "field 'tvEmptyReminderSub'"), R.id.tv_empty_reminder_sub, "field 'tvEmptyReminderSub'");
    }

    /**
     * unbind clears the fields in the same order and with the same count as bind, so the activity
     * stops holding the view tree.
     */
    @Override
    public void unbind(T target) {
        target.tvGoodsListTitle = null;
        target.imageLeftBack = null;
        target.linearLeftBack = null;
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.relativeFloatBtn = null;
        target.linearFloatBtnNum = null;
        target.tvFloatBtnNumCurrent = null;
        target.tvFloatBtnNumTotal = null;
        target.linearFloatBtnToTop = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.linearLoading = null;
        target.tvLoadingMessage = null;
        target.linearEmptyRecommendTop = null;
        target.btnEmptyToShopping = null;
        target.linearEmptyRecommendTag = null;
        target.recyclerEmptyRecommend = null;
        target.relativeEmptyBase = null;
        target.tvEmptyReminder = null;
        target.tvEmptyReminderSub = null;
    }
}
