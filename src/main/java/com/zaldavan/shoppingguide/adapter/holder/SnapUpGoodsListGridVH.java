/*
 * Binds one GoodsNormalBean into a grid cell of a RecyclerView. The constructor has ButterKnife
 * fill the annotated view fields and works out, once, the square image size: half the screen
 * width. bindData resizes the image to that square and shows the 1-based rank. It loads the
 * picture, sets the coupon, title, price and sales texts, and toggles the NEW and video badges.
 */
package com.zaldavan.shoppingguide.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.model.GoodsNormalBean;
import com.zaldavan.shoppingguide.util.format.PriceFormatter;
import com.zaldavan.shoppingguide.util.log.DisplayUtil;
import com.zaldavan.shoppingguide.util.picload.ImageUrlBuilder;

/**
 * function: 网格瀑布式显示 ViewHolder
 */
public class SnapUpGoodsListGridVH extends RecyclerView.ViewHolder {

    @Bind(R.id.item_snap_recycler_image_goods_pic)//商品图片
    ImageView item_snap_recycler_image_goods_pic;
    @Bind(R.id.item_snap_recycler_tv_goods_coupon)//优惠券角标
    TextView item_snap_recycler_tv_goods_coupon;
    @Bind(R.id.item_snap_recycler_linear_new_flag)//NEW 标
    LinearLayout item_snap_recycler_linear_new_flag;
    @Bind(R.id.item_snap_recycler_linear_video_tag)//video 标
    LinearLayout item_snap_recycler_linear_video_tag;

    @Bind(R.id.item_snap_recycler_tv_goods_name)//标题
    TextView item_snap_recycler_tv_goods_name;
    @Bind(R.id.item_snap_recycler_tv_goods_price)//价格
    TextView item_snap_recycler_tv_goods_price;
    @Bind(R.id.item_snap_recycler_rank)//排名
    TextView item_snap_recycler_rank;
    @Bind(R.id.item_snap_recycler_tv_sale_num)//销量
    TextView item_snap_recycler_tv_sale_num;

    private Context context;
    /**
     * Computed once per holder in the constructor, in pixels. The image is sized to it both ways.
     */
    private int itemWidth;//图片宽高


    public SnapUpGoodsListGridVH(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        // With integer division, a 1080-pixel-wide screen gives 540, assuming dp2px returns 0 for
        // 0.0. A 1081-pixel screen also gives 540, because the remainder is dropped.
        itemWidth = (this.context.getResources().getDisplayMetrics().widthPixels - DisplayUtil.dp2px(context, 0.0)) / 2;

    }

    /**
     * 绑定数据
     *
     * @param goodsNormalBean
     * @param position
     */
    public void bindData(GoodsNormalBean goodsNormalBean, int position) {
        //设置图片宽高（正方形）
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) item_snap_recycler_image_goods_pic.getLayoutParams();
        // Height and width are both set to itemWidth, so the picture is square and two cells fill
        // the screen width.
        params.height = itemWidth;
        params.width = itemWidth;
        // setLayoutParams must be called for the changed size to take effect. The next line shows
        // the rank as position + 1 turned into text, evaluated left to right, so adapter position
        // 0 shows "1".
        item_snap_recycler_image_goods_pic.setLayoutParams(params);

        //设置排名
        item_snap_recycler_rank.setText(position + 1 + "");

        //图片
        Glide.with(context)
                .load(ImageUrlBuilder.build(goodsNormalBean.getImage(), 40001))
                .fitCenter()
                .crossFade()
                .into(item_snap_recycler_image_goods_pic);
        //优惠券
        item_snap_recycler_tv_goods_coupon.setText(PriceFormatter.format(goodsNormalBean.getCoupon_value()));
        //NEW 标
        if (goodsNormalBean.getIs_new() == 0) {
            // The NEW badge appears when is_new equals 0 and is hidden for any other value.
            item_snap_recycler_linear_new_flag.setVisibility(View.VISIBLE);
        } else {
            // Views are recycled, so both branches set visibility explicitly. Otherwise a badge
            // from an earlier item would stay visible.
            item_snap_recycler_linear_new_flag.setVisibility(View.GONE);
        }
        //Video 标
        if (goodsNormalBean.getIs_video() == 1) {
            // The video badge shows only when is_video is exactly 1. Every other value hides it.
            item_snap_recycler_linear_video_tag.setVisibility(View.VISIBLE);
        } else {
            item_snap_recycler_linear_video_tag.setVisibility(View.GONE);
        }
        //标题
        item_snap_recycler_tv_goods_name.setText(goodsNormalBean.getTitle());
        //价格
        item_snap_recycler_tv_goods_price.setText(PriceFormatter.format(goodsNormalBean.getPrice()));
        //销量
        item_snap_recycler_tv_sale_num.setText(goodsNormalBean.getSell_num());

    }

}
