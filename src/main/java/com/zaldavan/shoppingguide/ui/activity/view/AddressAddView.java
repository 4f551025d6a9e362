/*
 * Extends the grid-list contract with an empty-state area (layout, reminder text, recommendation
 * list and shopping button) and a loading layout with its text.
 */
package com.zaldavan.shoppingguide.ui.activity.view;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldavan.shoppingguide.ui.activity.view.list.GridListView;

public interface AddressAddView extends GridListView
{
  RelativeLayout getEmptyLayout();

  Button getToShoppingButton();

  RecyclerView getEmptyRecommendRecycler();

  TextView getEmptyReminderText();

  LinearLayout getLoadingLayout();

  TextView getLoadingText();
}
