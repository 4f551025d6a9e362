/*
 * Connects the nine view fields of a BrowseGoodsListFailureVH to the views of its item layout, and
 * releases them again. bind asks the Finder for each view by resource id in the source. It fails
 * with the quoted field description when a view is missing, and casts the view to the field's
 * type. unbind sets the same nine fields back to null, so the holder stops referencing the views.
 * The holder's fields are package-private so that this class, in the same package, can assign
 * them.
 */
package com.zaldavan.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289434.R;

/**
 * The bound on T lets one binder serve BrowseGoodsListFailureVH and any subclass of it.
 */
public class BrowseGoodsListFailureVH$$ViewBinder<T extends BrowseGoodsListFailureVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails instead of returning null, so a layout that lacks any of these
        // ids fails at bind time rather than later, when the field is first used. castView returns
        // the type of the target field it is assigned to.
        target.item_recycler_goods_pic = finder.castView((View) finder.findRequiredView(source, R.id.item_recycler_goods_pic, "field 'item_recycler_goods_pic'"), R.id.item_recycler_goods_pic, "field 'item_recycler_goods_pic'");
        target.item_recycler_goods_name = finder.castView((View) finder.findRequiredView(source, R.id.item_recycler_goods_name, "field 'item_recycler_goods_name'"), R.id.item_recycler_goods_name, "field 'item_recycler_goods_name'");
        target.item_recycler_goods_price_coupon = finder.castView((View) finder.findRequiredView(source, R.id.item_recycler_goods_price_coupon, "field 'item_recycler_goods_price_coupon'"), R.id.item_recycler_goods_price_coupon, "field 'item_recycler_goods_price_coupon'");
        target.item_recycler_goods_volume = finder.castView((View) finder.findRequiredView(source, R.id.item_recycler_goods_volume, "field 'item_recycler_goods_volume'"), R.id.item_recycler_goods_volume, "field 'item_recycler_goods_volume'");
        target.item_recycler_goods_price1 = finder.castView((View) finder.findRequiredView(source, R.id.item_recycler_goods_price1, "field 'item_recycler_goods_price1'"), R.id.item_recycler_goods_price1, "field 'item_recycler_goods_price1'");
        target.item_recycler_browse_time = finder.castView((View) finder.findRequiredView(source, R.id.item_recycler_browse_time, "field 'item_recycler_browse_time'"), R.id.item_recycler_browse_time, "field 'item_recycler_browse_time'");
        target.item_linear_status_failure = finder.castView((View) finder.findRequiredView(source, R.id.item_linear_status_failure, "field 'item_linear_status_failure'"), R.id.item_linear_status_failure, "field 'item_linear_status_failure'");
        target.item_browse_recycler_linear_video_tag = finder.castView((View) finder.findRequiredView(source, R.id.item_browse_recycler_linear_video_tag, "field 'item_browse_recycler_linear_video_tag'"), R.id.item_browse_recycler_linear_video_tag, "field 'item_browse_recycler_linear_video_tag'");
        // This field is the one not found in BrowseGoodsListVH's binder, so the failure row's
        // layout must also carry this id.
        target.item_relative_name_price = finder.castView((View) finder.findRequiredView(source, R.id.item_relative_name_price, "field 'item_relative_name_price'"), R.id.item_relative_name_price, "field 'item_relative_name_price'");
    }

    @Override
    public void unbind(T target) {

        // Keep this list matched to the one in bind: a field set there but not nulled here keeps
        // its view after unbind.
        target.item_recycler_goods_pic = null;
        target.item_recycler_goods_name = null;
        target.item_recycler_goods_price_coupon = null;
        target.item_recycler_goods_volume = null;
        target.item_recycler_goods_price1 = null;
        target.item_recycler_browse_time = null;
        target.item_linear_status_failure = null;
        target.item_browse_recycler_linear_video_tag = null;
        target.item_relative_name_price = null;
    }
}
