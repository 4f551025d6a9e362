/*
 * Binds the two required views of a FixFooterViewHolder, the prompt TextView and the ProgressBar,
 * by id and type. unbind clears both, so the holder drops its view references.
 */
package com.zaldavan.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289434.R;

public class FixFooterViewHolder$$ViewBinder<T extends FixFooterViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Both lookups throw if the layout lacks the id or holds a different widget type there.
        target.tv_load_prompt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_load_prompt, "field 'tv_load_prompt'"), R.id.tv_load_prompt, "field 'tv_load_prompt'");
        target.progress = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'");
    }

    @Override
    public void unbind(T target) {
        target.tv_load_prompt = null;
        target.progress = null;
    }
}
