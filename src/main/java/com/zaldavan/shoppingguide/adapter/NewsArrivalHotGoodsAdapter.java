/*
 * Displays GoodsNormalBean items as hot-goods grid cards in a RecyclerView, with no header or
 * footer rows. onCreateViewHolder inflates one card layout into a HotGoodsListViewHolder.
 * onBindViewHolder hands that holder the bean at the row's position, and bindData loads the image
 * with Glide and sets the title and price. Clicks go to the listener registered through
 * setOnItemClickListener, and replaceGoods swaps in a new list reference.
 */
package com.zaldavan.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.model.GoodsNormalBean;
import com.zaldavan.shoppingguide.util.format.PriceFormatter;
import com.zaldavan.shoppingguide.util.picload.ImageUrlBuilder;

import java.util.List;

public class NewsArrivalHotGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener itemClickListener;
    private int headerOffset = 0;
    /**
     * Holds the list object the caller passed in until replaceGoods replaces the reference.
     */
    private List<GoodsNormalBean> goods;
    private Context context;



    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public NewsArrivalHotGoodsAdapter() {
        super();
    }

    public NewsArrivalHotGoodsAdapter(Context context, List<GoodsNormalBean> data) {
        this.context = context;
        this.goods = data;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HotGoodsListViewHolder) {
            GoodsNormalBean bean = goods.get(position - headerOffset);
            HotGoodsListViewHolder viewHolder = (HotGoodsListViewHolder) holder;
            viewHolder.bindData(bean);
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not taken from the bind, so it
                    // stays correct after rows move. RecyclerView reports NO_POSITION (-1) here if
                    // the row has been removed. The listener is called with no null check, so it
                    // must be set before any click.
                    int position = holder.getAdapterPosition();
                    itemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    class HotGoodsListViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_news_hot_image_goods_pic)
        ImageView imageGoodsPic;
        @Bind(R.id.item_news_hot_tv_goods_name)
        TextView tvGoodsName;
        @Bind(R.id.item_news_hot_goods_price)
        TextView tvGoodsPrice;

        public HotGoodsListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(GoodsNormalBean bean) {
            // centerCrop fills the image view completely and trims whatever overflows.
            Glide.with(context).load(ImageUrlBuilder.build(bean.getImage(), 40004)).centerCrop().into(imageGoodsPic);
            tvGoodsName.setText(bean.getTitle());
            tvGoodsPrice.setText(PriceFormatter.format(bean.getPrice()));
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so holders are never shared between positions.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        if (viewType == -1) {

        } else if (viewType == -2) {

        } else {
            View layout = View.inflate(parent.getContext(), R.layout.item_recycler_goods_hot_grid, null);
            vh = new HotGoodsListViewHolder(layout);
        }

        return vh;
    }

    //替换商品信息
    public void replaceGoods(List<GoodsNormalBean> data) {
        // The adapter now uses the caller's list object itself, so later edits the caller makes to
        // that list show up after the next notify.
        this.goods = data;
        notifyDataSetChanged();

    }

    //获取商品对象
    public GoodsNormalBean getGoodsAt(int location) {
        return goods.get(location - headerOffset);
    }

}
