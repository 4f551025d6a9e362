/*
 * Binds one GoodsNormalBean into a row of a linear RecyclerView list. The constructor has
 * ButterKnife fill the annotated view fields and keeps the context for Glide. bindData loads the
 * picture and sets the title, which is indented when the NEW flag shows. It also sets the coupon,
 * sales and price texts. The position argument is accepted but not used in the body.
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

/**
 * function: RecyclerView 线性列表 ViewHolder
 */
public class SnapUpGoodsListLinearVH extends RecyclerView.ViewHolder {

    @Bind(R.id.item_snap_recycler_image_goods_pic)//商品图片
    ImageView item_snap_recycler_image_goods_pic;
    @Bind(R.id.item_snap_recycler_tv_goods_coupon)//优惠券角标
    TextView item_snap_recycler_tv_goods_coupon;
    @Bind(R.id.item_snap_recycler_linear_new_flag)//NEW 标
    LinearLayout item_snap_recycler_linear_new_flag;

    @Bind(R.id.item_snap_recycler_tv_goods_name)//标题
    TextView item_snap_recycler_tv_goods_name;
    @Bind(R.id.item_snap_recycler_tv_goods_price)//价格
    TextView item_snap_recycler_tv_goods_price;
    @Bind(R.id.item_snap_recycler_tv_sale_num)//销量
    TextView item_snap_recycler_tv_sale_num;

    private Context context;

    public SnapUpGoodsListLinearVH(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    /**
     * 绑定数据
     *
     * @param goodsNormalBean
     * @param position
     */
    public void bindData(GoodsNormalBean goodsNormalBean, int position) {
        //图片
        Glide.with(context)
                .load(ImageUrlBuilder.build(goodsNormalBean.getImage(), 40001))
                .fitCenter()
                .crossFade()
                .into(item_snap_recycler_image_goods_pic);

        //NEW 标和名称：显示标时标题前留出空位
        if (goodsNormalBean.getIs_tmall() == 0) {
            // When the flag is shown, the title starts with two full-width spaces and a tab, which
            // leave room in front of the text. The flag is chosen by is_tmall equalling 0, not by
            // is_new.
            item_snap_recycler_tv_goods_name.setText("\u3000\u3000\t" + goodsNormalBean.getTitle());
            item_snap_recycler_linear_new_flag.setVisibility(View.VISIBLE);
        } else {
            // Title text and flag visibility are both reset in this branch because recycled rows
            // may still carry the indented text and the visible flag.
            item_snap_recycler_tv_goods_name.setText(goodsNormalBean.getTitle());
            item_snap_recycler_linear_new_flag.setVisibility(View.GONE);
        }
        //优惠券
        item_snap_recycler_tv_goods_coupon.setText(PriceFormatter.format(goodsNormalBean.getCoupon_value()));
        //销量
        item_snap_recycler_tv_sale_num.setText(goodsNormalBean.getSell_num());
        //价格
        item_snap_recycler_tv_goods_price.setText(PriceFormatter.format(goodsNormalBean.getPrice()));
    }

}
