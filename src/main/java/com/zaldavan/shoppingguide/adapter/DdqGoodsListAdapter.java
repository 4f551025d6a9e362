/*
 * Lays out a RecyclerView with a banner header at position 0, an empty-state row at position 1,
 * the goods from position 2 on, and a load-state footer as the last row. getItemViewType decides
 * the kind of each row and, for goods rows, returns the position itself, which onCreateViewHolder
 * turns into a goods holder. The same call sets headerOffset to 2. onBindViewHolder and getGoodsAt
 * subtract headerOffset to turn an adapter position into a goods index, so both rely on a goods
 * row having been typed first. setData replaces banners, goods and the creation time together.
 */
package com.zaldavan.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.adapter.holder.DdqGoodsListVH;
import com.zaldavan.shoppingguide.adapter.holder.DdqListHeaderVH;
import com.zaldavan.shoppingguide.adapter.holder.EmptyViewHolder;
import com.zaldavan.shoppingguide.adapter.holder.FooterViewHolder;
import com.zaldavan.shoppingguide.model.DdqBannerBean;
import com.zaldavan.shoppingguide.model.DdqGoodsBean;
import com.zaldavan.shoppingguide.util.log.Logger;

import java.util.List;

public class DdqGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int footerStatus = 5;
    /**
     * Starts at 0 and becomes 2 the first time getItemViewType sees a goods row; until then
     * getGoodsAt does not skip the header and empty rows.
     */
    private int headerOffset = 0;
    private int headerFlag = 0;
    private Context context;
    private Activity activity;
    private List<DdqBannerBean> banners;
    private List<DdqGoodsBean> goods;
    private DdqGoodsItemClickListener itemClickListener;
    /**
     * Passed with each goods bean to DdqGoodsListVH.bindData.
     */
    private long createTime;

    public DdqGoodsListAdapter() {
    }

    public DdqGoodsListAdapter(Activity activity, List<DdqBannerBean> banners, List<DdqGoodsBean> goods, long createTime) {
        this.activity = activity;
        context = activity.getApplicationContext();
        this.goods = goods;
        this.banners = banners;
        this.createTime = createTime;
    }

    @Override
    public int getItemCount() {
        // Goods plus three fixed rows (header, empty row and footer). With 4 goods there are 7
        // rows: 0 header, 1 empty, 2-5 goods 0-3, 6 footer.
        return goods.size() + 3;
    }

    private final static int HEADER_FLAG = -1;
    private final static int EMPTY_FLAG = -3;
    private final static int FOOTER_FLAG = -2;

    @Override
    public int getItemViewType(int position) {
        headerFlag = 1;
        if (position == 0) { // header
            return HEADER_FLAG;
        } else if (position == 1) {// empty
            return EMPTY_FLAG;
        } else if (position + headerFlag == goods.size() + 3) {
            return FOOTER_FLAG;
        } else {
            headerOffset = 2;
            // Each goods row gets its own view type equal to its position, which is at least 2 and
            // cannot clash with the negative flags; any such type falls to the goods holder in
            // onCreateViewHolder.
            return position;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == HEADER_FLAG) {
            viewHolder = new DdqListHeaderVH(
                    View.inflate(parent.getContext(), R.layout.item_head_ddq, null)
                    , activity);
        } else if (viewType == FOOTER_FLAG) {
            viewHolder = new FooterViewHolder(
                    View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null)
                    , activity);
        } else if (viewType == EMPTY_FLAG) {
            viewHolder = new EmptyViewHolder(
                    View.inflate(parent.getContext(), R.layout.layout_empty_ddq_goods_list, null)
                    , activity);
        } else {
            // The click listener is handed over at creation, so holders built before
            // setItemClickListener keep the value the field had then.
            viewHolder = new DdqGoodsListVH(
                    View.inflate(parent.getContext(), R.layout.item_recycler_ddq, null)
                    , context, activity, itemClickListener);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof DdqGoodsListVH) {
            // Once headerOffset is 2, position 2 maps to goods index 0.
            DdqGoodsBean goodsBean = goods.get(position - headerOffset);
            DdqGoodsListVH ddqVh = ((DdqGoodsListVH) viewHolder);
            ddqVh.setIsRecyclable(false);
            ddqVh.bindData(goodsBean, createTime);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the adapter position, which still counts the header and empty rows;
                    // getGoodsAt subtracts them again.
                    int adapterPos = viewHolder.getAdapterPosition();
                    itemClickListener.onItemClick(view, adapterPos);
                }
            });
        } else if (viewHolder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyVH = (EmptyViewHolder) viewHolder;
            emptyVH.setIsRecyclable(false);
            // The empty row receives the full goods list on every bind.
            emptyVH.updateEmptyState(goods);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewHolder.getAdapterPosition();
                }
            });
        } else if (viewHolder instanceof FooterViewHolder) {
            ((FooterViewHolder) viewHolder).setLoadState(footerStatus, "");
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewHolder.getAdapterPosition();
                }
            });
        } else if (viewHolder instanceof DdqListHeaderVH) {
            viewHolder.setIsRecyclable(false);
            ((DdqListHeaderVH) viewHolder).setBanners(banners);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewHolder.getAdapterPosition();
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void setItemClickListener(DdqGoodsItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setData(List<DdqBannerBean> banners, List<DdqGoodsBean> goods, long createTime) {
        this.goods = goods;
        this.banners = banners;
        this.createTime = createTime;
        notifyDataSetChanged();
    }

    public int getFooterStatus() {
        return footerStatus;
    }

    public interface DdqGoodsItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof DdqGoodsListVH) {
            // Attach and detach only log the layout position of goods rows.
            int position = holder.getLayoutPosition();
            Logger.debug("ddqGoodsListVH-att->po" + position);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof DdqGoodsListVH) {
            int position = holder.getLayoutPosition();
            Logger.debug("ddqGoodsListVH-det->po" + position);
        }
    }

    public void setFooterStatus(int footerStatus) {
        this.footerStatus = footerStatus;
        // The full refresh rebinds the footer with the new status.
        notifyDataSetChanged();
        notifyItemChanged(goods.size() + 1);
    }

    /**
     * Expects the adapter position of a goods row, 2 to goods.size() + 1.
     */
    public DdqGoodsBean getGoodsAt(int position) {
        return goods.get(position - headerOffset);
    }

}
