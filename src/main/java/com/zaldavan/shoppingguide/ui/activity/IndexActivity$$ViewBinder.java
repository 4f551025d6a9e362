/*
 * Generated ButterKnife binder for IndexActivity. bind looks up each annotated view in the source
 * by its resource id and stores it in the matching package-private field of the target. unbind
 * clears those same fields, so the activity's view fields hold views only between the two calls.
 */
package com.zaldavan.shoppingguide.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289434.R;

public class IndexActivity$$ViewBinder<T extends IndexActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required. If an id is missing from the layout, findRequiredView throws, and
   * castView fails when the view's class does not match the field's declared type. The quoted
   * string names the field in that error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup: the found view is held here and then narrowed to the field's type by
    // castView.
    View view;
    view = finder.findRequiredView(source, R.id.index_radio_group, "field 'indexRadioGroup'");
    target.indexRadioGroup = finder.castView(view, R.id.index_radio_group, "field 'indexRadioGroup'");
    view = finder.findRequiredView(source, R.id.linear_index_tab_notification1, "field 'linearIndexTabNotification1'");
    target.linearIndexTabNotification1 = finder.castView(view, R.id.linear_index_tab_notification1, "field 'linearIndexTabNotification1'");
    view = finder.findRequiredView(source, R.id.linear_index_tab_notification2, "field 'linearIndexTabNotification2'");
    target.linearIndexTabNotification2 = finder.castView(view, R.id.linear_index_tab_notification2, "field 'linearIndexTabNotification2'");
    view = finder.findRequiredView(source, R.id.linear_index_tab_notification3, "field 'linearIndexTabNotification3'");
    target.linearIndexTabNotification3 = finder.castView(view, R.id.linear_index_tab_notification3, "field 'linearIndexTabNotification3'");
    view = finder.findRequiredView(source, R.id.linear_index_tab_notification4, "field 'linearIndexTabNotification4'");
    target.linearIndexTabNotification4 = finder.castView(view, R.id.linear_index_tab_notification4, "field 'linearIndexTabNotification4'");
    view = finder.findRequiredView(source, R.id.linear_index_tab_notification5, "field 'linearIndexTabNotification5'");
    target.linearIndexTabNotification5 = finder.castView(view, R.id.linear_index_tab_notification5, "field 'linearIndexTabNotification5'");
    view = finder.findRequiredView(source, R.id.image_index_ad_reminder, "field 'imageIndexAdReminder'");
    target.imageIndexAdReminder = finder.castView(view, R.id.image_index_ad_reminder, "field 'imageIndexAdReminder'");
    view = finder.findRequiredView(source, R.id.image_index_ad_close, "field 'imageIndexAdClose'");
    target.imageIndexAdClose = finder.castView(view, R.id.image_index_ad_close, "field 'imageIndexAdClose'");
    view = finder.findRequiredView(source, R.id.linear_index_ad_close, "field 'linearIndexAdClose'");
    target.linearIndexAdClose = finder.castView(view, R.id.linear_index_ad_close, "field 'linearIndexAdClose'");
    // The ad container is bound last. An exception stops bind at the first missing view, so fields
    // later in the list stay unset.
    view = finder.findRequiredView(source, R.id.relative_index_ad_base, "field 'relativeIndexAdBase'");
    target.relativeIndexAdBase = finder.castView(view, R.id.relative_index_ad_base, "field 'relativeIndexAdBase'");
  }

  /**
   * Sets every field assigned in bind back to null, so the activity no longer holds its views.
   * They must be bound again before any further use.
   */
  @Override
  public void unbind(T target) {
    target.indexRadioGroup = null;
    target.linearIndexTabNotification1 = null;
    target.linearIndexTabNotification2 = null;
    target.linearIndexTabNotification3 = null;
    target.linearIndexTabNotification4 = null;
    target.linearIndexTabNotification5 = null;
    target.imageIndexAdReminder = null;
    target.imageIndexAdClose = null;
    target.linearIndexAdClose = null;
    target.relativeIndexAdBase = null;
  }
}
