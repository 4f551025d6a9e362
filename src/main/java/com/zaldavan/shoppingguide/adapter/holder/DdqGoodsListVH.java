/*
 * Binds one goods record to a list row and, for live goods with enough tags, runs a timed tag
 * carousel. bindData is the only entry point and runs on each rebind: it fills the picture, title,
 * prices, sales and brand, cancels the previous record's timer, parses the tags into a fresh
 * GoodsTagAdapter, then picks a status branch. In the live branch with four or more tag names, a
 * Timer ticks every 1800 ms. Each tick posts a step to the UI thread that passes the tag at
 * tagPosition to the adapter's addTag and scrolls to the adapter's end.
 */
package com.zaldavan.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.adapter.DdqGoodsListAdapter;
import com.zaldavan.shoppingguide.adapter.GoodsTagAdapter;
import com.zaldavan.shoppingguide.model.DdqGoodsBean;
import com.zaldavan.shoppingguide.model.GoodsTagNewBean;
import com.zaldavan.shoppingguide.ui.fragment.DdqGoodsListFragment;
import com.zaldavan.shoppingguide.util.helper.GoodsTagParser;
import com.zaldavan.shoppingguide.util.format.PriceFormatter;
import com.zaldavan.shoppingguide.util.log.Logger;
import com.zaldavan.shoppingguide.util.picload.ImageUrlBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DdqGoodsListVH extends RecyclerView.ViewHolder {

    @Bind(R.id.item_recycler_image_goods_pic)
    ImageView item_recycler_image_goods_pic;
    @Bind(R.id.item_recycler_tv_goods_name)
    TextView item_recycler_tv_goods_name;
    @Bind(R.id.item_recycler_tv_goods_price)
    TextView item_recycler_tv_goods_price;
    @Bind(R.id.item_recycler_tv_goods_price_coupon)
    TextView item_recycler_tv_goods_price_coupon;
    @Bind(R.id.item_recycler_tv_goods_volume)
    TextView item_recycler_tv_goods_volume;
    @Bind(R.id.item_recycler_linea_goods_brand_bac)
    LinearLayout item_recycler_linea_goods_brand_bac;
    @Bind(R.id.item_recycler_tv_goods_brand)
    TextView item_recycler_tv_goods_brand;
    @Bind(R.id.item_recycler_image_goods_brand)
    ImageView item_recycler_image_goods_brand;
    @Bind(R.id.item_recycler_linear_goods_status)
    LinearLayout item_recycler_linear_goods_status;
    @Bind(R.id.item_recycler_tv_goods_status)
    TextView item_recycler_tv_goods_status;
    @Bind(R.id.linear_goods_tag_list_bac)
    LinearLayout linear_goods_tag_list_bac;

    /**
     * Found with findViewById rather than bound, so it is set once in the constructor and reused
     * by every bindData call.
     */
    public ListView goodsTagListView;
    /**
     * Static, so every instance of this holder shares one array. Each bindData overwrites it and
     * reads its length right away to decide whether to start the timer.
     */
    static String[] goodsTags;

    private Context context;
    private Activity activity;
    DdqGoodsListAdapter.DdqGoodsItemClickListener itemClickListener;

    /**
     * Timer of the currently bound record, or null before the first live bind. bindData cancels it
     * first, so timers from recycled rows stop.
     */
    private Timer timer;
    private GoodsTagAdapter tagAdapter;
    private List<GoodsTagNewBean> tagList;
    List<String> tagNames = new ArrayList<>();
    private int tagPosition = 0;

    public DdqGoodsListVH(View itemView, Context context, Activity activity, DdqGoodsListAdapter.DdqGoodsItemClickListener itemClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.activity = activity;
        this.itemClickListener = itemClickListener;
        goodsTagListView = (ListView) itemView.findViewById(R.id.list_goods_tag);
    }


    public void bindData(DdqGoodsBean bean, long nowTime) {
        Glide.with(context).load(ImageUrlBuilder.build(bean.getImage(), 40002)).crossFade()
                .into(item_recycler_image_goods_pic);
        item_recycler_tv_goods_name.setText(bean.getTitle());
        item_recycler_tv_goods_price_coupon.setText(PriceFormatter.format(bean.getCoupon_value()));
        item_recycler_tv_goods_price.setText(PriceFormatter.format(bean.getPrice()));
        item_recycler_tv_goods_volume.setText(bean.getSell_num());
        item_recycler_tv_goods_brand.setText(bean.getPinpai_name());

        // getLayoutPosition is read when the click happens, not at bind time, so the callback gets
        // the row's current position even if rows have moved since binding.
        linear_goods_tag_list_bac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, getLayoutPosition());
            }
        });

        // 重新绑定：停掉上一个商品的标签轮播，从第一个标签轮起
        if (timer != null) {
            timer.cancel();
        }
        tagPosition = 0;
        // Both parses read the same sf_wenan text. The first yields only tag names, whose count
        // gates the timer; the second builds the beans, keyed with the goods id, that the new
        // adapter shows.
        goodsTags = GoodsTagParser.parseTagNames(bean.getSf_wenan());
        tagList = GoodsTagParser.parse(bean.getSf_wenan(), bean.getId());
        tagAdapter = new GoodsTagAdapter(context, tagList);
        goodsTagListView.setAdapter(tagAdapter);

        // A non-empty brand image URL shows the image and hides the brand text container;
        // otherwise the reverse. Each branch sets both views because a recycled row keeps its last
        // state.
        if (!TextUtils.isEmpty(bean.getPinpai_image())) {
            item_recycler_image_goods_brand.setVisibility(View.VISIBLE);
            item_recycler_linea_goods_brand_bac.setVisibility(View.GONE);
            Glide.with(context).load(ImageUrlBuilder.build(bean.getPinpai_image(), 40003))
                    .fitCenter().crossFade().into(item_recycler_image_goods_brand);
        } else {
            item_recycler_linea_goods_brand_bac.setVisibility(View.VISIBLE);
            item_recycler_image_goods_brand.setVisibility(View.GONE);
        }
        // Not-yet-started wins over sold-out. With start_time 1000 and nowTime 900 the row shows
        // the starting-soon text even when quan_num is 0. Both status branches hide the tag list
        // and start no new timer.
        if (bean.getStart_time() > nowTime) {
            goodsTagListView.setVisibility(View.GONE);
            item_recycler_linear_goods_status.setVisibility(View.VISIBLE);
            item_recycler_tv_goods_status.setText("即将开始");
        } else if (bean.getQuan_num() <= 0) {
            goodsTagListView.setVisibility(View.GONE);
            item_recycler_linear_goods_status.setVisibility(View.VISIBLE);
            item_recycler_tv_goods_status.setText("已抢完");
        } else {
            goodsTagListView.setVisibility(View.VISIBLE);
            if (goodsTags.length >= 4) {
                if (goodsTagListView.getVisibility() == View.VISIBLE) {
                    timer = new Timer();
                    // Delay 0 and period 1800 ms, so the first tick runs at once and then one
                    // every 1.8 s on the Timer's own background thread. That is why the UI work
                    // below is posted through runOnUiThread.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // 页面已关闭：停止轮播
                            if (activity.isFinishing()) {
                                timer.cancel();
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Ticks are skipped, not queued, while the list is off screen
                                    // or the fragment's pausedFlag is non-zero. tagPosition only
                                    // advances on ticks that pass this check.
                                    if (goodsTagListView.isShown() && DdqGoodsListFragment.pausedFlag == 0) {
                                        Logger.debug("list_goods_tag--Vi" + goodsTagListView.getCount());
                                        Logger.debug("list_goods_tag--fragmentStatus" + DdqGoodsListFragment.pausedFlag);
                                        tagAdapter.addTag(tagAdapter.getTagAt(tagPosition));
                                        goodsTagListView.smoothScrollToPosition(tagAdapter.getCount());
                                        tagPosition = tagPosition + 1;
                                        // The wrap is checked against the ListView's current item
                                        // count. If the list holds 5 items when tagPosition
                                        // reaches 5, it goes back to 0.
                                        if (tagPosition >= goodsTagListView.getCount()) {
                                            tagPosition = 0;
                                        }
                                    }
                                }
                            });
                        }
                    }, 0, 1800);
                }
            }
            // The status area is hidden only in this live branch, so tags and status text are not
            // shown together.
            item_recycler_linear_goods_status.setVisibility(View.GONE);
        }
    }
}
