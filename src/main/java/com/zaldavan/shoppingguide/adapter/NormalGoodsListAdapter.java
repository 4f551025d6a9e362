/*
 * Lays out a growing GoodsNormalBean list as a two-column grid that ends with a load-state footer.
 * The footer always sits at goods.size(). An odd-length list gets one more row after the footer,
 * built as a FixFooterViewHolder. getItemViewType sets footerOffset, and the GridLayoutManager
 * span lookup reads that shared field to let the footer span both columns. appendGoods adds beans
 * one at a time with matching change and insert notifications, and setFooterStatus redraws only
 * the footer.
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
import com.zaldavan.shoppingguide.adapter.holder.GoodsListGridVH;
import com.zaldavan.shoppingguide.adapter.holder.GoodsListLinearVH;
import com.zaldavan.shoppingguide.prefs.RecyclerLayoutPrefs;
import com.zaldavan.shoppingguide.model.GoodsNormalBean;

import java.util.List;

public class NormalGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener itemClickListener;
    private int headerOffset = 0;
    /**
     * The load state handed to the footer holder on every bind. setFooterStatus replaces it.
     */
    private int footerStatus = 5;
    private int footerOffset=0;
    private Activity activity;
    private List<GoodsNormalBean> goods;


    public interface OnItemClickListener{
        void onItemClick(View v, int position);
    }
    public NormalGoodsListAdapter(){
        super();
    }

    public NormalGoodsListAdapter(Activity activity, List<GoodsNormalBean> data) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.goods=data;
    }
    private Context context;

    @Override
    public int getItemCount() {
        // For example, 4 goods give 5 rows with the footer at 4, and 3 goods give 5 rows with the
        // footer at 3 and an extra row at 4.
        if (goods.size()%2==0){
            return goods.size()+1;
        }else {
            return  goods.size()+2;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GoodsListGridVH) {
            GoodsNormalBean bean= goods.get(position - headerOffset);
            GoodsListGridVH viewHolder = (GoodsListGridVH) holder;
            viewHolder.setIsRecyclable(false);
            viewHolder.bindGoods(bean);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    // The listener is called with no null check, so it must be set before any
                    // click.
                    itemClickListener.onItemClick(v, position);
                }
            });
        } else if (holder instanceof GoodsListLinearVH) {
            GoodsNormalBean bean = goods.get(position - headerOffset);
            GoodsListLinearVH viewHolder = (GoodsListLinearVH) holder;
            viewHolder.setIsRecyclable(false);
            viewHolder.bindData(bean);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    itemClickListener.onItemClick(v, position);
                }
            });
        }
        else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).setLoadState(footerStatus, "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            ((GridLayoutManager) lm).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The footer is the only row for which position plus footerOffset equals the
                    // count. For 3 goods that is 3 + 2 = 5, so it spans both columns and every
                    // other row takes one.
                    final int adjPosition = position + footerOffset;
                    return adjPosition == getItemCount() ? 2 : 1;
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }

    @Override
    public int getItemViewType(int position) {
        if (goods.size()%2==0){
            footerOffset=1;
            // The footer lands at goods.size() for both even and odd lengths. Goods rows become
            // type 0, and the odd case's last row keeps its own position as its type.
            if (footerOffset+position==getItemCount()){
                position=-1;
            }else if (position<=goods.size()){
                headerOffset=0;
                position=0;
            }
        }else {
            footerOffset=2;
            if (footerOffset + position == getItemCount()){
                position=-1;
            }else if (position<=goods.size()){
                headerOffset=0;
                position=0;
            }
        }
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        if (viewType==-1){
            View layout = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            vh = new FooterViewHolder(layout, activity);
        } else if (viewType==0){
            View layout = View.inflate(parent.getContext(), R.layout.item_recycler_goods_list_grid, null);
            vh = new GoodsListGridVH(layout,context);
        }
        else {
            // Any other type, which here is only the odd case's position goods.size() + 1, gets
            // the footer layout inside a FixFooterViewHolder.
            View layout = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            vh = new FixFooterViewHolder(layout, activity);
        }
        return vh;
    }
    //新增商品信息
    public void appendGoods(List<GoodsNormalBean> moreGoods){
        // Notifications go out once per bean, so each pair matches the count change of a single
        // add. Starting from 4 goods, rows go from 5 to 7, so 1 row changes at 4 and 2 are
        // inserted at 5. Adding a sixth keeps 7 rows, so 2 rows change from 5 and none are
        // inserted.
        for (GoodsNormalBean goodsBean : moreGoods) {
            int curSize = goods.size();
            int lastCount = getItemCount();
            goods.add(goodsBean);
            // 原底部（及补位）行换成新商品和底部，多出的行接在末尾
            notifyItemRangeChanged(curSize, lastCount - curSize);
            notifyItemRangeInserted(lastCount, getItemCount() - lastCount);
        }
    }

    //替换商品信息
    public void replaceGoods(List<GoodsNormalBean> data){
        // The caller's list becomes the adapter's list, and every row is rebound.
        this.goods=data;
        notifyDataSetChanged();
    }

    public void setFooterStatus(int footerStatus) {
        this.footerStatus = footerStatus;
        // goods.size() is the footer's position whatever the list length, so only that row is
        // rebound with the new state.
        notifyItemChanged(goods.size() + 0);
    }

    public int getFooterStatus() {
        return this.footerStatus;
    }
    //列表状态模块指数持久化存储
    public void persistLayoutManager(int position) {
        // Stores the value through RecyclerLayoutPrefs and rebinds all rows. Nothing in this class
        // reads the stored value back.
        RecyclerLayoutPrefs.setLayoutManagerModel(context, position);
        notifyDataSetChanged();
    }
    public GoodsNormalBean getGoodsAt(int location){
        // headerOffset stays 0, so location is a plain list index. The footer position,
        // goods.size(), is out of range for goods.get.
        return goods.get(location-headerOffset);
    }
}
