/*
 * Connects SnapUpGoodsListGridVH's view fields to the views in a row layout for ButterKnife. bind
 * looks up each of the eight views by resource id inside source and casts it into the matching
 * package-private field of the target. unbind clears the same eight fields. Any field added to the
 * holder with @Bind needs a matching lookup here and a null-out in unbind.
 */
package com.zaldavan.shoppingguide.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289434.R;

public class SnapUpGoodsListGridVH$$ViewBinder<T extends com.zaldavan.shoppingguide.adapter.holder.SnapUpGoodsListGridVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an exception naming the quoted field if the layout has no
        // view with this id. A layout without one of these ids therefore fails at bind time rather
        // than leaving a null field.
        view = finder.findRequiredView(source, R.id.item_snap_recycler_image_goods_pic, "field 'item_snap_recycler_image_goods_pic'");
        // castView converts the found view to the field's declared type. A layout view of the
        // wrong widget class fails here, and the message quotes the same field description.
        target.item_snap_recycler_image_goods_pic = finder.castView(view, R.id.item_snap_recycler_image_goods_pic, "field 'item_snap_recycler_image_goods_pic'");
        view = finder.findRequiredView(source, R.id.item_snap_recycler_tv_goods_coupon, "field 'item_snap_recycler_tv_goods_coupon'");
        target.item_snap_recycler_tv_goods_coupon = finder.castView(view, R.id.item_snap_recycler_tv_goods_coupon, "field 'item_snap_recycler_tv_goods_coupon'");
        view = finder.findRequiredView(source, R.id.item_snap_recycler_linear_new_flag, "field 'item_snap_recycler_linear_new_flag'");
        target.item_snap_recycler_linear_new_flag = finder.castView(view, R.id.item_snap_recycler_linear_new_flag, "field 'item_snap_recycler_linear_new_flag'");
        view = finder.findRequiredView(source, R.id.item_snap_recycler_linear_video_tag, "field 'item_snap_recycler_linear_video_tag'");
        target.item_snap_recycler_linear_video_tag = finder.castView(view, R.id.item_snap_recycler_linear_video_tag, "field 'item_snap_recycler_linear_video_tag'");
        view = finder.findRequiredView(source, R.id.item_snap_recycler_tv_goods_name, "field 'item_snap_recycler_tv_goods_name'");
        target.item_snap_recycler_tv_goods_name = finder.castView(view, R.id.item_snap_recycler_tv_goods_name, "field 'item_snap_recycler_tv_goods_name'");
        view = finder.findRequiredView(source, R.id.item_snap_recycler_tv_goods_price, "field 'item_snap_recycler_tv_goods_price'");
        target.item_snap_recycler_tv_goods_price = finder.castView(view, R.id.item_snap_recycler_tv_goods_price, "field 'item_snap_recycler_tv_goods_price'");
        view = finder.findRequiredView(source, R.id.item_snap_recycler_rank, "field 'item_snap_recycler_rank'");
        target.item_snap_recycler_rank = finder.castView(view, R.id.item_snap_recycler_rank, "field 'item_snap_recycler_rank'");
        view = finder.findRequiredView(source, R.id.item_snap_recycler_tv_sale_num, "field 'item_snap_recycler_tv_sale_num'");
        target.item_snap_recycler_tv_sale_num = finder.castView(view, R.id.item_snap_recycler_tv_sale_num, "field 'item_snap_recycler_tv_sale_num'");
    }

    @Override
    public void unbind(T target) {
        target.item_snap_recycler_image_goods_pic = null;
        target.item_snap_recycler_tv_goods_coupon = null;
        target.item_snap_recycler_linear_new_flag = null;
        target.item_snap_recycler_linear_video_tag = null;
        target.item_snap_recycler_tv_goods_name = null;
        target.item_snap_recycler_tv_goods_price = null;
        target.item_snap_recycler_rank = null;
        target.item_snap_recycler_tv_sale_num = null;
    }
}
