/*
 * Declares a RecyclerView holder with no view fields and an onClick that does nothing.
 */
package com.zaldavan.shoppingguide.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder 首页分类列表
 */

public class CategoryListHeader2VH extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected CategoryListHeader2VH() {
        super(null);
    }

    @Override
    public void onClick(View v) {
    }
}
