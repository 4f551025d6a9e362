/*
 * Wires the views of a goods list row to the fields of a DdqGoodsListVH and releases them again.
 * bind takes a finder and a source (the row view), looks up each of eleven required views by
 * resource id and casts it to the field's declared type. unbind clears the same eleven fields.
 * bind must run before the holder touches any of these fields, and after unbind they are all null.
 */
package com.zaldavan.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289434.R;

/**
 * Typed to DdqGoodsListVH or any subclass, so the same assignments serve holders that extend it.
 * The target fields are package-private, so this class has to sit in the same package to write
 * them.
 */
public class DdqGoodsListVH$$ViewBinder<T extends DdqGoodsListVH> implements ButterKnife.ViewBinder<T> {
    /**
     * Each assignment runs findRequiredView and then castView. A missing id, or a view of another
     * widget type, makes ButterKnife throw with the quoted field description, so the row layout
     * must contain every one of these ids with a matching type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.item_recycler_image_goods_pic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_recycler_image_goods_pic, "field 'item_recycler_image_goods_pic'"), R.id.item_recycler_image_goods_pic, "field 'item_recycler_image_goods_pic'");
        target.item_recycler_tv_goods_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_recycler_tv_goods_name, "field 'item_recycler_tv_goods_name'"), R.id.item_recycler_tv_goods_name, "field 'item_recycler_tv_goods_name'");
        target.item_recycler_tv_goods_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_recycler_tv_goods_price, "field 'item_recycler_tv_goods_price'"), R.id.item_recycler_tv_goods_price, "field 'item_recycler_tv_goods_price'");
        target.item_recycler_tv_goods_price_coupon = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_recycler_tv_goods_price_coupon, "field 'item_recycler_tv_goods_price_coupon'"), R.id.item_recycler_tv_goods_price_coupon, "field 'item_recycler_tv_goods_price_coupon'");
        target.item_recycler_tv_goods_volume = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_recycler_tv_goods_volume, "field 'item_recycler_tv_goods_volume'"), R.id.item_recycler_tv_goods_volume, "field 'item_recycler_tv_goods_volume'");
        // The brand background and the status container are cast to LinearLayout, so the layout
        // must use a LinearLayout or a subclass for these ids, not just any ViewGroup.
        target.item_recycler_linea_goods_brand_bac = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_recycler_linea_goods_brand_bac, "field 'item_recycler_linea_goods_brand_bac'"), R.id.item_recycler_linea_goods_brand_bac, "field 'item_recycler_linea_goods_brand_bac'");
        target.item_recycler_tv_goods_brand = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_recycler_tv_goods_brand, "field 'item_recycler_tv_goods_brand'"), R.id.item_recycler_tv_goods_brand, "field 'item_recycler_tv_goods_brand'");
        target.item_recycler_image_goods_brand = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_recycler_image_goods_brand, "field 'item_recycler_image_goods_brand'"), R.id.item_recycler_image_goods_brand, "field 'item_recycler_image_goods_brand'");
        target.item_recycler_linear_goods_status = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_recycler_linear_goods_status, "field 'item_recycler_linear_goods_status'"), R.id.item_recycler_linear_goods_status, "field 'item_recycler_linear_goods_status'");
        target.item_recycler_tv_goods_status = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_recycler_tv_goods_status, "field 'item_recycler_tv_goods_status'"), R.id.item_recycler_tv_goods_status, "field 'item_recycler_tv_goods_status'");
        target.linear_goods_tag_list_bac = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_goods_tag_list_bac, "field 'linear_goods_tag_list_bac'"), R.id.linear_goods_tag_list_bac, "field 'linear_goods_tag_list_bac'");
    }

    /**
     * Drops every reference that bind set, in the same order, so a holder kept after its views are
     * gone does not keep them alive. Any use of these fields before the next bind meets null.
     */
    @Override
    public void unbind(T target) {
        target.item_recycler_image_goods_pic = null;
        target.item_recycler_tv_goods_name = null;
        target.item_recycler_tv_goods_price = null;
        target.item_recycler_tv_goods_price_coupon = null;
        target.item_recycler_tv_goods_volume = null;
        target.item_recycler_linea_goods_brand_bac = null;
        target.item_recycler_tv_goods_brand = null;
        target.item_recycler_image_goods_brand = null;
        target.item_recycler_linear_goods_status = null;
        target.item_recycler_tv_goods_status = null;
        target.linear_goods_tag_list_bac = null;
    }
}
