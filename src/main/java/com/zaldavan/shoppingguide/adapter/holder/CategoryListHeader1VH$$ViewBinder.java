/*
 * Connects CategoryListHeader1VH's single image field to the view with id
 * image_category_list_header1 and releases it on unbind.
 */
package com.zaldavan.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289434.R;

public class CategoryListHeader1VH$$ViewBinder<T extends CategoryListHeader1VH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails with the quoted description if the layout lacks this id. The view
        // is then cast to ImageView, the field's type.
        target.toCategoryDesc = finder.castView((View) finder.findRequiredView(source, R.id.image_category_list_header1, "field 'toCategoryDesc'"), R.id.image_category_list_header1, "field 'toCategoryDesc'");
    }

    @Override
    public void unbind(T target) {

        target.toCategoryDesc = null;
    }
}
