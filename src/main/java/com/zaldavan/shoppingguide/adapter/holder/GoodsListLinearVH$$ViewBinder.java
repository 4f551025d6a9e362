/*
 * Connects each annotated view field of a goods list row holder to its view in a given source, and
 * releases them again. bind looks up each of the seven ids through the finder, casts the view to
 * the field's type and stores it on the target. unbind sets the same seven fields back to null.
 * Both methods must cover the same fields, so that a released holder keeps no view references.
 */
package com.zaldavan.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289434.R;

/**
 * The type parameter lets this binder serve GoodsListLinearVH or a subclass of it, because it only
 * writes fields declared there.
 */
public class GoodsListLinearVH$$ViewBinder<T extends GoodsListLinearVH> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from source instead of returning null, and
        // the quoted field text names the field in that failure. castView then checks that the
        // view matches the declared type, so a layout using another widget class for this id fails
        // here at bind time.
        target.item_recycler_goods_pic = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.item_recycler_goods_pic, "field 'item_recycler_goods_pic'"), R.id.item_recycler_goods_pic, "field 'item_recycler_goods_pic'");
        target.item_recycler_goods_price_youhui = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.item_recycler_goods_price_youhui, "field 'item_recycler_goods_price_youhui'"), R.id.item_recycler_goods_price_youhui, "field 'item_recycler_goods_price_youhui'");
        target.item_recycler_goods_name = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.item_recycler_goods_name, "field 'item_recycler_goods_name'"), R.id.item_recycler_goods_name, "field 'item_recycler_goods_name'");
        target.item_normal_recycler_linear_video_tag = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.item_normal_recycler_linear_video_tag, "field 'item_normal_recycler_linear_video_tag'"), R.id.item_normal_recycler_linear_video_tag, "field 'item_normal_recycler_linear_video_tag'");
        target.item_recycler_goods_price1 = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.item_recycler_goods_price1, "field 'item_recycler_goods_price1'"), R.id.item_recycler_goods_price1, "field 'item_recycler_goods_price1'");
        target.item_recycler_goods_volume = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.item_recycler_goods_volume, "field 'item_recycler_goods_volume'"), R.id.item_recycler_goods_volume, "field 'item_recycler_goods_volume'");
        target.item_recycler_linear_new_flag = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.item_recycler_linear_new_flag, "field 'item_recycler_linear_new_flag'"), R.id.item_recycler_linear_new_flag, "field 'item_recycler_linear_new_flag'");
    }

    @Override
    public void unbind(T target) {
        // After this runs the holder must not touch these fields until bind is called again,
        // because each of them is now null.
        target.item_recycler_goods_pic = null;
        target.item_recycler_goods_price_youhui = null;
        target.item_recycler_goods_name = null;
        target.item_normal_recycler_linear_video_tag = null;
        target.item_recycler_goods_price1 = null;
        target.item_recycler_goods_volume = null;
        target.item_recycler_linear_new_flag = null;
    }
}
