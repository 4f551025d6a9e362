/*
 * Fills the three view fields of a NewsArrivalHotGoodsAdapter.HotGoodsListViewHolder by resource
 * ID, and sets them back to null in unbind. The field names differ from the IDs they come from, so
 * each pair has to be kept matched by hand.
 */
package com.zaldavan.shoppingguide.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289434.R;

public class NewsArrivalHotGoodsAdapter$HotGoodsListViewHolder$$ViewBinder<T extends NewsArrivalHotGoodsAdapter.HotGoodsListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView makes binding fail if the hot-goods layout lacks any of these IDs.
        target.imageGoodsPic = finder.castView((View) finder.findRequiredView(source, R.id.item_news_hot_image_goods_pic, "field 'imageGoodsPic'"), R.id.item_news_hot_image_goods_pic, "field 'imageGoodsPic'");
        target.tvGoodsName = finder.castView((View) finder.findRequiredView(source, R.id.item_news_hot_tv_goods_name, "field 'tvGoodsName'"), R.id.item_news_hot_tv_goods_name, "field 'tvGoodsName'");
        target.tvGoodsPrice = finder.castView((View) finder.findRequiredView(source, R.id.item_news_hot_goods_price, "field 'tvGoodsPrice'"), R.id.item_news_hot_goods_price, "field 'tvGoodsPrice'");
    }

    @Override
    public void unbind(T target) {
        target.imageGoodsPic = null;
        target.tvGoodsName = null;
        target.tvGoodsPrice = null;
    }
}
