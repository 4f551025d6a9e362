/*
 * Shows goods in a RecyclerView, normally a two-column grid, followed by a load-state footer at
 * position goods.size(). When the goods count is odd, one filler row comes after the footer.
 * getItemViewType classifies positions and records footerSpan, which the span lookup installed in
 * onAttachedToRecyclerView reads to find the footer. addGoods appends to the held list one item at
 * a time and issues matching change and insert notifications, while setGoods swaps the list and
 * refreshes everything.
 */
package com.zaldavan.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.adapter.holder.FixFooterViewHolder;
import com.zaldavan.shoppingguide.adapter.holder.FooterViewHolder;
import com.zaldavan.shoppingguide.adapter.holder.ForecastGoodsListGridVH;
import com.zaldavan.shoppingguide.adapter.holder.ForecastGoodsListLinearVH;
import com.zaldavan.shoppingguide.model.GoodsNormalBean;

import java.util.List;

public class ForecastGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only ever set to 0, so goods rows map to list indices one to one.
     */
    private int offset = 0;
    private Context context;
    private Activity activity;
    private List<GoodsNormalBean> goods;
    private ForecastGoodsItemClickListener itemClickListener;
    private int footerStatus = 5;

    public ForecastGoodsListAdapter() {
    }

    public ForecastGoodsListAdapter(Activity activity, List<GoodsNormalBean> goods) {
        this.activity = activity;
        context = activity.getApplicationContext();
        this.goods = goods;
    }

    @Override
    public int getItemCount() {
        // An even count n gives n + 1 rows (goods and footer). An odd n gives n + 2, which adds a
        // filler row; for example, 5 goods make 7 rows.
        return goods.size() % 2 == 0 ? goods.size() + 1 : goods.size() + 2;
    }

    private final static int FOOTER_FLAG = -1;
    private final static int GRID_FLAG = 0;
    /**
     * Distance from the footer to the end of the list: 1 for an even goods count, 2 for an odd
     * one. Set by getItemViewType and read by the span lookup.
     */
    private int footerSpan = 0;
    private static int SPECIAL_VIEW_TYPE = 50001;

    @Override
    public int getItemViewType(int position) {
        if (goods.size() % 2 == 0) {
            footerSpan = 1;
            // Both branches land on position goods.size(): with 4 goods 4 + 1 == 5, and with 5
            // goods 5 + 2 == 7.
            if (position + footerSpan == getItemCount()) {
                return FOOTER_FLAG;
            } else if (position <= goods.size()) {
                offset = 0;
                return GRID_FLAG;
            } else {
                return position;
            }
        } else {
            footerSpan = 2;
            if (position + footerSpan == getItemCount()) {
                return FOOTER_FLAG;
            } else if (position <= goods.size()) {
                offset = 0;
                return GRID_FLAG;
            } else {
                // Reached only by the filler row, goods.size() + 1 for an odd count; its type
                // equals its position, and onCreateViewHolder gives it a FixFooterViewHolder.
                return position;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == FOOTER_FLAG) {
            viewHolder = new FooterViewHolder(
                    View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null)
                    , activity);
        } else if (viewType == GRID_FLAG) {
            viewHolder = new ForecastGoodsListGridVH(
                    View.inflate(parent.getContext(), R.layout.item_recycler_forecast_goods_list_grid, null)
                    , context);
        } else {
            // Any type other than the footer and grid flags, which here means only the filler row.
            viewHolder = new FixFooterViewHolder(
                    View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null)
                    , activity);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ForecastGoodsListGridVH) {
            GoodsNormalBean goodsBean = goods.get(position - offset);
            ForecastGoodsListGridVH goodsGridVH = ((ForecastGoodsListGridVH) viewHolder);
            goodsGridVH.setIsRecyclable(false);
            goodsGridVH.bindGoods(goodsBean);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter position equals the goods index because goods start at position
                    // 0.
                    int pos = viewHolder.getAdapterPosition();
                    itemClickListener.onItemClick(view, pos);
                }
            });
        } else if (viewHolder instanceof ForecastGoodsListLinearVH) {
            GoodsNormalBean goodsBean = goods.get(position - offset);
            ForecastGoodsListLinearVH goodsLinearVH = ((ForecastGoodsListLinearVH) viewHolder);
            goodsLinearVH.setIsRecyclable(false);
            goodsLinearVH.bindGoods(goodsBean);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int adapterPos = viewHolder.getAdapterPosition();
                    itemClickListener.onItemClick(view, adapterPos);
                }
            });
        } else if (viewHolder instanceof FooterViewHolder) {
            ((FooterViewHolder) viewHolder).setLoadState(footerStatus, "");
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // The footer spans both grid columns
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Finds the footer through footerSpan from the latest getItemViewType call;
                    // every other row takes one column.
                    return (position + footerSpan) == getItemCount() ? 2 : 1;
                }
            });
        }
    }

    public void setItemClickListener(ForecastGoodsItemClickListener listener) {
        itemClickListener = listener;
    }

    public void addGoods(List<GoodsNormalBean> moreGoods) {
        // Adds into the list the adapter holds, which is the caller's list from the constructor or
        // setGoods. Example: 4 goods (5 rows) plus one gives 5 goods (7 rows), so row 4 changes
        // from footer to goods and rows 5-6 are inserted; adding a sixth then changes rows 5-6 and
        // inserts none.
        for (GoodsNormalBean goodsBean : moreGoods) {
            int position = goods.size();
            int lastCount = getItemCount();
            goods.add(goodsBean);
            // 原底部（及补位）行换成新商品和底部，多出的行接在末尾
            notifyItemRangeChanged(position, lastCount - position);
            notifyItemRangeInserted(lastCount, getItemCount() - lastCount);
        }
    }

    public int getFooterStatus() {
        return footerStatus;
    }

    public interface ForecastGoodsItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }

    public void setFooterStatus(int footerStatus) {
        this.footerStatus = footerStatus;
        // The footer sits at position goods.size(), so only that row is rebound.
        notifyItemChanged(goods.size() + 0);
    }

    public void setGoods(List<GoodsNormalBean> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    /**
     * Expects a goods position below goods.size().
     */
    public GoodsNormalBean getGoodsAt(int position) {
        return goods.get(position - offset);
    }

}
