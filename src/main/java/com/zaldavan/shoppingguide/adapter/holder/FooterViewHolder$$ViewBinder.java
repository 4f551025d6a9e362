/*
 * Binds the three required footer views (progress bar, prompt text and network-error image) onto a
 * FooterViewHolder and clears them on unbind. bind throws if any id is missing or has another
 * widget type, so the footer layout must contain all three.
 */
package com.zaldavan.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289434.R;

public class FooterViewHolder$$ViewBinder<T extends FooterViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.progress = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'");
        target.tv_load_prompt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_load_prompt, "field 'tv_load_prompt'"), R.id.tv_load_prompt, "field 'tv_load_prompt'");
        target.image_net_error_wifi = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_net_error_wifi, "field 'image_net_error_wifi'"), R.id.image_net_error_wifi, "field 'image_net_error_wifi'");
    }

    /**
     * After unbind, setLoadState would throw on these null fields until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.progress = null;
        target.tv_load_prompt = null;
        target.image_net_error_wifi = null;
    }
}
