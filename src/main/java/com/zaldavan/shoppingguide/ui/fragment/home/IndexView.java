/*
 * Declares the widgets an index screen exposes: a header with title and image, a view pager and
 * tab layout, a grid, an error layout, a floating ad image, a draggable view and a cut-line
 * indicator. It also exposes the host Activity and the fragment itself, typed as BaseFragment so
 * callers need no concrete class.
 */
package com.zaldavan.shoppingguide.ui.fragment.home;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavan.shoppingguide.ui.fragment.base.BaseFragment;
import com.zaldavan.shoppingguide.ui.widget.DragFloatView;
import com.zaldavan.shoppingguide.ui.widget.HackyViewPager;
import com.zaldavan.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexView {
    LinearLayout getHeaderLayout();

    TextView getTitleView();

    ImageView getHeaderImage();

    Activity getHostActivity();

    BaseFragment getFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    GridView getGridView();

    LinearLayout getErrorReloadLayout();

    ImageView getFloatAdImage();

    DragFloatView getDragView();

    View getCutLineIndicator();
}
