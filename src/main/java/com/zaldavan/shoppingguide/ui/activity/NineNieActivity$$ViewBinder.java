/*
 * Generated ButterKnife binder for NineNieActivity. It fills the tab container, tab row, pager and
 * back-button fields from required views by id, and unbind nulls them again.
 */
package com.zaldavan.shoppingguide.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289434.R;

public class NineNieActivity$$ViewBinder<T extends NineNieActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a type mismatch stops binding with an error naming the field.
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.linear_tab, "field 'linearTab'");
    target.linearTab = finder.castView(view, R.id.linear_tab, "field 'linearTab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.image_left_back, "field 'imageLeftBack'");
    target.imageLeftBack = finder.castView(view, R.id.image_left_back, "field 'imageLeftBack'");
    view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linearLeftBack'");
    target.linearLeftBack = finder.castView(view, R.id.linear_left_back, "field 'linearLeftBack'");
  }

  /**
   * Clears every field set in bind, including the pager used for the category pages.
   */
  @Override
  public void unbind(T target) {
    target.tab = null;
    target.linearTab = null;
    target.viewPager = null;
    target.imageLeftBack = null;
    target.linearLeftBack = null;
  }
}
