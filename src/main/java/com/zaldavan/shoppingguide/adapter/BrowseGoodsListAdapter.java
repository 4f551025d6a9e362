/*
 * Shows browsing history in one RecyclerView: valid goods come first, then a single clear row,
 * then the invalid goods, then a load-state footer. getItemViewType maps each position to one of
 * four view types by comparing it with the two list sizes. onCreateViewHolder builds the matching
 * holder, and onBindViewHolder turns the position back into a list index. Both lists are held by
 * reference and replaced through setGoods, and the footer state lives in two fields that reach the
 * footer holder at bind time.
 */
package com.zaldavan.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.adapter.holder.BrowseGoodsListClearVH;
import com.zaldavan.shoppingguide.adapter.holder.BrowseGoodsListFailureVH;
import com.zaldavan.shoppingguide.adapter.holder.BrowseGoodsListVH;
import com.zaldavan.shoppingguide.adapter.holder.FooterViewHolder;
import com.zaldavan.shoppingguide.model.db.Foot_Goods_Local;
import com.zaldavan.shoppingguide.util.log.Logger;

import java.util.List;

public class BrowseGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer status and text are only stored here and handed to FooterViewHolder.setLoadState
     * whenever the footer row is bound.
     */
    private int footerStatus = 5;
    private String footerText = "";
    /**
     * Only ever set to 0, so getGoodsAt indexes localGoods directly by adapter position.
     */
    private int offset = 0;
    private Activity activity;
    private Context context;
    private BrowseGoodsItemClickListener clickListener;
    private List<Foot_Goods_Local> localGoods, invalidGoods;
    private BrowseGoodsItemClickListener clearClickListener;

    /**
     * Leaves both lists null; getItemCount reads their sizes, so setGoods must supply them before
     * the adapter is attached.
     */
    public BrowseGoodsListAdapter() {
    }

    public BrowseGoodsListAdapter(Activity activity, List<Foot_Goods_Local> localGoods, List<Foot_Goods_Local> invalidGoods) {
        this.activity = activity;
        context = activity.getApplicationContext();
        this.localGoods = localGoods;
        this.invalidGoods = invalidGoods;
        Logger.debug("valid-->" + this.localGoods.size());
    }

    @Override
    public int getItemCount() {
        // Two rows beyond the goods: the clear row between the lists and the footer. With 3 valid
        // and 2 invalid goods the count is 7.
        return invalidGoods.size() + localGoods.size() + 2;
    }

    public void updateFooter(int footerStatus, String footerText) {
        this.footerStatus = footerStatus;
        this.footerText = footerText;
        // The full refresh rebinds every row, so the footer picks up the new status and text.
        notifyDataSetChanged();
        notifyItemChanged(invalidGoods.size() + 1);
    }

    private static final int SPECIAL_FOOT_VIEW_TYPE = -1;
    private static final int NORMAL_VIEW_TYPE = 0;
    private static final int MID_VIEW_TYPE = 1;
    private static final int SPECIAL_VIEW_TYPE = 2;

    @Override
    public int getItemViewType(int position) {
        // Starts as the footer type. The last position (valid + invalid + 1) matches none of the
        // branches below, so it keeps this value. With 3 valid and 2 invalid goods: 0-2 normal, 3
        // clear row, 4-5 invalid, 6 footer.
        int type = -1;
        if (position == localGoods.size() + invalidGoods.size() + 2) {
            type = SPECIAL_FOOT_VIEW_TYPE;
        } else if (position < localGoods.size()) {
            offset = 0;
            type = NORMAL_VIEW_TYPE;
        } else if (position == localGoods.size()) {
            type = MID_VIEW_TYPE;
        } else if (localGoods.size() < position && position <= localGoods.size() + invalidGoods.size()) {
            type = SPECIAL_VIEW_TYPE;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == SPECIAL_FOOT_VIEW_TYPE) {
            viewHolder = new FooterViewHolder(
                    View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null)
                    , activity);
        } else if (viewType == NORMAL_VIEW_TYPE) {
            viewHolder = new BrowseGoodsListVH(
                    View.inflate(parent.getContext(), R.layout.item_recycler_browse_goods_list, null)
                    , context);
        } else if (viewType == MID_VIEW_TYPE) {
            viewHolder = new BrowseGoodsListClearVH(
                    View.inflate(parent.getContext(), R.layout.layout_browse_clear, null)
                    , activity);
        } else if (viewType == SPECIAL_VIEW_TYPE) {
            viewHolder = new BrowseGoodsListFailureVH(
                    View.inflate(parent.getContext(), R.layout.item_recycler_browse_goods_list, null)
                    , context);
        } else {
            viewHolder = new BrowseGoodsListVH(
                    View.inflate(parent.getContext(), R.layout.layout_browse_clear, null)
                    , context);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BrowseGoodsListVH) {
            if (position < localGoods.size()) {
                Foot_Goods_Local goods = localGoods.get(position);
                BrowseGoodsListVH goodsVh = ((BrowseGoodsListVH) holder);
                // Goods, clear and invalid rows are all marked not recyclable, so RecyclerView
                // does not reuse these holders for other positions.
                goodsVh.setIsRecyclable(false);
                goodsVh.bindGoods(goods);
                // Captures the bind-time position, which equals the index in localGoods because
                // valid goods start at position 0.
                final int clickPosition = position;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        holder.getAdapterPosition();
                        clickListener.onItemClick(view, clickPosition);
                    }
                });
            }
        } else if (holder instanceof BrowseGoodsListClearVH) {
            BrowseGoodsListClearVH clearVh = (BrowseGoodsListClearVH) holder;
            clearVh.setIsRecyclable(false);
            // The clear row gets the whole invalid list together with the listener set through
            // setClearClickListener.
            clearVh.bindClearAction(invalidGoods, clearClickListener);
        } else if (holder instanceof BrowseGoodsListFailureVH) {
            // Subtracts the valid count plus one for the clear row: with 3 valid goods, position 4
            // reads invalidGoods index 0.
            Foot_Goods_Local goods = invalidGoods.get(position - localGoods.size() - 1);
            BrowseGoodsListFailureVH failureVH = (BrowseGoodsListFailureVH) holder;
            failureVH.setIsRecyclable(false);
            failureVH.bindGoods(goods);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.getAdapterPosition();
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).setLoadState(footerStatus, footerText);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    public void setItemClickListener(BrowseGoodsItemClickListener listener) {
        clickListener = listener;
    }

    /**
     * Replaces both lists by reference and rebinds everything; neither may be null because item
     * counting reads both sizes.
     */
    public void setGoods(List<Foot_Goods_Local> localGoods, List<Foot_Goods_Local> invalidGoods) {
        this.localGoods = localGoods;
        this.invalidGoods = invalidGoods;
        notifyDataSetChanged();
    }

    public int getFooterStatus() {
        return footerStatus;
    }

    public interface BrowseGoodsItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setClearClickListener(BrowseGoodsItemClickListener listener) {
        this.clearClickListener = listener;
    }

    /**
     * Meaningful only for positions of valid goods, 0 to localGoods.size() - 1.
     */
    public Foot_Goods_Local getGoodsAt(int position) {
        return localGoods.get(position - offset);
    }

}
