/*
 * Feeds the snap-up page's list with goods cards in a grid, then a loading footer, plus a filler
 * row when the goods count is odd. Row count and holder choice here depend only on the goods
 * count, and goods rows always get SnapUpGoodsListGridVH. getItemViewType assigns each row's type
 * and records footerOffset, which the span lookup set up in onAttachedToRecyclerView compares with
 * getItemCount to widen the footer. The footer sits at index goods.size(), the row setFooterStatus
 * refreshes, and addGoods appends one item at a time with range notifications.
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
import com.zaldavan.shoppingguide.adapter.holder.SnapUpGoodsListGridVH;
import com.zaldavan.shoppingguide.adapter.holder.SnapUpGoodsListLinearVH;
import com.zaldavan.shoppingguide.model.GoodsNormalBean;

import java.util.List;

/**
 * 抢购页面，商品列表适配器
 */

public class SnapUpGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Static, so a setLayoutMode call on any instance changes it for all instances.
     */
    private static int layoutMode = 50001;
    /**
     * offset only ever holds 0 and is subtracted before indexing goods. footerStatus starts at 5
     * and goes to the footer holder as is. footerOffset is 1 for an even goods count and 2 for an
     * odd one; getItemViewType writes it and the span lookup reads it.
     */
    private int offset = 0, footerStatus = 5, footerOffset = 0;
    private Context context;
    private Activity activity;
    private List<GoodsNormalBean> goods;
    /**
     * Called without a null check on every goods row click, so it must be set before rows can be
     * tapped.
     */
    private OnItemClickListener itemClickListener;

    public SnapUpGoodsListAdapter()
    {
    }

    /**
     * The list is kept by reference, so addGoods also grows the caller's list; the application
     * context goes to goods holders and the activity to footer holders.
     */
    public SnapUpGoodsListAdapter(Activity activity, List<GoodsNormalBean> goods)
    {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.goods = goods;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position)
    {
        // Both goods holder kinds are kept out of recycling, receive the bound position along with
        // the bean, and report the holder's current adapter position on click.
        if (viewHolder instanceof SnapUpGoodsListGridVH)
        {
            GoodsNormalBean bean = goods.get(position - offset);
            viewHolder.setIsRecyclable(false);
            ((SnapUpGoodsListGridVH) viewHolder).bindData(bean, position);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    final int adapterPosition = viewHolder.getAdapterPosition();
                    itemClickListener.onItemClick(v, adapterPosition);
                }
            });
        }
        else if (viewHolder instanceof SnapUpGoodsListLinearVH)
        {
            GoodsNormalBean bean = goods.get(position - offset);
            viewHolder.setIsRecyclable(false);
            ((SnapUpGoodsListLinearVH) viewHolder).bindData(bean, position);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    final int adapterPosition = viewHolder.getAdapterPosition();
                    itemClickListener.onItemClick(v, adapterPosition);
                }
            });
        }
        else if (viewHolder instanceof FooterViewHolder)
        {
            ((FooterViewHolder) viewHolder).setLoadState(footerStatus, "");
            // Footer taps do nothing; FixFooterViewHolder filler rows fall through every branch
            // and are not bound.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Installed only if the RecyclerView already uses a GridLayoutManager when the adapter is
        // attached.
        if (layoutManager instanceof GridLayoutManager)
        {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
            {
                @Override
                public int getSpanSize(int position)
                {
                    // the footer spans both columns
                    if (footerOffset + position == getItemCount())
                    {
                        // With 5 goods there are 7 rows and footerOffset 2, so position 5 returns
                        // 2 while goods 0-4 and the filler at 6 return 1; with 4 goods, 5 rows and
                        // footerOffset 1, position 4 spans 2.
                        return 2;
                    }
                    else
                    {
                        return 1;
                    }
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

    public void addGoods(List<GoodsNormalBean> goods)
    {
        for (GoodsNormalBean item : goods)
        {
            // Example: 3 goods give 5 rows; appending one makes 4 goods and still 5 rows, so rows
            // 3-4 (old footer and filler) change and none are inserted; appending a fifth gives 7
            // rows, so row 4 changes and rows 5-6 are inserted.
            int lastPos = this.goods.size();
            int lastCount = getItemCount();
            this.goods.add(item);
            // 原底部（及补位）行换成新商品和底部，多出的行接在末尾
            notifyItemRangeChanged(lastPos, lastCount - lastPos);
            notifyItemRangeInserted(lastCount, getItemCount() - lastCount);
        }
    }

    public int getFooterStatus()
    {
        return footerStatus;
    }

    public GoodsNormalBean getItem(int position)
    {
        // Only valid for goods rows; the footer and filler positions lie at or past goods.size()
        // and throw IndexOutOfBoundsException.
        return goods.get(position - offset);
    }

    @Override
    public int getItemCount()
    {
        // Even counts add only the footer (4 goods give 5 rows); odd counts add the footer and one
        // filler row (5 goods give 7 rows). An empty list gives the footer alone.
        if (goods.size() % 2 == 0)
        {
            return goods.size() + 1;
        }
        else
        {
            return goods.size() + 2;
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // Returns -1 for the footer at index goods.size(), 0 for goods rows, and the position
        // itself for the filler. With 5 goods: 7 rows, footerOffset 2; positions 0-4 give 0, 5
        // gives -1, 6 gives 6. The footer test comes first, so position goods.size() is never
        // typed as goods.
        if (goods.size() % 2 == 0)
        {
            footerOffset = 1;
            if (footerOffset + position == getItemCount())
            {
                return -1;
            }
            else if (position <= goods.size())
            {
                offset = 0;
                return 0;
            }
            else
            {
                return position;
            }
        }
        else
        {
            footerOffset = 2;
            if (footerOffset + position == getItemCount())
            {
                return -1;
            }
            else if (position <= goods.size())
            {
                offset = 0;
                return 0;
            }
            else
            {
                return position;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = null;
        RecyclerView.ViewHolder vh = null;
        if (viewType == -1)
        {
            view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            vh = new FooterViewHolder(view, activity);
        }
        else
        {
            // Type 0 always gets the snap-up grid holder; any other non-footer type is the filler,
            // which reuses the footer layout with FixFooterViewHolder.
            if (viewType == 0)
            {
                view = View.inflate(parent.getContext(), R.layout.item_recycler_snap_goods_list_grid, null);
                vh = new SnapUpGoodsListGridVH(view, context);
            }
            else
            {
                view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
                vh = new FixFooterViewHolder(view, activity);
            }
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
     * Swaps in a new list reference and redraws every row; later addGoods calls append to this
     * list.
     */
    public void setGoods(List<GoodsNormalBean> goods)
    {
        this.goods = goods;
        notifyDataSetChanged();
    }

    public void setFooterStatus(int footerStatus)
    {
        this.footerStatus = footerStatus;
        // goods.size() is the footer's index for both even and odd counts, so only the footer is
        // rebound.
        int lastPos = goods.size();
        notifyItemChanged(lastPos + 0);
    }

    public void setLayoutMode(int mode)
    {
        // Updates the static mode shared by all instances and then redraws every row.
        layoutMode = mode;
        notifyDataSetChanged();
    }
}
