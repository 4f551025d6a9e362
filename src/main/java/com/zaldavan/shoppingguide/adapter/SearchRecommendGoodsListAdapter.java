/*
 * Shows search-recommendation goods as square grid cards, one row per item with no footer. The
 * constructor works out the image edge length from the screen width once, and the inner holder
 * reads it, with the application context, from the enclosing adapter on every bind.
 * getItemViewType returns each position as its own view type, and onCreateViewHolder builds a
 * GoodsListViewHolder for each of them. ButterKnife wires the holder's views before bind fills
 * them from a GoodsNormalBean.
 */
package com.zaldavan.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.model.GoodsNormalBean;
import com.zaldavan.shoppingguide.util.log.DisplayUtil;
import com.zaldavan.shoppingguide.util.format.PriceFormatter;
import com.zaldavan.shoppingguide.util.picload.ImageUrlBuilder;

import java.util.List;

/**
 * 综合搜索页面，搜索商品列表适配器
 */

public class SearchRecommendGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * offset is subtracted before indexing goods and only ever holds 0; imageSize is the square
     * image edge in pixels, fixed at construction.
     */
    private int offset = 0, imageSize = 0;
    private Context context;
    private Activity activity;
    private List<GoodsNormalBean> goods;
    /**
     * Holds only the item of the latest onBindViewHolder call and is overwritten on each bind, so
     * it does not track any one row.
     */
    private GoodsNormalBean currentGoods;
    private OnItemClickListener itemClickListener;

    public SearchRecommendGoodsListAdapter()
    {
    }

    public SearchRecommendGoodsListAdapter(Activity activity, List<GoodsNormalBean> goods)
    {
        this.activity = activity;
        this.goods = goods;
        this.context = activity.getApplicationContext();
        // 图片高度计算
        int widthPixels;
        widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        int allPadding = DisplayUtil.dp2px(context, 0.0);
        // Half the width left after padding: a 1080 px wide screen with allPadding 0 gives 540 px
        // square images.
        imageSize = ((widthPixels - allPadding) / 2);
        System.out.println(goods.size());
    }


    @Override
    public int getItemCount()
    {
        return goods.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position)
    {
        // The holder is kept out of recycling and gets a click listener on every bind.
        if (viewHolder instanceof GoodsListViewHolder)
        {
            currentGoods = goods.get(position - offset);
            viewHolder.setIsRecyclable(false);
            ((GoodsListViewHolder) viewHolder).bind(currentGoods);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    final int adapterPosition = viewHolder.getAdapterPosition();
                    // Reports the position the row was bound at; the listener is called without a
                    // null check, so set it before rows can be tapped.
                    itemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    public interface OnItemClickListener
    {
        void onItemClick(View view, final int i);
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.itemClickListener = listener;
    }

    public GoodsNormalBean getItem(int position)
    {
        return goods.get(position - offset);
    }

    @Override
    public int getItemViewType(int position)
    {
        // Every position is its own view type, so the recycled-view pool never hands one
        // position's holder to another: 10 goods give types 0 to 9.
        offset = 0;
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = null;
        RecyclerView.ViewHolder vh = null;
        if (viewType == -1 || viewType == -2)
        {

        }
        else
        {
            // Each type reaching this branch, which is every position, inflates the grid item
            // layout.
            view = View.inflate(parent.getContext(), R.layout.item_recycler_goods_list_grid, null);
            vh = new GoodsListViewHolder(view);
        }
        return vh;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder)
    {

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder)
    {

    }

    /**
     * Inner, not static: it reads the adapter's imageSize and context directly, so it exists only
     * through an adapter instance.
     */
    class GoodsListViewHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.item_normal_recycler_image_goods_pic)
        ImageView item_normal_recycler_image_goods_pic;
        @Bind(R.id.item_normal_recycler_tv_goods_coupon)
        TextView item_normal_recycler_tv_goods_coupon;
        @Bind(R.id.item_normal_recycler_linear_new_flag)
        LinearLayout item_normal_recycler_linear_new_flag;
        @Bind(R.id.item_normal_recycler_linear_video_tag)
        LinearLayout item_normal_recycler_linear_video_tag;
        @Bind(R.id.item_normal_recycler_tv_goods_name)
        TextView item_normal_recycler_tv_goods_name;
        @Bind(R.id.item_normal_recycler_tv_goods_price)
        TextView item_normal_recycler_tv_goods_price;
        @Bind(R.id.item_normal_recycler_tv_sale_num)
        TextView item_normal_recycler_tv_sale_num;

        public GoodsListViewHolder(View itemView)
        {
            super(itemView);
            // Fills the @Bind fields from itemView; bind below needs them non-null.
            ButterKnife.bind(this, itemView);
        }

        public void bind(GoodsNormalBean bean)
        {
            // 图片高度重设
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) item_normal_recycler_image_goods_pic.getLayoutParams();
            // The cast needs the image's parent in the grid item layout to be a RelativeLayout;
            // width and height are both set to imageSize, so every card image is the same square.
            layoutParams.height = imageSize;
            layoutParams.width = imageSize;
            item_normal_recycler_image_goods_pic.setLayoutParams(layoutParams);
            // The URL comes from ImageUrlBuilder with the bean's image and the constant 40001;
            // fitCenter keeps the whole picture inside the square.
            Glide.with(context).load(ImageUrlBuilder.build(bean.getImage(), 40001))
                    .fitCenter().into(item_normal_recycler_image_goods_pic);
            // new flag
            if (bean.getIs_new() == 0)
            {
                // Shown when getIs_new() returns 0, hidden for any other value.
                item_normal_recycler_linear_new_flag.setVisibility(View.VISIBLE);
            }
            else
            {
                item_normal_recycler_linear_new_flag.setVisibility(View.GONE);
            }
            // video tag
            if (bean.getIs_video() == 1)
            {
                // Shown only when getIs_video() returns 1.
                item_normal_recycler_linear_video_tag.setVisibility(View.VISIBLE);
            }
            else
            {
                item_normal_recycler_linear_video_tag.setVisibility(View.GONE);
            }
            item_normal_recycler_tv_goods_coupon.setText(PriceFormatter.format(bean.getCoupon_value()));
            // trim is called directly on getTitle(), so the title must not be null.
            item_normal_recycler_tv_goods_name.setText(bean.getTitle().trim());
            item_normal_recycler_tv_goods_price.setText(PriceFormatter.format(bean.getPrice()));
            item_normal_recycler_tv_sale_num.setText(bean.getSell_num());
        }
    }
}
