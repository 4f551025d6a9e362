/*
 * Declares a RecyclerView holder for a goods row with six package-private view fields: a picture,
 * coupon text, new-item flag layout, title, price and sales count. Each field is tied to its
 * resource id by a ButterKnife @Bind annotation. The class has no binding method of its own, so
 * whatever uses it reads or writes these fields directly.
 */
package com.zaldavan.shoppingguide.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app289434.R;

/**
 * ViewHolder - 普通商品数据
 */

public class CategoryListVH extends RecyclerView.ViewHolder {

    // 商品图片
    @Bind(R.id.item_normal_recycler_image_goods_pic)
    ImageView item_normal_recycler_image_goods_pic;

    // 优惠券
    @Bind(R.id.item_normal_recycler_tv_goods_coupon)
    TextView item_normal_recycler_tv_goods_coupon;

    // 新品标识
    @Bind(R.id.item_normal_recycler_linear_new_flag)
    LinearLayout item_normal_recycler_linear_new_flag;

    // 商品标题
    @Bind(R.id.item_normal_recycler_tv_goods_name)
    TextView item_normal_recycler_tv_goods_name;

    // 商品价格
    @Bind(R.id.item_normal_recycler_tv_goods_price)
    TextView item_normal_recycler_tv_goods_price;

    // 销量
    @Bind(R.id.item_normal_recycler_tv_sale_num)
    TextView item_normal_recycler_tv_sale_num;

    protected CategoryListVH() {
        super(null);
    }

}
