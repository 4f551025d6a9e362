/*
 * Connects CategoryListVH's six view fields, a picture, coupon, new-item flag, title, price and
 * sales count, to the views of its item layout. bind asks the Finder for each view by resource id
 * in the source. It fails with the quoted field description when a view is missing, and casts the
 * view to the field's type. unbind sets the same six fields back to null.
 */
package com.zaldavan.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289434.R;

/**
 * The bound on T lets one binder serve CategoryListVH and any subclass of it.
 */
public class CategoryListVH$$ViewBinder<T extends CategoryListVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails instead of returning null, so a layout missing one of these six
        // ids fails here rather than at first use.
        target.item_normal_recycler_image_goods_pic = finder.castView((View) finder.findRequiredView(source, R.id.item_normal_recycler_image_goods_pic, "field 'item_normal_recycler_image_goods_pic'"), R.id.item_normal_recycler_image_goods_pic, "field 'item_normal_recycler_image_goods_pic'");
        target.item_normal_recycler_tv_goods_coupon = finder.castView((View) finder.findRequiredView(source, R.id.item_normal_recycler_tv_goods_coupon, "field 'item_normal_recycler_tv_goods_coupon'"), R.id.item_normal_recycler_tv_goods_coupon, "field 'item_normal_recycler_tv_goods_coupon'");
        target.item_normal_recycler_linear_new_flag = finder.castView((View) finder.findRequiredView(source, R.id.item_normal_recycler_linear_new_flag, "field 'item_normal_recycler_linear_new_flag'"), R.id.item_normal_recycler_linear_new_flag, "field 'item_normal_recycler_linear_new_flag'");
        target.item_normal_recycler_tv_goods_name = finder.castView((View) finder.findRequiredView(source, R.id.item_normal_recycler_tv_goods_name, "field 'item_normal_recycler_tv_goods_name'"), R.id.item_normal_recycler_tv_goods_name, "field 'item_normal_recycler_tv_goods_name'");
        target.item_normal_recycler_tv_goods_price = finder.castView((View) finder.findRequiredView(source, R.id.item_normal_recycler_tv_goods_price, "field 'item_normal_recycler_tv_goods_price'"), R.id.item_normal_recycler_tv_goods_price, "field 'item_normal_recycler_tv_goods_price'");
        target.item_normal_recycler_tv_sale_num = finder.castView((View) finder.findRequiredView(source, R.id.item_normal_recycler_tv_sale_num, "field 'item_normal_recycler_tv_sale_num'"), R.id.item_normal_recycler_tv_sale_num, "field 'item_normal_recycler_tv_sale_num'");
    }

    @Override
    public void unbind(T target) {

        // Keep this list matched to the one in bind: a field set there but not nulled here keeps
        // its view after unbind.
        target.item_normal_recycler_image_goods_pic = null;
        target.item_normal_recycler_tv_goods_coupon = null;
        target.item_normal_recycler_linear_new_flag = null;
        target.item_normal_recycler_tv_goods_name = null;
        target.item_normal_recycler_tv_goods_price = null;
        target.item_normal_recycler_tv_sale_num = null;
    }
}
