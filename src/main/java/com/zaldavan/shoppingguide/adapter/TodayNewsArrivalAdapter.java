/*
 * Drives a RecyclerView made of one header, a goods grid and a footer. Position 0 is a single
 * header holder that binds the title, banners, navigations, flash ad, news goods and popularize
 * data together. Positions 1 to n show the goods, n+1 is the load-state footer, and an odd n adds
 * a filler row at n+2. getItemViewType assigns each type and also sets footerOffset and
 * headerOffset, which the span lookup, onBindViewHolder and getGoods then read. The attach and
 * detach callbacks start and stop the header's banner and keep its page across scrolling.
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
import com.zaldavan.shoppingguide.adapter.holder.NewsArrivalHeaderVH;
import com.zaldavan.shoppingguide.model.AdPopularizeInfoBean;
import com.zaldavan.shoppingguide.model.AdPopularizeListBean;
import com.zaldavan.shoppingguide.model.GoodsNormalBean;
import com.zaldavan.shoppingguide.model.TodayNewBannerBean;
import com.zaldavan.shoppingguide.model.TodayNewNavigationBean;
import com.zaldavan.shoppingguide.model.response.ResponseAdNewsFlash;

import java.util.List;

public class TodayNewsArrivalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Becomes 1 once getItemViewType meets a goods row, so adapter position p binds goods index
     * p-1; e.g. position 1 is goods 0.
     */
    private int headerOffset = 0;// header偏移量
    private int footerStatus = 5;
    /**
     * Set by getItemViewType to 1 for an even n and 2 for an odd n, so itemCount - footerOffset is
     * the footer position, n+1 in both cases.
     */
    private int footerOffset = 0;// Footer偏移量
    private String title;// 标题

    /**
     * The banner page saved when the header is detached and restored when it is attached again; it
     * starts at the first page.
     */
    private int savedBannerPosition = 0;// 轮播图动态位置

    private List<GoodsNormalBean> goods;// 商品集合

    private List<TodayNewBannerBean> banners;// 轮播图
    private List<TodayNewNavigationBean> navigations;// 模块
    private ResponseAdNewsFlash flashAd;
    private List<GoodsNormalBean> newsGoods;
    private List<AdPopularizeListBean> popularizeList;
    private AdPopularizeInfoBean popularizeInfo;

    private Context context;// context
    private Activity activity;// Activity
    private ItemClickListener itemClickListener;


    /**
     * Leaves goods null, so setGoods must run before the list asks for its count.
     */
    public TodayNewsArrivalAdapter() {

    }


    public TodayNewsArrivalAdapter(Activity activity, List<GoodsNormalBean> goods,
                                   List<TodayNewBannerBean> banners,
                                   List<TodayNewNavigationBean> navigations,
                                   ResponseAdNewsFlash flashAd,
                                   List<GoodsNormalBean> newsGoods,
                                   List<AdPopularizeListBean> popularizeList,
                                   AdPopularizeInfoBean popularizeInfo, String title) {
        this.activity = activity;
        this.goods = goods;
        this.banners = banners;
        this.navigations = navigations;
        this.flashAd = flashAd;
        this.newsGoods = newsGoods;
        this.popularizeList = popularizeList;
        this.popularizeInfo = popularizeInfo;
        this.title = title;
        // Only the goods holders receive this application context; the header and footer holders
        // get the Activity.
        this.context = this.activity.getApplicationContext();
    }

    @Override
    public int getItemCount() {
        // One header, n goods and the footer give n+2 rows, and an odd n adds a filler. For
        // example, 3 goods give 6 rows: header 0, goods 1-3, footer 4 and filler 5.
        if (goods.size() % 2 == 0)
            return goods.size() + 2;
        else
            return goods.size() + 3;
    }

    ////////////////////////////////初始化。数据适应加载////////////////////////////////
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GoodsListGridVH) {
            // Subtracts the single header row, e.g. position 3 binds goods.get(2).
            GoodsNormalBean g = goods.get(position - headerOffset);
            GoodsListGridVH h = (GoodsListGridVH) holder;
            h.setIsRecyclable(false);
            h.bindGoods(g);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the adapter position at click time. The listener gets that position,
                    // which getGoods maps back to a goods index. setOnItemClickListener must run
                    // before the first click.
                    int position = holder.getAdapterPosition();
                    itemClickListener.onItemClick(v, position);
                }
            });
        }
        else if (holder instanceof GoodsListLinearVH) {
            GoodsNormalBean g = goods.get(position - headerOffset);
            GoodsListLinearVH h = (GoodsListLinearVH) holder;
            h.setIsRecyclable(false);
            h.bindData(g);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    itemClickListener.onItemClick(v, position);
                }
            });
        }

        else if (holder instanceof NewsArrivalHeaderVH) {
            NewsArrivalHeaderVH h = (NewsArrivalHeaderVH) holder;
            // The header is kept out of the recycled pool, and every notifyDataSetChanged rebinds
            // all seven of its inputs at once.
            h.setIsRecyclable(false);
            h.bindData(title, banners, navigations, flashAd, newsGoods, popularizeList, popularizeInfo);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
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
                    // The header and the footer span 2, while goods and the filler span 1. The
                    // footer test needs footerOffset to have been set already by getItemViewType.
                    return position == 0 || (footerOffset + position) == getItemCount() ? 2 : 1;
                }
            });
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Like the other header setters, this replaces one field and calls notifyDataSetChanged, which
     * also rebinds every goods row.
     */
    public void setFlashAd(ResponseAdNewsFlash flashAd) {
        this.flashAd = flashAd;
        this.notifyDataSetChanged();
    }

    public void setBanners(List<TodayNewBannerBean> banners) {
        this.banners = banners;
        this.notifyDataSetChanged();
    }

    /**
     * Both popularize values are replaced before the single refresh, so the header never binds one
     * without the other.
     */
    public void setPopularize(List<AdPopularizeListBean> popularizeList, AdPopularizeInfoBean popularizeInfo) {
        this.popularizeList = popularizeList;
        this.popularizeInfo = popularizeInfo;
        this.notifyDataSetChanged();
    }

    /**
     * 追加数据
     */
    public void appendGoods(List<GoodsNormalBean> goodses, String title) {
        this.title = title;

        int index;
        int lastCount;
        // Notifies once per item. With 2 goods (4 rows), adding one changes row 3, the old footer
        // that is now a goods row, and inserts rows 4-5 (footer and filler). Adding a fourth then
        // changes rows 4-5 and inserts none, leaving 6 rows.
        for (GoodsNormalBean goods : goodses) {
            index = this.goods.size();
            lastCount = getItemCount();
            this.goods.add(goods);
            // 原底部（及补位）行换成新商品和底部，多出的行接在末尾；商品在 header 之后
            this.notifyItemRangeChanged(index + 1, lastCount - index - 1);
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
        if (goods.size() % 2 == 0) {
            // With an even n the footer at n+1 is the last row, e.g. n=2 gives 4 rows with the
            // footer at 3.
            footerOffset = 1;

            if (position == 0) {
                viewType = -1;
            }
            else if ((footerOffset + position) == getItemCount()) {
                viewType = -2;
            }
            else if (position <= goods.size()) {
                headerOffset = 1;
                viewType = 0;
            }
        }
        // 奇数：需要一个全宽、一个fix模块
        else {
            // With an odd n the footer is at n+1. Row n+2 matches no branch, so its type is n+2,
            // which onCreateViewHolder turns into a FixFooterViewHolder.
            footerOffset = 2;

            if (position == 0) {
                viewType = -1;
            }
            else if ((footerOffset + position) == getItemCount()) {
                viewType = -2;
            }
            else if (position <= goods.size()) {
                headerOffset = 1;
                viewType = 0;
            }
        }

        return viewType;
    }

    // 加载数据视图。
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Negative types are the header and the footer, and 0 is goods. Any other type, produced
        // only by the odd-count filler, reaches the last branch.
        if (viewType == -1) {
            View view = View.inflate(parent.getContext(), R.layout.item_head1_news_arrival, null);
            return new NewsArrivalHeaderVH(view, activity);

        }
        else if (viewType == -2) {
            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            return new FooterViewHolder(view, activity);

        }
        else if (viewType == 0) {
            View view = View.inflate(parent.getContext(), R.layout.item_recycler_goods_list_grid, null);
            return new GoodsListGridVH(view, context);

        }
        else {
            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            return new FixFooterViewHolder(view, activity);

        }

    }

    public void setNavigations(List<TodayNewNavigationBean> navigations) {
        this.navigations = navigations;
        this.notifyDataSetChanged();
    }

    /**
     * Swaps the list and the title together and rebinds everything. An empty list leaves 2 rows:
     * the header and the footer at position 1.
     */
    public void setGoods(List<GoodsNormalBean> goods, String title) {
        this.title = title;
        this.goods = goods;
        this.notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof NewsArrivalHeaderVH) {
            final NewsArrivalHeaderVH vh = (NewsArrivalHeaderVH) holder;

            // topBanner is read through the class, so it is a static field shared by every header
            // holder. The banner restarts at the page saved on the last detach.
            NewsArrivalHeaderVH.topBanner.startTurning(4000L);
            NewsArrivalHeaderVH.topBanner.setcurrentitem(savedBannerPosition);
        }
    }

    public void setNewsGoods(List<GoodsNormalBean> newsGoods) {
        this.newsGoods = newsGoods;
        this.notifyDataSetChanged();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof NewsArrivalHeaderVH) {
            final NewsArrivalHeaderVH vh = (NewsArrivalHeaderVH) holder;

            NewsArrivalHeaderVH.topBanner.stopTurning();
            // Saved after stopping, so the next attach resumes at this page instead of the first.
            savedBannerPosition = NewsArrivalHeaderVH.topBanner.getCurrentItem();
        }
    }


    public void setFooterStatus(int footerStatus) {
        this.footerStatus = footerStatus;
        // Rebinds every row, the header included, just to update the footer's load state.
        this.notifyDataSetChanged();
    }

    /**
     * Receives the clicked view and its adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Takes an adapter position, not a goods index: position 1 returns the first goods item.
     */
    public GoodsNormalBean getGoods(int position) {
        return goods.get(position - headerOffset);
    }

}
