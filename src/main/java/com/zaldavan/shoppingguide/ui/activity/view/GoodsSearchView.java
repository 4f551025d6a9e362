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
  RelativeLayout getPriceFilterLayout();

  LinearLayout getSelectedLayout();

  LinearLayout getFooterLayout();

  TagFlowLayout getSizeTagLayout();

  TextView getConfirmText();

  LinearLayout getResetLayout();

  LinearLayout getEmptyLayout();

  RecyclerView getFilterRecycler();

  LinearLayout getCategoryLayout();

  TextView getResetText();

  RelativeLayout getBrandFilterLayout();

  TextView getEmptyHintText();

  TagFlowLayout getTagFlowLayout();

  RadioGroup getSortGroup();

  LinearLayout getFilterPanel();

  CleanableEditText getFilterInput();

  RadioButton getDefaultRadio();

  LinearLayout getConfirmLayout();

  LinearLayout getTagContainer();

  ToggleButton getExpandToggle();
}
