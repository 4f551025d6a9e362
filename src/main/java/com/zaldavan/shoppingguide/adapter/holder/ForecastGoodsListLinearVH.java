/*
 * Holds one forecast goods row of a single-column list and fills it from a GoodsNormalBean. The
 * constructor binds the views through ButterKnife and keeps the context for Glide. bindGoods loads
 * the picture, writes the title, coupon, sales and price text, and shows or hides the new and
 * video tags. Unlike the grid holder it resizes nothing, leaving all sizes to the layout.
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
import com.zaldavan.shoppingguide.model.GoodsNormalBean;
import com.zaldavan.shoppingguide.util.format.PriceFormatter;
import com.zaldavan.shoppingguide.util.picload.ImageUrlBuilder;

public class ForecastGoodsListLinearVH extends RecyclerView.ViewHolder {

    /**
     * Filled by ForecastGoodsListLinearVH$$ViewBinder during ButterKnife.bind in the constructor.
     * They must stay non-private and must exist in the row layout.
     */
    @Bind(R.id.item_forecast_recycler_image_goods_pic)
    ImageView item_forecast_recycler_image_goods_pic;//商品主图
    @Bind(R.id.item_forecast_linear_coming_soon)
    LinearLayout item_forecast_linear_coming_soon;//即将开始图片
    @Bind(R.id.item_forecast_recycler_tv_goods_coupon)
    TextView item_forecast_recycler_tv_goods_coupon;//优惠券面额
    @Bind(R.id.item_forecast_recycler_linear_new_flag)
    LinearLayout item_forecast_recycler_linear_new_flag;//商品新品标记
    @Bind(R.id.item_forecast_linear_video_tag)
    LinearLayout item_forecast_linear_video_tag;//商品视频
    @Bind(R.id.item_forecast_recycler_tv_goods_name)
    TextView item_forecast_recycler_tv_goods_name;//商品标题
    @Bind(R.id.item_forecast_recycler_tv_goods_price)
    TextView item_forecast_recycler_tv_goods_price;//商品一口价
    @Bind(R.id.item_forecast_recycler_tv_sale_num)
    TextView item_forecast_recycler_tv_sale_num;//成交量

    private Context context;

    /**
     * The context is kept only for the Glide load in bindGoods.
     */
    public ForecastGoodsListLinearVH( View itemView, Context context ) {
        super( itemView );
        ButterKnife.bind( this, itemView );
        this.context = context;
    }

    /**
     * Each text and visibility is written on every call, because a reused holder still shows the
     * previous item until it is overwritten.
     */
    public void bindGoods( GoodsNormalBean goodsNormalBean ) {

        //主图
        Glide.with( context ).load( ImageUrlBuilder.build( goodsNormalBean.getImage(), 40001 ) ).fitCenter().crossFade().into( item_forecast_recycler_image_goods_pic );
        //商品标签栏
        if ( goodsNormalBean.getIs_new() == 0 ) { //新品
            // When is_new is 0, the title starts with two full-width spaces (U+3000) and a tab,
            // indenting its first line while the new tag is shown. The else branch writes the
            // plain title, so a reused row loses the indent.
            item_forecast_recycler_tv_goods_name.setText( "\u3000\u3000\t" + goodsNormalBean.getTitle() );
            //商品标签栏
            item_forecast_recycler_linear_new_flag.setVisibility( View.VISIBLE );
        } else {
            item_forecast_recycler_tv_goods_name.setText( goodsNormalBean.getTitle() );
            //商品标签栏
            item_forecast_recycler_linear_new_flag.setVisibility( View.GONE );
        }
        //视频
        if ( goodsNormalBean.getIs_video() == 1 ) {
            // Only exactly 1 shows the video tag; any other value hides it.
            item_forecast_linear_video_tag.setVisibility( View.VISIBLE );
        } else {
            item_forecast_linear_video_tag.setVisibility( View.GONE );
        }
        //优惠券面额
        item_forecast_recycler_tv_goods_coupon.setText( PriceFormatter.format( goodsNormalBean.getCoupon_value() ) );
        //成交量
        item_forecast_recycler_tv_sale_num.setText( goodsNormalBean.getSell_num() );
        //一口价
        item_forecast_recycler_tv_goods_price.setText( PriceFormatter.format( goodsNormalBean.getPrice() ) );

    }
}
