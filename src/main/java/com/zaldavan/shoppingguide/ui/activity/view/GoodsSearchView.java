/*
 * Grid-list contract for a search screen: a keyword input and keyword result area, history and hot
 * tag flows with a history-clear control, a result area with a count and a sort radio group, a
 * list/grid toggle and layout, recommendations, and a loading layout with text.
 */
package com.zaldavan.shoppingguide.ui.activity.view;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zaldavan.shoppingguide.ui.activity.view.list.GridListView;
import com.zaldavan.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public interface GoodsSearchView extends GridListView
{
  RelativeLayout getResultLayout();

  LinearLayout getHistoryLayout();

  LinearLayout getClearHistoryLayout();

  TagFlowLayout getHistoryTagLayout();

  TextView getResultNumText();

  LinearLayout getResetLayout();

  LinearLayout getLoadingLayout();

  RecyclerView getRecommendRecyclerView();

  LinearLayout getListGridLayout();

  TextView getKeywordText();

  RelativeLayout getRecommendLayout();

  TextView getLoadingText();

  TagFlowLayout getHotTagLayout();

  RadioGroup getSortGroup();

  LinearLayout getKeywordResultLayout();

  CleanableEditText getKeywordInput();

  RadioButton getDefaultRadio();

  LinearLayout getSearchLayout();

  LinearLayout getHotLayout();

  ToggleButton getListGridToggle();
}
