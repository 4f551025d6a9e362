/*
 * Declares a RecyclerView holder with one ImageView field, toCategoryDesc, which ButterKnife binds
 * to image_category_list_header1, and an onClick that does nothing.
 */
package com.zaldavan.shoppingguide.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app289434.R;

/**
 * ViewHolder 首页分类列表
 */

public class CategoryListHeader1VH extends RecyclerView.ViewHolder implements View.OnClickListener {
    @Bind(R.id.image_category_list_header1)
    ImageView toCategoryDesc;// 分类 详细介绍

    protected CategoryListHeader1VH() {
        super(null);
    }

    @Override
    public void onClick(View v) {
    }
}
