/*
 * Shows one goods item in a linear list row. The constructor binds the row's views through
 * ButterKnife and keeps the context that bindData later needs for Glide. bindData fills the
 * picture, coupon value, price, sales count, video tag and title from one GoodsNormalBean. Each
 * call sets all seven views, including both visibility branches, so a recycled row keeps nothing
 * from its previous item.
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

public class GoodsListLinearVH extends RecyclerView.ViewHolder {
    private Context context;
    @Bind(R.id.item_recycler_goods_pic)
    ImageView item_recycler_goods_pic;
    @Bind(R.id.item_recycler_goods_price_youhui)
    TextView item_recycler_goods_price_youhui;
    @Bind(R.id.item_recycler_goods_name)
    TextView item_recycler_goods_name;
    @Bind(R.id.item_normal_recycler_linear_video_tag)
    LinearLayout item_normal_recycler_linear_video_tag;
    @Bind(R.id.item_recycler_goods_price1)
    TextView item_recycler_goods_price1;
    @Bind(R.id.item_recycler_goods_volume)
    TextView item_recycler_goods_volume;
    @Bind(R.id.item_recycler_linear_new_flag)
    LinearLayout item_recycler_linear_new_flag;

    public GoodsListLinearVH(View itemView, Context context) {
        super(itemView);
        // Binding must happen here, before any bindData call, or the view fields are still null.
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    /**
     * The image value and the fixed value 40001 go through ImageUrlBuilder. The result is loaded
     * into the picture view, scaled to fit inside it, with a crossfade.
     */
    public void bindData(GoodsNormalBean bean) {
        //商品图片
        Glide.with(context)
                .load(ImageUrlBuilder.build(bean.getImage(), 40001))
                .fitCenter()
                .crossFade()
                .into(item_recycler_goods_pic);

        item_recycler_goods_price_youhui.setText(PriceFormatter.format(bean.getCoupon_value()));

        item_recycler_goods_price1.setText(PriceFormatter.format(bean.getPrice()));

        item_recycler_goods_volume.setText(bean.getSell_num());

        // Only an is_video value of exactly 1 shows the tag. Any other value hides it with GONE,
        // so it takes no space in the row.
        if (bean.getIs_video() == 1) {
            item_normal_recycler_linear_video_tag.setVisibility(View.VISIBLE);
        } else {
            item_normal_recycler_linear_video_tag.setVisibility(View.GONE);
        }

        // New items get leading space in the title to leave room for the "new" flag
        if (bean.getIs_new() == 0) {
            // When is_new is 0, the title gets two ideographic spaces and a tab in front, and the
            // flag layout is shown. Any other value shows the bare title and removes the flag.
            item_recycler_goods_name.setText("\u3000\u3000\t" + bean.getTitle());
            item_recycler_linear_new_flag.setVisibility(View.VISIBLE);
        } else {
            item_recycler_goods_name.setText(bean.getTitle());
            item_recycler_linear_new_flag.setVisibility(View.GONE);
        }
    }

}
