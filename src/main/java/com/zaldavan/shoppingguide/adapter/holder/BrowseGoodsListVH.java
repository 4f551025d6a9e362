/*
 * Shows one Foot_Goods_Local browse record in a RecyclerView row for ordinary history items. The
 * constructor binds the eight annotated view fields through ButterKnife and keeps the context for
 * Glide. bindGoods writes the picture, title, coupon, price, sales and browse time, and shows or
 * hides the status and video layouts from the record's overdue and is_video values. Binding must
 * happen before bindGoods, or the view fields are still null.
 */
package com.zaldavan.shoppingguide.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.model.db.Foot_Goods_Local;
import com.zaldavan.shoppingguide.util.format.PriceFormatter;
import com.zaldavan.shoppingguide.util.time.TimeUtil;
import com.zaldavan.shoppingguide.util.picload.ImageUrlBuilder;

/**
 * ViewHolder - 普通历史数据
 */

public class BrowseGoodsListVH extends RecyclerView.ViewHolder {

    private Context context;

    public BrowseGoodsListVH(View itemView, Context context) {
        super(itemView);
        // 绑定ButterKnife
        ButterKnife.bind(this, itemView);
        // The context is kept for the Glide.with call in bindGoods.
        this.context = context;
    }

    // 商品图片
    @Bind(R.id.item_recycler_goods_pic)
    ImageView item_recycler_goods_pic;
    // 商品名字
    @Bind(R.id.item_recycler_goods_name)
    TextView item_recycler_goods_name;
    // 优惠券
    @Bind(R.id.item_recycler_goods_price_coupon)
    TextView item_recycler_goods_price_coupon;
    // 销量
    @Bind(R.id.item_recycler_goods_volume)
    TextView item_recycler_goods_volume;
    // price1
    @Bind(R.id.item_recycler_goods_price1)
    TextView item_recycler_goods_price1;
    // 浏览时间
    @Bind(R.id.item_recycler_browse_time)
    TextView item_recycler_browse_time;
    // 已结束
    @Bind(R.id.item_linear_status_failure)
    LinearLayout item_linear_status_failure;
    /**
     * Video tag layout, shown only when the record's is_video value is exactly 1.
     */
    @Bind(R.id.item_browse_recycler_linear_video_tag)
    LinearLayout item_browse_recycler_linear_video_tag;

    /**
     * Each bound view is set on every call, and both flag layouts get a visibility in both
     * branches, so a recycled row carries nothing over from the record it showed before. The
     * picture URL passes through ImageUrlBuilder.build with the fixed argument 40001, and both
     * prices through PriceFormatter.
     */
    public void bindGoods(Foot_Goods_Local goods) {
        // 图片
        Glide.with(context).load(ImageUrlBuilder.build(goods.getPic(), 40001)).fitCenter().crossFade().into(item_recycler_goods_pic);
        // title
        item_recycler_goods_name.setText(goods.getTitle());
        // coupon
        item_recycler_goods_price_coupon.setText(PriceFormatter.format(goods.getCoupon_value()));
        // price1
        item_recycler_goods_price1.setText(PriceFormatter.format(goods.getPrice()));
        // volume
        item_recycler_goods_volume.setText(goods.getSell_num());
        // 浏览时间
        item_recycler_browse_time.setText(TimeUtil.formatTime(goods.getBrowsing_time()));
        // 失效
        if (goods.getOverdue() == 0) {
            // The status layout is visible only when overdue equals 0; any other value, such as 1
            // or -1, hides it.
            item_linear_status_failure.setVisibility(View.VISIBLE);
        } else {
            item_linear_status_failure.setVisibility(View.GONE);
        }
        // 视频标识
        if (goods.getIs_video() == 1) {
            // 是视频单品
            item_browse_recycler_linear_video_tag.setVisibility(View.VISIBLE);
        } else {
            // 不是视频单品
            item_browse_recycler_linear_video_tag.setVisibility(View.GONE);
        }

    }

}
