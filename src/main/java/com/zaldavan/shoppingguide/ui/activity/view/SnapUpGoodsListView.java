/*
 * Grid-list contract with an added loading layout and its text.
 */
package com.zaldavan.shoppingguide.ui.activity.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavan.shoppingguide.ui.activity.view.list.GridListView;

public interface SnapUpGoodsListView extends GridListView
{
  LinearLayout getLoadingLayout();

  TextView getLoadingText();
}
