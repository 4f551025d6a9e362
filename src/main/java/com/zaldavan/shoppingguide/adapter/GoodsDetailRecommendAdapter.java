/*
 * Shows GoodsNormalBean items as square product cards in a RecyclerView, one card per list entry.
 * The constructor keeps the caller's list and works out itemWidth from the screen width.
 * onCreateViewHolder inflates the grid item layout into a GoodsListViewHolder, and bindData fills
 * that holder's bound views with the image, flags, coupon, title, price and sales count. Clicks go
 * to the OnItemClickListener set through setOnItemClickListener. headerOffset is 0 everywhere in
 * this code, so an adapter position is used directly as a list index.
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
import com.zaldavan.shoppingguide.util.format.PriceFormatter;
import com.zaldavan.shoppingguide.util.log.DisplayUtil;
import com.zaldavan.shoppingguide.util.picload.ImageUrlBuilder;

import java.util.List;

public class GoodsDetailRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener itemClickListener;
    private int headerOffset = 0;
    private Activity activity;
    private List<GoodsNormalBean> goods;
    private Context context;
    private GoodsNormalBean currentBean;
    /**
     * Pixel side length of every card image, set once in the constructor and read by each holder
     * through the enclosing instance.
     */
    private int itemWidth;

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
    public GoodsDetailRecommendAdapter(){
        super();
    }

    public GoodsDetailRecommendAdapter(Activity activity, List<GoodsNormalBean> data) {
        this.activity=activity;
        this.goods=data;
        this.context=activity.getApplicationContext();
        // Half of the screen width less dp2px(context, 0). For example, on a 1080-pixel-wide
        // screen where that call returns 0, the result is 540, so two cards fill a row.
        itemWidth= (context.getResources().getDisplayMetrics().widthPixels- DisplayUtil.dp2px(context,0))/2;
        System.out.println(data.size());
    }
    @Override
    public int getItemCount() {
        return  goods.size();
    }
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GoodsListViewHolder) {
            currentBean = goods.get(position - headerOffset);
            GoodsListViewHolder viewHolder = (GoodsListViewHolder) holder;
            // A holder marked non-recyclable is not put back into the pool for reuse at another
            // position.
            viewHolder.setIsRecyclable(false);
            viewHolder.bindData(currentBean);
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    holder.getAdapterPosition();
                    // The listener gets the position captured when this row was bound. It is
                    // called with no null check, so setOnItemClickListener must run before the
                    // first click.
                    itemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    class GoodsListViewHolder extends RecyclerView.ViewHolder{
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


        public GoodsListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(GoodsNormalBean bean) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) item_normal_recycler_image_goods_pic.getLayoutParams();
            // Width and height both take itemWidth, which makes the image square. The cast
            // requires the image's parent in the item layout to be a RelativeLayout.
            layoutParams.height=itemWidth;
            layoutParams.width=itemWidth;
            item_normal_recycler_image_goods_pic.setLayoutParams(layoutParams);
            // Passing the application context ties the Glide request to the application's lifetime
            // rather than the activity's.
            Glide.with(context).load(ImageUrlBuilder.build(bean.getImage(), 40001)).fitCenter().into(item_normal_recycler_image_goods_pic);

            // The new flag is shown only when getIs_new() returns 0, and the video tag only when
            // getIs_video() returns 1. Any other value hides the view.
            if(bean.getIs_new()==0){//新品
                item_normal_recycler_linear_new_flag.setVisibility(View.VISIBLE);
            }else{
                item_normal_recycler_linear_new_flag.setVisibility(View.GONE);
            }
            if(bean.getIs_video()==1){//是否有视频
                item_normal_recycler_linear_video_tag.setVisibility(View.VISIBLE);
            }else{
                item_normal_recycler_linear_video_tag.setVisibility(View.GONE);
            }
            item_normal_recycler_tv_goods_coupon.setText(PriceFormatter.format(bean.getCoupon_value()));
            item_normal_recycler_tv_goods_name.setText(bean.getTitle().trim());
            item_normal_recycler_tv_goods_price.setText(PriceFormatter.format(bean.getPrice()));
            item_normal_recycler_tv_sale_num.setText(bean.getSell_num());
        }
    }


    @Override
    public int getItemViewType(int position) {
        headerOffset = 0;

        // Returning the position itself gives each row its own view type, so a holder is never
        // reused at a different position.
        return position;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;

        if (viewType == -1) {

        } else if (viewType == -2) {

        } else {
            View layout = View.inflate(parent.getContext(), R.layout.item_recycler_goods_list_grid, null);
            vh = new GoodsListViewHolder(layout);
        }

        return vh;
    }
    //替换商品信息
    public void replaceGoods(List<GoodsNormalBean> data){
        // goods is the same list object the constructor received, so clearing and refilling it
        // also changes the caller's list.
        goods.clear();
        goods.addAll(data);
        notifyDataSetChanged();
    }
    //获取商品对象
    public GoodsNormalBean getGoodsAt(int location){
        // location must lie between 0 and goods.size() minus 1, because headerOffset is 0 here and
        // goods.get throws for anything outside that range.
        return goods.get(location-headerOffset);
    }
}
