/*
 * Binds the single required relative_empty_base view of an EmptyViewHolder by id and clears it on
 * unbind. A missing id, or a view that is not a RelativeLayout, makes bind throw.
 */
package com.zaldavan.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289434.R;

public class EmptyViewHolder$$ViewBinder<T extends EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.relative_empty_base = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.relative_empty_base, "field 'relative_empty_base'"), R.id.relative_empty_base, "field 'relative_empty_base'");
    }
    @Override public void unbind(T target) {
        target.relative_empty_base = null;
    }
}
