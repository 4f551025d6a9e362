/*
 * Product detail screen that binds its views with ButterKnife and hands them to a
 * GoodsDetailPresenter, which fills and controls them through the many GoodsDetailView getters.
 * initView must run before initData, because initView creates the presenter and initData ends by
 * asking it to load the goods detail and the recommend list. initData also sets up the scroll
 * listener, and user clicks pass through onClick into presenter calls. Leaving the page, by the
 * left title button or the back key, goes through releaseAndFinish, which tears down the web view,
 * subscriptions and bindings in that order.
 */
package com.zaldavan.shoppingguide.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.danikula.videocache.HttpProxyCacheServer;
import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.GuideApplication;
import com.zaldavan.shoppingguide.presenter.apresenter.GoodsDetailPresenter;
import com.zaldavan.shoppingguide.presenter.apresenter.contract.LifecyclePresenter;
import com.zaldavan.shoppingguide.ui.activity.base.BaseActivity;
import com.zaldavan.shoppingguide.ui.activity.view.GoodsDetailView;
import com.zaldavan.shoppingguide.ui.widget.NotifyingScrollView;
import com.zaldavan.shoppingguide.util.ExposureReporter;
import com.zaldavan.shoppingguide.util.SpaceItemDecoration;
import com.zaldavan.shoppingguide.util.TitleBarHelper;
import com.zhy.view.flowlayout.TagFlowLayout;

import rx.subscriptions.CompositeSubscription;
import im.delight.android.webview.AdvancedWebView;

/**
 * 商品详情页面
 */
public class GoodsDetailActivityCopy extends BaseActivity implements GoodsDetailView {

    @Bind(R.id.linear_title_bac)
    LinearLayout linearTitleBac;
    @Bind(R.id.linear_title_left)
    LinearLayout linearTitleLeft;
    @Bind(R.id.view_title_left_bac)
    View viewTitleLeftBac;
    @Bind(R.id.image_title_left)
    ImageView imageTitleLeft;
    @Bind(R.id.linear_title_right)
    LinearLayout linearTitleRight;
    @Bind(R.id.view_title_right_bac)
    View viewTitleRightBac;
    @Bind(R.id.image_title_right)
    ImageView imageTitleRight;
    @Bind(R.id.tv_title_goods_name)
    TextView tvTitleGoodsName;
    @Bind(R.id.view_title_cut_line)
    View viewTitleCutLine;
    @Bind(R.id.tv_top_editor)
    TextView tvTopEditor;
    @Bind(R.id.tv_top_sales_volume)
    TextView tvTopSalesVolume;
    @Bind(R.id.tv_top_goods_name)
    TextView tvTopGoodsName;
    @Bind(R.id.tv_top_goods_price)
    TextView tvTopGoodsPrice;
    @Bind(R.id.tv_top_goods_coupon)
    TextView tvTopGoodsCoupon;
    @Bind(R.id.image_top_goods_pic)
    ImageView imageTopGoodsPic;
    @Bind(R.id.image_top_goods_brand)
    ImageView imageTopGoodsBrand;
    @Bind(R.id.tv_top_goods_brand)
    TextView tvTopGoodsBrand;
    @Bind(R.id.linear_top_goods_brand_bac)
    LinearLayout linearTopGoodsBrandBac;
    @Bind(R.id.relative_top_goods_brand)
    RelativeLayout relativeTopGoodsBrand;
    @Bind(R.id.flowlayout_top_goods_tag)
    TagFlowLayout flowlayoutTopGoodsTag;
    @Bind(R.id.flowlayout_top_goods_tag_new)
    TagFlowLayout flowlayoutTopGoodsTagNew;
    @Bind(R.id.tv_top_goods_from_tag)
    TextView tvTopGoodsFromTag;
    @Bind(R.id.linear_top_goods_from_tag)
    LinearLayout linearTopGoodsFromTag;
    @Bind(R.id.img_today_deploy)
    ImageView imgDetailDeployGraphic;
    @Bind(R.id.linear_top_show_graphic_details)
    LinearLayout linearTopShowDetailsGraphic;
    @Bind(R.id.linear_top_show_video_details)
    LinearLayout linearTopShowVideo;
    @Bind(R.id.goods_detail_recommend)
    LinearLayout goodsDetailRecommend;
    @Bind(R.id.tv_bottom_buy_coupon)
    TextView tvBottomBuyCoupon;
    @Bind(R.id.linear_bottom_to_buy_coupon)
    LinearLayout linearBottomToBuyCoupon;
    @Bind(R.id.linear_bottom_to_buy_bac)
    LinearLayout linearBottomToBuyBac;
    @Bind(R.id.scrollView_goods_detail)
    NotifyingScrollView scrollViewGoodsDetail;
    @Bind(R.id.recycler_view_recommend)
    RecyclerView recyclerViewRecommend;
    @Bind(R.id.goods_detail_webview_graphic)
    AdvancedWebView adwebDetailsGraphic;
    @Bind(R.id.progress_top_graphic_details)
    ProgressBar progressTopDetailsGraphic;
    @Bind(R.id.image_loading)
    ImageView imageLoading;
    @Bind(R.id.linear_audio_control)
    LinearLayout linearAudioControl;
    @Bind(R.id.linear_play_control)
    LinearLayout linearPlayControl;
    @Bind(R.id.video_view_player)
    VideoView videoViewPlayer;
    @Bind(R.id.tv_current_time)
    TextView tvCurrentTime;
    @Bind(R.id.tv_current_duration)
    TextView tvCurrentDuration;
    @Bind(R.id.relative_video_activity_base)
    RelativeLayout relativeVideoActivityBase;
    @Bind(R.id.linear_video_layer_back)
    LinearLayout linearVideoBack;
    @Bind(R.id.seekbar_play_status)
    SeekBar seekbarPlayStatus;
    @Bind(R.id.btn_play_control)
    Button btnPlayControl;
    @Bind(R.id.btn_audio_control)
    Button btnAudioControl;
    @Bind(R.id.control_player)
    LinearLayout controlPlayer;

    /**
     * Video cache proxy taken from GuideApplication in initData and passed to the presenter
     * through getProxyServer; it stays null until initData runs.
     */
    private HttpProxyCacheServer videoHelper;

    /**
     * Created in initView. Every data load and most click handling is sent to it, so any call made
     * before initView would fail on null.
     */
    private LifecyclePresenter presenter;

    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    /**
     * Error view with its reminder text and reload button; this class only exposes them to the
     * presenter through getErrorLayout and getRetryButton.
     */
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;

    /**
     * The right title button only opens the presenter's "more" popup; the activity builds no popup
     * of its own.
     */
    private void onTitleRightClick() {
        presenter.showMorePopup();
    }

    /**
     * Each getter returns its bound field directly, so during a load the presenter reads and
     * changes the live views. A getter returns null before binding and after unbind.
     */
    @Override
    public TagFlowLayout getGoodsTagFlowLayout() {
        return flowlayoutTopGoodsTag;
    }

    @Override
    public RelativeLayout getBrandLayout() {
        return relativeTopGoodsBrand;
    }

    /**
     * Left empty; this page has no preview step.
     */
    @Override
    protected void initPreview() {
    }

    @Override
    public LinearLayout getBrandDefaultIcon() {
        return linearTopGoodsBrandBac;
    }

    @Override
    public TextView getBrandNameText() {
        return tvTopGoodsBrand;
    }

    @Override
    public ImageView getBrandLogo() {
        return imageTopGoodsBrand;
    }

    @Override
    public TextView getGoodsNameText() {
        return tvTopGoodsName;
    }

    @Override
    public TextView getGoodsDescText() {
        return tvTopEditor;
    }

    @Override
    public TagFlowLayout getNewTagFlowLayout() {
        return flowlayoutTopGoodsTagNew;
    }

    @Override
    public TextView getPriceText() {
        return tvTopGoodsPrice;
    }

    @Override
    public TextView getCouponValueText() {
        return tvTopGoodsCoupon;
    }

    @Override
    public LinearLayout getDetailToggleLayout() {
        return linearTopShowDetailsGraphic;
    }

    @Override
    public ImageView getDetailArrow() {
        return imgDetailDeployGraphic;
    }

    @Override
    public AdvancedWebView getDetailWebView() {
        return adwebDetailsGraphic;
    }

    @Override
    public LinearLayout getVideoEntry() {
        return linearTopShowVideo;
    }

    @Override
    public LinearLayout getVideoBackLayout() {
        return linearVideoBack;
    }

    @Override
    public ProgressBar getDetailLoadingView() {
        return progressTopDetailsGraphic;
    }

    @Override
    public RelativeLayout getVideoLayer() {
        return relativeVideoActivityBase;
    }

    @Override
    public VideoView getVideoView() {
        return videoViewPlayer;
    }

    @Override
    public TextView getCurrentTimeText() {
        return tvCurrentTime;
    }

    @Override
    public TextView getTotalTimeText() {
        return tvCurrentDuration;
    }

    @Override
    public SeekBar getSeekBar() {
        return seekbarPlayStatus;
    }

    @Override
    public Button getPlayIcon() {
        return btnPlayControl;
    }

    @Override
    public Button getAudioIcon() {
        return btnAudioControl;
    }

    /**
     * Returns null if called before initData has assigned the proxy.
     */
    @Override
    public HttpProxyCacheServer getProxyServer() {
        return videoHelper;
    }

    @Override
    public AudioManager getAudioManager() {
        return audioManager;
    }

    /**
     * Declared after its getter but assigned in initData with the system audio service, so the
     * presenter gets null before that point.
     */
    private AudioManager audioManager;

    @Override
    @SuppressLint("NewApi")
    public void initData(Bundle savedInstanceState) {
        videoHelper = GuideApplication.getProxy(getApplicationContext());
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Two-column grid whose vertical scrolling is turned off, so the recommend list does not
        // scroll by itself inside the NotifyingScrollView; the outer scroll view does all the
        // vertical scrolling.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerViewRecommend.setLayoutManager(layoutManager);
        recyclerViewRecommend.addItemDecoration(new SpaceItemDecoration(10007, 8));

        // On each scroll change, the new and old y offsets go to TitleBarHelper along with the
        // title bar views, and to ExposureReporter along with the back-to-top button and the
        // scroll view itself.
        scrollViewGoodsDetail.setOnScrollChangedListener((scrollView, x, y, oldX, oldY) -> {
            TitleBarHelper.updateTitleBar(y, oldY, linearTitleBac, viewTitleCutLine, tvTitleGoodsName, viewTitleLeftBac, viewTitleRightBac, imageTitleLeft, imageTitleRight);

            ExposureReporter.updateFloatButton(y, oldY, linearFloatBtnToTop, scrollViewGoodsDetail);

        });
        // All four views share this activity's onClick, which tells them apart by view id.
        linearTitleLeft.setOnClickListener(this);
        linearTitleRight.setOnClickListener(this);
        linearTopShowDetailsGraphic.setOnClickListener(this);
        linearTopShowVideo.setOnClickListener(this);

        // Loading starts only after the layout manager, decoration and listeners are in place, so
        // the presenter fills a recycler view that is ready to use.
        presenter.loadGoodsDetail();
        presenter.loadRecommendGoods();
    }

    @Override
    public LinearLayout getAudioControlLayout() {
        return linearAudioControl;
    }

    @Override
    public LinearLayout getPlayControlLayout() {
        return linearPlayControl;
    }

    @Override
    public LinearLayout getBuyLayout() {
        return linearBottomToBuyCoupon;
    }

    @Override
    public LinearLayout getBuyButtonBackground() {
        return linearBottomToBuyBac;
    }

    @Override
    public TextView getBuyText() {
        return tvBottomBuyCoupon;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    /**
     * Must run before initData and before any click, because both read presenter without a null
     * check.
     */
    @Override
    public void initView() {
        presenter = new GoodsDetailPresenter(this);
    }

    /**
     * 释放并且退出
     */
    public void releaseAndFinish() {
        // The web view is destroyed before ButterKnife.unbind resets this field to null. The null
        // check lets a second call skip this step instead of throwing.
        if (adwebDetailsGraphic != null) {
            adwebDetailsGraphic.destroy();
        }

        // Cancels pending Rx work that the presenter registered through getCompositeSubscription,
        // so no callback reaches views after they are unbound.
        compositeSubscription.unsubscribe();

        // Unbinding comes before finish, so the bound fields are already null while the activity
        // is closing.
        ButterKnife.unbind(this);
        finish();
    }

    /**
     * Empty because click listeners are attached in initData instead.
     */
    @Override
    protected void initListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }


    /**
     * Gives the presenter this activity as its Activity context.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Dispatches by view id. The detail bar toggles the detail pages, the video bar starts
     * playback, the left title button releases and exits, and the right one opens the popup. Any
     * other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_top_show_graphic_details:
                presenter.toggleDetailPages();
                break;
            case R.id.linear_top_show_video_details:
                presenter.playVideo();
                break;

            case R.id.linear_title_left:
                releaseAndFinish();
                break;
            case R.id.linear_title_right:
                onTitleRightClick();
                break;

            default:
                break;
        }
    }

    /**
     * Only calls super; all setup takes place in the initView and initData hooks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only calls super; the main cleanup is in releaseAndFinish, which the exit paths in this
     * class call before finishing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * For back, either step returns true, so the system's default back handling never runs here.
     * All other keys fall through to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 视频层显示时返回键只关闭视频层
            if (relativeVideoActivityBase != null && relativeVideoActivityBase.isShown()) {
                // isShown is true only when the layer and all of its ancestors are visible. The
                // video is paused before the layer is hidden so playback does not continue unseen.
                // Returning right after this keeps the page open.
                videoViewPlayer.pause();
                relativeVideoActivityBase.setVisibility(View.GONE);
                return true;
            }
            // With no video layer showing, back behaves like the left title button and releases
            // before finishing.
            releaseAndFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public RecyclerView getRecommendRecyclerView() {
        return recyclerViewRecommend;
    }

    /**
     * Shared with the presenter, which adds its Rx subscriptions here; releaseAndFinish
     * unsubscribes them all at once.
     */
    @Override
    public CompositeSubscription getCompositeSubscription() {
        return compositeSubscription;
    }

    /**
     * Returns the intent field rather than calling getIntent(), so the presenter sees whatever
     * that field holds.
     */
    @Override
    public Intent getPageIntent() {
        return intent;
    }

    @Override
    public TextView getTitleText() {
        return tvTitleGoodsName;
    }

    @Override
    public LinearLayout getTitleRightLayout() {
        return linearTitleRight;
    }

    @Override
    public ImageView getGoodsImage() {
        return imageTopGoodsPic;
    }

    @Override
    public ImageView getLoadingImage() {
        return imageLoading;
    }

    /**
     * Lets the presenter reach the same scroll view whose listener was set in initData.
     */
    @Override
    public NotifyingScrollView getScrollView() {
        return scrollViewGoodsDetail;
    }

    @Override
    public LinearLayout getFromTagLayout() {
        return linearTopGoodsFromTag;
    }

    @Override
    public TextView getFromTagText() {
        return tvTopGoodsFromTag;
    }

    @Override
    public TextView getSellNumText() {
        return tvTopSalesVolume;
    }
}
