/*
 * Generated ButterKnife binder for LauncherActivity. bind finds each required splash view by id in
 * the source, casts it to its field's type and assigns it to the target. unbind nulls the same
 * fields.
 */
package com.zaldavan.shoppingguide.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289434.R;

public class LauncherActivity$$ViewBinder<T extends LauncherActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Any missing id, or a view whose class does not match its field, raises an error that names the
   * field from the quoted string. Fields after the failing one stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_launcher_goods, "field 'imageLauncherGoods'");
    target.imageLauncherGoods = finder.castView(view, R.id.image_launcher_goods, "field 'imageLauncherGoods'");
    view = finder.findRequiredView(source, R.id.image_launcher_app_icon, "field 'imageLauncherAppIcon'");
    target.imageLauncherAppIcon = finder.castView(view, R.id.image_launcher_app_icon, "field 'imageLauncherAppIcon'");
    view = finder.findRequiredView(source, R.id.tv_launcher_app_name, "field 'tvLauncherAppName'");
    target.tvLauncherAppName = finder.castView(view, R.id.tv_launcher_app_name, "field 'tvLauncherAppName'");
    view = finder.findRequiredView(source, R.id.tv_launcher_slog, "field 'tvLauncherSlog'");
    target.tvLauncherSlog = finder.castView(view, R.id.tv_launcher_slog, "field 'tvLauncherSlog'");
    view = finder.findRequiredView(source, R.id.tv_launcher_display_second, "field 'tvLauncherDisplaySecond'");
    target.tvLauncherDisplaySecond = finder.castView(view, R.id.tv_launcher_display_second, "field 'tvLauncherDisplaySecond'");
    view = finder.findRequiredView(source, R.id.linear_launcher_skip, "field 'linearLauncherSkip'");
    target.linearLauncherSkip = finder.castView(view, R.id.linear_launcher_skip, "field 'linearLauncherSkip'");
    // The animated app-name view is cast to HTextView, so the layout element with this id must be
    // of that type.
    view = finder.findRequiredView(source, R.id.htv_app_name, "field 'htvAppName'");
    target.htvAppName = finder.castView(view, R.id.htv_app_name, "field 'htvAppName'");
  }

  /**
   * Clears every reference set in bind, so the getters in LauncherActivity return null until it is
   * bound again.
   */
  @Override
  public void unbind(T target) {
    target.imageLauncherGoods = null;
    target.imageLauncherAppIcon = null;
    target.tvLauncherAppName = null;
    target.tvLauncherSlog = null;
    target.tvLauncherDisplaySecond = null;
    target.linearLauncherSkip = null;
    target.htvAppName = null;
  }
}
