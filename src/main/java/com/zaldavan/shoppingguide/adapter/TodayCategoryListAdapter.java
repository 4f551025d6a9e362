/*
 * Drives a RecyclerView grid for one goods category. Position 0 is the category picture, 1 is the
 * sort bar, 2 to n+1 are the n goods and n+2 is the load-state footer; an odd n adds a filler row
 * at n+3. getItemViewType picks each row's type and also sets headerCount and headerOffset, which
 * the span lookup, onBindViewHolder and getGoods read afterwards. The sort choice is read from and
 * written to GoodsListOrderRepository under the key cid_ plus categoryId, and each new choice
 * makes the presenter reload goods.
 */
package com.zaldavan.shoppingguide.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.adapter.holder.FixFooterViewHolder;
import com.zaldavan.shoppingguide.adapter.holder.FooterViewHolder;
import com.zaldavan.shoppingguide.adapter.holder.GoodsListGridVH;
import com.zaldavan.shoppingguide.adapter.holder.TodayCategoryListHeader1VH;
import com.zaldavan.shoppingguide.adapter.holder.TodayCategoryListHeader2VH;
import com.zaldavan.shoppingguide.data.GoodsListOrderRepositoryImpl;
import com.zaldavan.shoppingguide.data.ad.GoodsListOrderRepository;
import com.zaldavan.shoppingguide.model.GoodsNormalBean;
import com.zaldavan.shoppingguide.model.db.Goods_List_Order_By;
import com.zaldavan.shoppingguide.presenter.home.TodayCategoryGoodsPresenter;

import java.util.ArrayList;
import java.util.List;

public class TodayCategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Becomes 2 the first time getItemViewType meets a goods row. From then on it maps adapter
     * position p to goodsList index p-2, e.g. position 2 is goods 0.
     */
    private int headerOffset = 0;// header偏移量
    /**
     * Passed as is to FooterViewHolder.setLoadState on each footer bind; setFooterStatus changes
     * it.
     */
    private int footerStatus = 5;
    private String categoryImageUrl;// 分类图片
    private List<GoodsNormalBean> goodsList;// 商品集合
    private Context context;// context
    private Activity activity;// Activity
    private ItemClickListener itemClickListener;
    private String categoryId;// 分类Id
    /**
     * Set by getItemViewType to 1 for an even goods count and 2 for an odd one, so itemCount -
     * headerCount is the footer position, n+2 in both cases.
     */
    private int headerCount = 0;
    private TodayCategoryGoodsPresenter presenter;

    /**
     * Created only by the full constructor; restoreOrderBy and saveOrderBy both need it.
     */
    private GoodsListOrderRepository goodsDao;

    /**
     * Leaves every field null: getItemCount needs setGoodsList first, and the sort bar needs the
     * repository that only the other constructor creates.
     */
    public TodayCategoryListAdapter() {

    }


    public TodayCategoryListAdapter(Activity activity,
                                    TodayCategoryGoodsPresenter presenter,
                                    String categoryId,
                                    List<GoodsNormalBean> goodsList, String categoryImageUrl) {
        this.activity = activity;
        this.context = this.activity.getApplicationContext();
        this.goodsList = goodsList;
        this.categoryImageUrl = categoryImageUrl;
        this.presenter = presenter;
        this.categoryId = categoryId;

        goodsDao = new GoodsListOrderRepositoryImpl();
    }

    // 恢复排序筛选项
    private void restoreOrderBy(RadioGroup view) {
        List<Goods_List_Order_By> listOrders = new ArrayList<>();
        Goods_List_Order_By listOrder = new Goods_List_Order_By();

        // Rows are keyed by goods_list = 'cid_<categoryId>'. The second argument "id" is passed to
        // find as it stands, and only the first row returned is used.
        String where = "goods_list='cid_" + categoryId + "'";
        listOrders = goodsDao.find(where, "id");

        // If no row is saved, or the stored value is not one of the four known keys, nothing is
        // checked and the group keeps its current state.
        if(listOrders.size() > 0) {
            listOrder = listOrders.get(0);

            if(listOrder.getListOrderBy() != null) {
                if(listOrder.getListOrderBy().equals("average")) {
                    view.check(R.id.rbt_order_by_average);
                }
                else if(listOrder.getListOrderBy().equals("latest")) {
                    view.check(R.id.rbt_order_by_latest);
                }
                else if(listOrder.getListOrderBy().equals("sell")) {
                    view.check(R.id.rbt_order_by_sell);
                }
                else if(listOrder.getListOrderBy().equals("price")) {
                    view.check(R.id.rbt_order_by_price);
                }
            }
        }
    }

    // 保存用户排序筛选字段
    private void saveOrderBy(String orderBy) {
        // Uses the same key as restoreOrderBy, so a value saved here is what the sort bar shows
        // the next time it is attached.
        String where = "goods_list='cid_" + categoryId + "'";

        ContentValues cv = new ContentValues();
        cv.put("list_order_by", orderBy);
        goodsDao.update(cv, where);

        // Every saved choice triggers a goods reload through the presenter; 70003 is passed
        // through unchanged.
        presenter.loadGoods(70003);
    }

    @Override
    public int getItemCount() {
        // Two headers, n goods and the footer give n+3 rows, and an odd n adds one filler row. For
        // example, 5 goods give 9 rows: headers 0-1, goods 2-6, footer 7 and filler 8.
        if (goodsList.size() % 2 == 0)
            return goodsList.size() + 3;
        else
            return goodsList.size() + 4;
    }

    ////////////////////////////////初始化。数据适应加载////////////////////////////////
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GoodsListGridVH) {
            // Subtracts the two header rows, e.g. position 4 binds goodsList.get(2).
            GoodsNormalBean g = goodsList.get(position - headerOffset);
            GoodsListGridVH h = (GoodsListGridVH) holder;
            // Goods holders stay out of the recycled pool, so a fresh holder is created whenever a
            // goods row is needed again.
            h.setIsRecyclable(false);
            h.bindGoods(g);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's adapter position at click time rather than the position
                    // captured at bind. The listener receives that adapter position, which
                    // getGoods maps back to a goods index. setOnItemClickListener must have been
                    // called before any goods row is clicked.
                    int position = holder.getAdapterPosition();
                    itemClickListener.onItemClick(v, position);
                }
            });
        }
        else if (holder instanceof TodayCategoryListHeader1VH) {
            TodayCategoryListHeader1VH h = (TodayCategoryListHeader1VH) holder;
            h.loadCategoryImage(categoryImageUrl);
            // An empty listener still makes the header clickable, with no action.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        else if (holder instanceof TodayCategoryListHeader2VH) {
            TodayCategoryListHeader2VH h = (TodayCategoryListHeader2VH) holder;
            h.showOrderBar();

        }
        else if (holder instanceof FooterViewHolder) {
            FooterViewHolder h = (FooterViewHolder) holder;
            h.setLoadState(footerStatus, "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }

        // Every row of every type gets its adapter position as a content description, e.g. "3" for
        // the second goods row.
        holder.itemView.setContentDescription(position + "");
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager manager = ((GridLayoutManager) lm);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Both headers and the footer take 2 spans, and goods and filler rows take 1.
                    // The footer test only matches once getItemViewType has set headerCount for
                    // the current list size.
                    return position == 0 || position == 1 || (headerCount + position) == getItemCount() ? 2 : 1;
                }
            });
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 追加数据
     */
    public void appendGoods(List<GoodsNormalBean> goodses) {
        int index;
        int lastCount;
        // Notifies once per item so each step matches the change in count. With 4 goods (7 rows),
        // adding one changes row 6, the old footer that is now a goods row, and inserts rows 7-8
        // (footer and filler). Adding a sixth then changes rows 7-8 and inserts none, leaving 9
        // rows.
        for (GoodsNormalBean goods : goodses) {
            index = goodsList.size();
            lastCount = getItemCount();
            this.goodsList.add(goods);
            // 原底部（及补位）行换成新商品和底部，多出的行接在末尾；商品在两行 header 之后
            this.notifyItemRangeChanged(index + 2, lastCount - index - 2);
            this.notifyItemRangeInserted(lastCount, getItemCount() - lastCount);
        }
    }


    ////////////////////////////////动态适配布局模块///////////////////////////////
    public int getFooterStatus() {
        return footerStatus;
    }

    @Override
    public int getItemViewType(int position) {
        // 未匹配的位置原样作为类型返回
        int viewType = position;
        // 偶数：只需要一个fix模块
        if (goodsList.size() % 2 == 0) {
            // With an even n the rows end at n+2 and there is no filler, so the footer is the last
            // row and headerCount 1 locates it.
            headerCount = 1;

            if (position == 0) {
                viewType = -1;
            }
            else if (position == 1) {
                viewType = -2;
            }
            else if ((headerCount + position) == getItemCount()) {
                // This is tested before the goods range, so the footer at n+2 always wins; e.g.
                // n=4 gives 7 rows with the footer at 6.
                viewType = -3;
            }
            else if ((1 < position) && (position <= goodsList.size() + 1)) {
                // Written on every goods row, and the value is always 2.
                headerOffset = 2;
                viewType = 0;
            }
        }
        // 奇数：需要一个全宽、一个fix模块
        else {
            // With an odd n the footer is still at n+2. Row n+3 matches no branch, so its type is
            // its own position, a positive number that onCreateViewHolder turns into a
            // FixFooterViewHolder.
            headerCount = 2;

            if (position == 0) {
                viewType = -1;
            }
            else if (position == 1) {
                viewType = -2;
            }
            else if ((headerCount + position) == getItemCount()) {
                viewType = -3;
            }
            else if ((1 < position) && (position <= goodsList.size() + 1)) {
                headerOffset = 2;
                viewType = 0;
            }
        }

        return viewType;
    }

    // 加载数据视图。
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Fixed rows use negative types and goods use 0. Any other value, which only the odd-count
        // filler produces, falls through to the last branch.
        if (viewType == -1) {
            // Inflated without a parent, so the layout_ attributes on this XML's root are not
            // applied.
            View view = View.inflate(parent.getContext(), R.layout.item_head_category_descpic, null);
            return new TodayCategoryListHeader1VH(view, activity);

        }
        else if (viewType == -2) {
            View view = View.inflate(parent.getContext(), R.layout.layout_order_by, null);
            return new TodayCategoryListHeader2VH(view, activity);

        }
        else if (viewType == -3) {
            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            return new FooterViewHolder(view, activity);

        }
        else if (viewType == 0) {
            View view = View.inflate(parent.getContext(), R.layout.item_recycler_goods_list_grid, null);
            // Goods holders get the application context; every other holder gets the Activity.
            return new GoodsListGridVH(view, context);

        }
        else {
            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            return new FixFooterViewHolder(view, activity);

        }

    }

    /**
     * Replaces the list reference and rebinds everything. An empty list leaves 3 rows: both
     * headers and the footer at position 2.
     */
    public void setGoodsList(List<GoodsNormalBean> goodsList) {
        this.goodsList = goodsList;
        this.notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof TodayCategoryListHeader2VH) {
            final TodayCategoryListHeader2VH vh = (TodayCategoryListHeader2VH) holder;

            vh.radioGroup.setOnCheckedChangeListener(null);//恢复选中时不触发上次的监听
            // Runs on every attach, so the sort bar shows the saved order each time it scrolls
            // back into view.
            restoreOrderBy(vh.radioGroup);

            vh.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Each id saves the same string that restoreOrderBy looks for, so a choice
                    // round-trips. Any other id leaves both storage and goods untouched.
                    switch (checkedId) {
                        case R.id.rbt_order_by_average:
                            saveOrderBy("average");
                            break;

                        case R.id.rbt_order_by_latest:
                            saveOrderBy("latest");
                            break;

                        case R.id.rbt_order_by_sell:
                            saveOrderBy("sell");
                            break;

                        case R.id.rbt_order_by_price:
                            saveOrderBy("price");
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }


    public void setFooterStatus(int footerStatus) {
        this.footerStatus = footerStatus;
        // goodsList.size() + 2 is the footer position for both even and odd counts, so only the
        // footer rebinds.
        this.notifyItemChanged(goodsList.size() + 2);

    }

    public GoodsNormalBean getGoods(int position) {
        // Expects an adapter position, as passed to ItemClickListener, not a goods index: position
        // 2 returns the first goods item.
        return goodsList.get(position - headerOffset);
    }

    /**
     * Receives the clicked view and the adapter position of a goods row.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

}
