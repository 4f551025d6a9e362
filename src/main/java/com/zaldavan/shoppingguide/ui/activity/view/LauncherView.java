/*
 * Exposes launcher screen widgets to a presenter: a goods image, a label, an animated HTextView,
 * and a skip layout with a countdown text.
 */
package com.zaldavan.shoppingguide.ui.activity.view;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hanks.htextview.HTextView;

public interface LauncherView
{
  ImageView getGoodsImage();

  Activity getActivity();

  TextView getLabelText();

  HTextView getTypeText();

  LinearLayout getSkipLayout();

  TextView getCountdownText();
}
