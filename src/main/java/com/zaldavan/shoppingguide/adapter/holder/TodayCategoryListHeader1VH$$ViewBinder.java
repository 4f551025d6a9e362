/*
 * Connects TodayCategoryListHeader1VH's toCategoryDesc field to the image view with id
 * image_category_list_header1 for ButterKnife, and clears that field again in unbind.
 */
package com.zaldavan.shoppingguide.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289434.R;

public class TodayCategoryListHeader1VH$$ViewBinder<T extends com.zaldavan.shoppingguide.adapter.holder.TodayCategoryListHeader1VH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Throws, quoting 'toCategoryDesc', if the header layout lacks this id.
        view = finder.findRequiredView(source, R.id.image_category_list_header1, "field 'toCategoryDesc'");
        target.toCategoryDesc = finder.castView(view, R.id.image_category_list_header1, "field 'toCategoryDesc'");
    }

    @Override
    public void unbind(T target) {
        target.toCategoryDesc = null;
    }
}
