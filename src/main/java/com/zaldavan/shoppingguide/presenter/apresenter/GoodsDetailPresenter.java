/*
 * Presenter for the goods detail screen: it fills the view's widgets from the goods passed in the
 * launching intent, then replaces them with server data when the detail request returns. Loads run
 * as RxJava subscriptions on background schedulers, deliver results on the main thread, and are
 * added to the view's CompositeSubscription. The `goodsDetail` field is set only by a successful
 * detail response, and video playback, the picture-and-text pages and the buy button all read it.
 * Recommendations load on their own, and the retry button re-runs both loads. Video playback state
 * lives in `playing`, `audioMuted` and `firstVideoPlay`, and a Handler drives the progress display
 * once per second.
 */
package com.zaldavan.shoppingguide.presenter.apresenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.c.a.a.stats.StatSdk;
import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.adapter.GoodsDetailRecommendAdapter;
import com.zaldavan.shoppingguide.api.ApiClient;
import com.zaldavan.shoppingguide.api.RequestBuilder;
import com.zaldavan.shoppingguide.data.AppConfigRepositoryImpl;
import com.zaldavan.shoppingguide.data.FootGoodsRepositoryImpl;
import com.zaldavan.shoppingguide.data.ad.AppConfigRepository;
import com.zaldavan.shoppingguide.data.ad.FootGoodsRepository;
import com.zaldavan.shoppingguide.model.GoodsDetailBean;
import com.zaldavan.shoppingguide.model.GoodsNormalBean;
import com.zaldavan.shoppingguide.model.GoodsTagNewBean;
import com.zaldavan.shoppingguide.model.IntentGoodsDetailBean;
import com.zaldavan.shoppingguide.model.PopMoreBean;
import com.zaldavan.shoppingguide.model.db.App_Config;
import com.zaldavan.shoppingguide.model.request.RequestDetailPic;
import com.zaldavan.shoppingguide.model.response.ResponseGoods;
import com.zaldavan.shoppingguide.model.response.ResponseGoodsDetail;
import com.zaldavan.shoppingguide.model.response.ResponseTaoGoodsDetail;
import com.zaldavan.shoppingguide.presenter.apresenter.contract.LifecyclePresenter;
import com.zaldavan.shoppingguide.ui.activity.view.GoodsDetailView;
import com.zaldavan.shoppingguide.ui.widget.MorePopup;
import com.zaldavan.shoppingguide.util.log.Logger;
import com.zaldavan.shoppingguide.util.log.ToastUtil;
import com.zaldavan.shoppingguide.util.helper.GoodsTagParser;
import com.zaldavan.shoppingguide.util.helper.HtmlFormatter;
import com.zaldavan.shoppingguide.util.format.PriceFormatter;
import com.zaldavan.shoppingguide.util.time.TimeUtil;
import com.zaldavan.shoppingguide.util.navigation.GoodsDetailNavigator;
import com.zaldavan.shoppingguide.util.navigation.TaobaoJumper;
import com.zaldavan.shoppingguide.util.picload.ImageUrlBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every result ends up in widgets fetched through `GoodsDetailView` getters. Many steps check a
 * getter for null before use, so a layout lacking that widget skips that step.
 */
public class GoodsDetailPresenter implements LifecyclePresenter {


    protected static final FrameLayout.LayoutParams fillLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    private GoodsDetailView detailView;
    private Activity activity;
    private Context appContext;
    private IntentGoodsDetailBean intentBean;
    private Animation rotateAnimation;
    /**
     * Reset to false each time `loadDetailPages` starts, and set true only once the HTML has been
     * handed to the web view. A failed load leaves it false, so the next expand in
     * `toggleDetailPages` tries again.
     */
    private boolean detailLoaded;//是否加载过商品图文详情
    /**
     * Null until the first detail response with status 0 arrives. `playVideo` and `buyCoupon` read
     * it, and `loadDetailPages` checks it before building its request.
     */
    private GoodsDetailBean goodsDetail;
    private FootGoodsRepository trackRecorder;
    /**
     * The first cover bitmap Glide delivers for the intent image. It is later used as placeholder
     * and error image when the server's cover loads, so the picture does not blank out between the
     * two.
     */
    private Drawable coverDrawable;
    /**
     * Starts empty, so the first non-empty recommendation response builds `recommendAdapter`. Once
     * it holds items, later responses go through `replaceGoods` on that same adapter.
     */
    private List<GoodsNormalBean> recommendGoods = new ArrayList<>();
    private GoodsDetailRecommendAdapter recommendAdapter;
    /**
     * Taken from the view in the constructor. Each request subscription is added here, so its
     * lifetime follows whatever the view does with this composite.
     */
    protected CompositeSubscription subscriptions;
    private AppConfigRepository configDao;
    /**
     * Both values are in milliseconds, as `VideoView` reports them. The progress handler refreshes
     * them each tick, and the completion listener uses `videoDuration` to pin the display at the
     * end.
     */
    private int currentPosition;
    private int videoDuration;
    /**
     * An empty default until `loadGoodsDetail` finds a stored row. `showMorePopup` reads its
     * service and share values, which stay at the default's values if no row exists.
     */
    private App_Config appConfig = new App_Config();
    private boolean videoStarted = false;
    /**
     * Flipped by each tap on the audio control. When true, the next tap mutes the music stream;
     * when false, it unmutes it.
     */
    private Boolean audioMuted = false;
    /**
     * Tracks whether the video is running. `playVideo` reads it to decide whether reopening the
     * layer resumes playback.
     */
    private Boolean playing = true;

    /**
     * `new Handler()` binds to the looper of the constructing thread. Message 0 copies position
     * and duration into the time labels and seek bar, then re-posts itself 1000 ms later. The loop
     * ends once the activity is destroyed or the current-time label is null.
     */
    Handler progressHandler = new Handler() {
        @SuppressLint("NewApi")
        @Override
        public void handleMessage(Message msg) {
            // Only `what == 0` is handled. `onPrepared` sends the first one, and each tick
            // schedules the next.
            switch (msg.what) {
                case 0:
                    if (detailView.getCurrentTimeText() != null) {
                        currentPosition = detailView.getVideoView().getCurrentPosition();
                        Log.d("time-currentPosition", "" + currentPosition);
                        detailView.getCurrentTimeText().setText("" + TimeUtil.formatPlayTime(currentPosition));
                        videoDuration = detailView.getVideoView().getDuration();
                        detailView.getTotalTimeText().setText("" + TimeUtil.formatPlayTime(videoDuration));
                        detailView.getSeekBar().setProgress(currentPosition);
                        // `Activity.isDestroyed` needs API level 17, which the `NewApi`
                        // suppression on `handleMessage` covers. Without this check, the loop
                        // would keep posting after the screen is gone.
                        if (!activity.isDestroyed()) {
                            progressHandler.sendEmptyMessageDelayed(0, 1000);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Takes the activity, application context, launch data and subscription container from the
     * view, so the view must be able to supply them at construction time.
     */
    public GoodsDetailPresenter(GoodsDetailView goodsDetailView) {
        this.detailView = goodsDetailView;
        this.trackRecorder = new FootGoodsRepositoryImpl();
        this.configDao = new AppConfigRepositoryImpl();
        this.activity = detailView.getActivity();
        this.appContext = activity.getApplicationContext();
        // Reads the serializable extra "intentBean". Nearly every method reads `intentBean`
        // without a null check, so the launching intent has to carry it.
        this.intentBean = (IntentGoodsDetailBean) goodsDetailView.getPageIntent().getSerializableExtra("intentBean");
        this.subscriptions = goodsDetailView.getCompositeSubscription();
    }


    /**
     * Routes the URL through the view's proxy server, then wires the listeners for prepare,
     * completion, error and user seeking. Playback itself starts only in `onPrepared`, once the
     * stream is ready.
     */
    private void prepareVideo(String videoUrl) {
        if (videoUrl == null | detailView == null) return;

        // `setVideoPath` receives the proxy's URL, not `videoUrl`, so the video player reads
        // through the proxy.
        String proxyUrl = detailView.getProxyServer().getProxyUrl(videoUrl);
        detailView.getVideoView().setVideoPath(proxyUrl);
        // `start()` is called first, and `isPlaying()` then sets `playing` and picks the pause or
        // play icon. Sending message 0 here starts the once-per-second progress loop, and the seek
        // bar's range becomes the duration in milliseconds.
        detailView.getVideoView().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                detailView.getVideoView().start();
                playing = detailView.getVideoView().isPlaying();
                if(playing){
                    detailView.getPlayIcon().setBackgroundResource(R.drawable.pause_w);
                }else {
                    detailView.getPlayIcon().setBackgroundResource(R.drawable.play_w);
                }
                progressHandler.sendEmptyMessage(0);
                detailView.getSeekBar().setMax(detailView.getVideoView().getDuration());
            }
        });
        // On completion, both labels and the seek bar are pinned to `videoDuration`, so the
        // display reads full length. The player is paused, the play icon shown and `playing`
        // cleared, so the next tap on the play control restarts the video.
        detailView.getVideoView().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                detailView.getTotalTimeText().setText("" + TimeUtil.formatPlayTime(videoDuration));
                detailView.getSeekBar().setProgress(videoDuration);
                detailView.getCurrentTimeText().setText("" + TimeUtil.formatPlayTime(videoDuration));
                detailView.getVideoView().pause();
                detailView.getPlayIcon().setBackgroundResource(R.drawable.play_w);
                playing = false;
            }
        });
        // Returning true marks the error as handled, so `VideoView` shows no error dialog and the
        // completion listener does not run.
        detailView.getVideoView().setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {

                //异常不需要处理
                return true;
            }
        });
        detailView.getSeekBar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek. The handler's own `setProgress` calls arrive with
                // `fromUser` false; without this check, each one-second tick would also seek the
                // video.
                if (fromUser) {
                    detailView.getVideoView().seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * 更新价格
     *
     * @param nowPrice   现价
     * @param couponCent 领券价
     * @param sellNum    销量
     */
    private void showPriceInfo(String nowPrice, String couponCent, String sellNum) {
        // Each of the three values is applied only when it and its widget are non-null. This lets
        // the server call overwrite the intent's values while leaving a field untouched when the
        // server sends null. The coupon value goes through `PriceFormatter` first.
        if (nowPrice != null && detailView.getPriceText() != null) {
            detailView.getPriceText().setText(nowPrice);
        }
        if (couponCent != null && detailView.getCouponValueText() != null) {
            detailView.getCouponValueText().setText(PriceFormatter.format(couponCent));
        }
        if (sellNum != null && detailView.getSellNumText() != null) {
            detailView.getSellNumText().setText(sellNum);
        }
    }

    /**
     * 展示商品标签
     *
     * @param goodsTags
     */
    private void showGoodsTags(List<String> goodsTags) {
        if (detailView.getGoodsTagFlowLayout() != null) {
            // The tag adapter inflates one item layout per string. It is only reached when the
            // server's tag list is non-empty.
            detailView.getGoodsTagFlowLayout().setAdapter(new TagAdapter<String>(goodsTags) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View itemFlowView = LayoutInflater.from(appContext)
                            .inflate(R.layout.item_flow_goods_detail_goods_tag,
                                    detailView.getGoodsTagFlowLayout(), false);
                    TextView tvGoodsTag = (TextView) itemFlowView.findViewById(R.id.tv_item_flow_goods_tag);
                    tvGoodsTag.setText("" + s);
                    return itemFlowView;
                }
            });
        }
    }

    /**
     * 载入商品详情封面图
     *
     * @param coverImgUri
     */
    private void loadCoverImage(final String coverImgUri) {
        //有封面图则显示
        if (intentBean.getImage() != null) {
            // Glide loads the cover URL built from `coverImgUri` with the constant 40002. Once it
            // is ready, the loading image is hidden and the drawable is kept in `coverDrawable`
            // for the later server-image load.
            Glide.with(appContext)
                    .load(ImageUrlBuilder.build(coverImgUri, 40002))
                    .fitCenter()
                    .crossFade()
                    .into(new GlideDrawableImageViewTarget(detailView.getGoodsImage()) {
                        @Override
                        public void onResourceReady(GlideDrawable resource,
                                                    GlideAnimation<? super GlideDrawable> animation) {
                            super.onResourceReady(resource, animation);
                            if (detailView.getLoadingImage() != null) {
                                detailView.getLoadingImage().setVisibility(View.GONE);
                            }
                            // Set only here. If the intent has no image, it stays null, and the
                            // later load runs with a null placeholder.
                            coverDrawable = resource;
                        }
                    });
        } else {
            // With no cover to wait for, the loading image is hidden at once, so it does not spin
            // forever.
            if (detailView.getLoadingImage() != null) {
                detailView.getLoadingImage().setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示商品标题
     *
     * @param goodsName
     */
    private void showGoodsName(String goodsName) {
        if (goodsName != null) {
            String name = "";
            // With a source tag, the tag text goes into its own label, shown in front of the
            // title. The title is padded so its first line does not start under that label.
            if (intentBean.getFromTag() != null) {
                //有来源标签，则商品名称前留出标签的空位
                String sbPlace = "";
                // Appends one full-width space per character of the tag. For a two-character tag,
                // the title becomes two full-width spaces, a tab, and then the trimmed goods name.
                for (int i = 0; i < intentBean.getFromTag().length(); i++) {
                    sbPlace = sbPlace.concat("　");
                }
                name = sbPlace + "\t" + goodsName.trim();
                Logger.debug("detail---goodsName->" + name);
                detailView.getFromTagLayout().setVisibility(View.VISIBLE);
                detailView.getFromTagText().setText(intentBean.getFromTag());
            } else {
                name = goodsName.trim();
                detailView.getFromTagLayout().setVisibility(View.GONE);
            }
            detailView.getGoodsNameText().setText("" + name);
        } else {
            // A null name is passed through as is, and the source-tag layout keeps whatever
            // visibility it already had.
            detailView.getGoodsNameText().setText(goodsName);
        }
    }


    /**
     * 显示商品卖点
     *
     * @param goodsDesc
     */
    private void showDetails(String goodsDesc) {
        // The description is shown trimmed when present; otherwise the description view is hidden.
        if (goodsDesc != null && detailView.getGoodsDescText() != null) {
            detailView.getGoodsDescText().setText(goodsDesc.trim());
            detailView.getGoodsDescText().setVisibility(View.VISIBLE);
        } else {
            detailView.getGoodsDescText().setVisibility(View.GONE);
            detailView.getGoodsDescText().setText(goodsDesc);
        }
    }

    /**
     * 显示商品标签  本地解析服务器返回的 tag_id 值，来获取程序中显示 tag 图片所需的 资源文件 ID
     */
    private void showNewTags() {
        if (intentBean.getGoodsTagNew() != null) {
            detailView.getNewTagFlowLayout().setVisibility(View.VISIBLE);
            // `GoodsTagParser` turns the raw tag value and the goods id into beans. Each bean
            // carries label text and an image resource id, which Glide loads into the item's
            // `ImageView`.
            final List<GoodsTagNewBean> goodsTagNewBeans =
                    GoodsTagParser.parse(intentBean.getGoodsTagNew(), intentBean.getId());
            detailView.getNewTagFlowLayout().setAdapter(new TagAdapter<GoodsTagNewBean>(goodsTagNewBeans) {
                @Override
                public View getView(FlowLayout parent, int position, GoodsTagNewBean o) {
                    View itemFlowView = LayoutInflater.from(appContext)
                            .inflate(R.layout.item_flow_goods_detail_goods_tag_new,
                                    detailView.getNewTagFlowLayout(), false);
                    TextView tvGoodsTagNew = (TextView) itemFlowView.findViewById(R.id.tv_item_flow_goods_tag_new);
                    ImageView imgGoodsTagNew = (ImageView) itemFlowView.findViewById(R.id.image_item_flow_goods_tag_new);
                    tvGoodsTagNew.setText("" + o.getGoodsTagNewTv());
                    Glide.with(appContext).load(o.getGoodsTagNewImageId()).fitCenter().crossFade().into(imgGoodsTagNew);
                    return itemFlowView;
                }
            });
        } else {
            detailView.getNewTagFlowLayout().setVisibility(View.GONE);
        }

    }

    /**
     * 显示品牌信息
     */
    private void showBrand() {
        // The brand block shows only when a brand name exists. Inside it, the logo is loaded via
        // `ImageUrlBuilder` with 40003 when the brand image string is non-empty; otherwise the
        // default icon is shown instead.
        if (intentBean.getBrandName() != null) {
            detailView.getBrandLayout().setVisibility(View.VISIBLE);
            detailView.getBrandNameText().setText("" + intentBean.getBrandName());
            if (!TextUtils.isEmpty(intentBean.getBrandImage())) {
                detailView.getBrandLogo().setVisibility(View.VISIBLE);
                detailView.getBrandDefaultIcon().setVisibility(View.GONE);
                // 显示品牌logo
                Glide.with(appContext)
                        .load(ImageUrlBuilder.build(intentBean.getBrandImage(), 40003))
                        .fitCenter().crossFade().into(detailView.getBrandLogo());
            } else {
                detailView.getBrandDefaultIcon().setVisibility(View.VISIBLE);
                detailView.getBrandLogo().setVisibility(View.GONE);
            }
        } else {
            detailView.getBrandLayout().setVisibility(View.GONE);
        }

    }

    /**
     * 加载商品详情页
     */
    private void loadDetailPages() {
        // Requests the detail images for `goodsDetail`'s goods id, wraps them as img tags in an
        // HTML page, and loads that page into the web view. Called from `toggleDetailPages` only
        // while `detailLoaded` is false.
        detailLoaded = false;
        if (goodsDetail != null) {
            if (detailView.getDetailLoadingView() != null) {
                detailView.getDetailLoadingView().setVisibility(View.VISIBLE);
            }
            RequestDetailPic requestDetailPic = new RequestDetailPic();
            // The request body is the Gson JSON of a `RequestDetailPic` holding only
            // `item_num_id`.
            requestDetailPic.setItem_num_id(goodsDetail.getGoods_id());
            Gson gson = new Gson();
            String jsonStr = gson.toJson(requestDetailPic);
            // This call subscribes on a new thread rather than the io scheduler used elsewhere,
            // and observes on the main thread so the web view is touched there.
            Subscription goodsDetailPageLoadSubscription = ApiClient
                    .create("http://hws.m.taobao.com/")
                    .fetchTaoGoodsDetail(jsonStr)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseTaoGoodsDetail>() {
                        @Override
                        public void call(ResponseTaoGoodsDetail responseTaoGoodsDetail) {
                            String htmlBase = "";
                            //解析详情图
                            for (String url : responseTaoGoodsDetail.getData().getImages()) {
                                htmlBase =
                                        htmlBase + "<img src=\"" + url + "\" ></img>";
                            }
                            if (detailView.getDetailWebView() != null) {
                                detailView.getDetailWebView().setVisibility(View.VISIBLE);
                                detailView.getDetailWebView().loadData(HtmlFormatter.buildHtml(htmlBase), "text/html; charset=utf-8", "utf-8");
                                // Scrolls the outer scroll view so the detail toggle row sits at
                                // the top, putting the new content in view.
                                detailView.getScrollView().scrollTo(0, detailView.getDetailToggleLayout().getTop());
                                // The loading view is hidden in `onPageFinished`.
                                // `shouldOverrideUrlLoading` sends tel: links to the dialer, keeps
                                // http and https links in this web view, and hands any other
                                // scheme to an `ACTION_VIEW` intent. A failed `startActivity` is
                                // logged, not thrown.
                                detailView.getDetailWebView().setWebViewClient(new WebViewClient() {
                                    @Override
                                    public void onPageFinished(WebView view, String url) {
                                        super.onPageFinished(view, url);
                                        if (detailView.getDetailLoadingView() != null) {
                                            detailView.getDetailLoadingView().setVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                        super.onPageStarted(view, url, favicon);
                                    }

                                    @Override
                                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                        if (url.startsWith("tel:")) {
                                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                                            try {
                                                activity.startActivity(intent);
                                            } catch (Throwable throwable) {
                                                Logger.error(throwable.toString());
                                            }
                                            return true;
                                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                                            view.loadUrl(url);
                                            return false;
                                        } else {
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                            try {
                                                activity.startActivity(intent);
                                            } catch (Throwable throwable) {
                                                Logger.error(throwable.toString());
                                            }
                                        }
                                        return true;
                                    }
                                });
                                // Only set when the web view exists. Otherwise the next expand
                                // requests the pages again.
                                detailLoaded = true;
                            }

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            e.printStackTrace();
                            ToastUtil.showToast("加载图文详情失败");
                        }
                    });
            subscriptions.add(goodsDetailPageLoadSubscription);
        }


    }

    /**
     * Paints the intent's data at once, then requests the full detail and overwrites the screen
     * with it. The detail toggle stays disabled until a response with status 0 arrives, because
     * the toggle reads `goodsDetail`. The buy button's state is set from the response's overdue
     * flag and start time.
     */
    @Override
    public void loadGoodsDetail() {
        // Uses the first stored config row when one exists. Otherwise `appConfig` keeps its empty
        // default.
        if (configDao.find("id=id", "id").size() > 0) {
            appConfig = configDao.find("id=id", "id").get(0);
        }
        detailView.getDetailToggleLayout().setEnabled(false);
        detailView.getDetailWebView().setScrollContainer(false);
        // Settings for the detail web view. With wide viewport, overview mode and single-column
        // layout, the injected images fit the screen width.
        detailView.getDetailWebView().getSettings().setJavaScriptEnabled(true);
        detailView.getDetailWebView().getSettings().setUseWideViewPort(true);
        detailView.getDetailWebView().getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        detailView.getDetailWebView().getSettings().setLoadWithOverviewMode(true);
        // Shows the animated progress drawable in the loading image until a cover is ready.
        WeakReference<ImageView> backImage = new WeakReference<>(detailView.getLoadingImage());
        ImageView imageView = backImage.get();
        if (imageView != null) {
            Glide.with(appContext)
                    .load(R.drawable.theme_progress_m)
                    .placeholder(R.drawable.theme_progress_m)
                    .fitCenter()
                    .crossFade()
                    .into(imageView);
        }
        //载入封面图
        loadCoverImage(intentBean.getImage());
        // These calls use intent values so the page has content before the network answers; the
        // success path repeats name and price with server data.
        showGoodsName(intentBean.getGoodsName());
        showNewTags();
        showPriceInfo(intentBean.getPrice(), intentBean.getCoupon_value(), intentBean.getSell_num());
        showBrand();

        // Form parameters for the detail call. `r` names the route and `id` the goods, both
        // URL-encoded before `RequestBuilder` builds the body.
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestBuilder.encodeUrl("details/details-goods"));
        params.put("id", RequestBuilder.encodeUrl(intentBean.getId() + ""));

        Subscription goodsDetailLoadSubscription = ApiClient
                .create("https://mapi.dataoke.com/")
                .fetchGoodsDetail(RequestBuilder.buildRequestBody(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsDetail>() {
                    @Override
                    public void call(ResponseGoodsDetail responseGoodsDetail) {
                        // Status 0 counts as success. Any other status shows the item as no longer
                        // valid, with the buy button greyed and disabled.
                        if (responseGoodsDetail.getStatus() == 0) {
                            goodsDetail = responseGoodsDetail.getData();
                            detailView.getDetailToggleLayout().setEnabled(true);
                            WeakReference<ImageView> backImage = new WeakReference<>(detailView.getGoodsImage());
                            ImageView imageView = backImage.get();
                            // Loads the server's cover with `coverDrawable` as placeholder and
                            // error image, so a failure keeps the intent's cover, and hides the
                            // loading image once ready.
                            Glide.with(appContext)
                                    .load(ImageUrlBuilder.build(goodsDetail.getImage(), 40002)).crossFade()
                                    .placeholder(coverDrawable).error(coverDrawable)
                                    .into(new GlideDrawableImageViewTarget(imageView) {
                                        @Override
                                        public void onResourceReady(GlideDrawable resource,
                                                                    GlideAnimation<? super GlideDrawable> animation) {
                                            super.onResourceReady(resource, animation);
                                            if (detailView.getLoadingImage() != null) {
                                                detailView.getLoadingImage().setVisibility(View.GONE);
                                            }
                                        }
                                    });

                            // The video entry appears only when `is_video` is 1, which keeps
                            // `playVideo` unreachable until `goodsDetail` is set.
                            if (goodsDetail.getIs_video() == 1) {
                                detailView.getVideoEntry().setVisibility(View.VISIBLE);
                            } else {
                                detailView.getVideoEntry().setVisibility(View.GONE);
                            }

                            // Records this goods as browsed, using both the server detail and the
                            // launch data.
                            trackRecorder.saveBrowsing(goodsDetail, intentBean);
                            //根据商品详情信息显示商品内容
                            detailView.getTitleText().setText(goodsDetail.getTitle());
                            showGoodsName(goodsDetail.getTitle());
                            showDetails(goodsDetail.getDetails());
                            showPriceInfo(goodsDetail.getPrice(), goodsDetail.getQuan_price(), goodsDetail.getSell_num());
                            // `showGoodsTags` is skipped for an empty list, so no empty tag
                            // adapter is set.
                            if (goodsDetail.getGoods_tag().size() > 0) {
                                showGoodsTags(goodsDetail.getGoods_tag());
                            }
                            Logger.debug("overdue-->" + goodsDetail.getOverdue());
                            // An overdue value of 0 disables buying. When `fromType` is 20011, the
                            // button reads "已抢完" (sold out); for any other value, it reads "商品已失效"
                            // (item no longer valid).
                            if (goodsDetail.getOverdue() == 0) {
                                detailView.getBuyButtonBackground().setBackgroundResource(R.drawable.shape_button_bac_negative);
                                detailView.getBuyLayout().setEnabled(false);
                                //活动商品和商品已失效区分处理
                                if (intentBean.getFromType() == 20011) {
                                    detailView.getBuyText().setText("已抢完");
                                } else {
                                    detailView.getBuyText().setText("商品已失效");
                                }

                            } else {//未失效
                                // If `TimeUtil.isOnSale` accepts the start and server times, the
                                // button is enabled, reads "领券购买" (get coupon and buy) and calls
                                // `buyCoupon`. Otherwise the goods is treated as not yet started.
                                if (TimeUtil.isOnSale(goodsDetail.getStart_time(), goodsDetail.getServer_time())) {//判断是否已开始
                                    detailView.getBuyButtonBackground().setBackgroundResource(R.drawable.shape_button_bac);
                                    detailView.getBuyLayout().setEnabled(true);
                                    detailView.getBuyText().setText("领券购买");
                                    detailView.getBuyLayout().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            buyCoupon();
                                        }
                                    });
                                } else {//预售商品设置
                                    detailView.getBuyButtonBackground().setBackgroundResource(R.drawable.shape_button_bac_negative);
                                    detailView.getBuyLayout().setEnabled(false);
                                    // Time left is the start time minus the server time, in
                                    // whatever unit the server sends. For a start of 1000 and a
                                    // server time of 880, the gap is 120, which is at least 60, so
                                    // the formatted gap is shown followed by "后开始" (starts later).
                                    // A gap under 60 shows "即将开始" (starting soon).
                                    long startLeftTime = goodsDetail.getStart_time() - goodsDetail.getServer_time();
                                    if ((startLeftTime) >= 60) {
                                        detailView.getBuyText().setText(TimeUtil.formatLeftTime(startLeftTime) + " 后开始");
                                    } else {
                                        detailView.getBuyText().setText("即将开始");
                                    }
                                }
                            }
                        } else {
                            //商品失效，隐藏加载图
                            if (detailView.getLoadingImage() != null) {
                                detailView.getLoadingImage().setVisibility(View.GONE);
                            }
                            detailView.getBuyButtonBackground().setBackgroundResource(R.drawable.shape_button_bac_negative);
                            detailView.getBuyLayout().setEnabled(false);
                            detailView.getBuyText().setText("商品已失效");
                            Logger.error("GOODS_ERROR", "商品失效");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.error("HTTP_ERROR", "异常");
                        // A `JsonSyntaxException` is taken to mean the goods does not exist:
                        // buying is disabled, "数据不存在" (data does not exist) is shown, and the
                        // intent's cover is loaded again. Any other error shows the retry layout
                        // and clears the button text.
                        if (throwable instanceof JsonSyntaxException) {//商品信息不存在
                            detailView.getBuyButtonBackground().setBackgroundResource(R.drawable.shape_button_bac_negative);
                            detailView.getBuyLayout().setEnabled(false);
                            detailView.getBuyText().setText("数据不存在");
                            if (intentBean.getImage() != null) {
                                Glide.with(appContext)
                                        .load(ImageUrlBuilder.build(intentBean.getImage(), 40002))
                                        .fitCenter()
                                        .crossFade()
                                        .into(new GlideDrawableImageViewTarget(detailView.getGoodsImage()) {
                                            @Override
                                            public void onResourceReady(GlideDrawable resource,
                                                                        GlideAnimation<? super GlideDrawable> animation) {
                                                super.onResourceReady(resource, animation);
                                                if (detailView.getLoadingImage() != null) {
                                                    detailView.getLoadingImage().setVisibility(View.GONE);
                                                }
                                            }
                                        });
                            }
                        } else {//加载失败
                            showRetry();
                            detailView.getBuyButtonBackground().setBackgroundResource(R.drawable.shape_button_bac_negative);
                            detailView.getBuyLayout().setEnabled(true);
                            detailView.getBuyText().setText("");
                        }
                        throwable.printStackTrace();
                    }
                });
        subscriptions.add(goodsDetailLoadSubscription);
    }

    /**
     * Requests recommended goods for the same id. The first non-empty list creates the adapter and
     * item click handling; later lists replace its data. A failure shows the retry layout.
     */
    @Override
    public void loadRecommendGoods() {
        //加载商品推荐信息
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestBuilder.encodeUrl("details/boutique"));
        params.put("id", RequestBuilder.encodeUrl(intentBean.getId() + ""));

        Subscription goodsRecommendSubscription = ApiClient
                .create("https://mapi.dataoke.com/")
                .fetchGoodsSearch(RequestBuilder.buildRequestBody(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoods>() {
                    @Override
                    public void call(ResponseGoods responseGoods) {
                        // A non-null response hides the error layout, even one shown by the detail
                        // request.
                        if (responseGoods != null) {
                            detailView.getErrorLayout().setVisibility(View.GONE);
                            // Reaching this branch means an earlier response built
                            // `recommendAdapter`, because `recommendGoods` only becomes non-empty
                            // where the adapter is created.
                            if (recommendGoods != null && recommendGoods.size() > 0) {
                                recommendGoods = responseGoods.getData();
                                recommendAdapter.replaceGoods(recommendGoods);
                            } else {
                                // An empty first response only logs, and the list stays empty, so
                                // a later response can still build the adapter.
                                if (responseGoods.getData().size() > 0) {
                                    recommendGoods = responseGoods.getData();
                                    recommendAdapter =
                                            new GoodsDetailRecommendAdapter(detailView.getActivity(), recommendGoods);
                                    recommendAdapter.setOnItemClickListener(
                                            new GoodsDetailRecommendAdapter.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(View view, int goodsIndex) {
                                                    // Each tap records a stats event with the goods id,
                                                    // then opens a new detail screen. It carries the
                                                    // tapped goods' id, image, title, price, coupon
                                                    // value and sales, with `fromType` 20008, so that
                                                    // screen can paint before its own request returns.
                                                    StatSdk.recordEvent(activity, "item_click_goods_detail_recommend",
                                                            recommendAdapter.getGoodsAt(goodsIndex).getId());
                                                    IntentGoodsDetailBean recommendGoodsDetail = new IntentGoodsDetailBean();
                                                    recommendGoodsDetail
                                                            .setId(recommendAdapter.getGoodsAt(goodsIndex).getId());
                                                    recommendGoodsDetail
                                                            .setImage(recommendAdapter.getGoodsAt(goodsIndex).getImage());
                                                    recommendGoodsDetail.setFromType(20008);
                                                    recommendGoodsDetail
                                                            .setGoodsName(recommendAdapter.getGoodsAt(goodsIndex).getTitle());
                                                    recommendGoodsDetail
                                                            .setPrice(recommendAdapter.getGoodsAt(goodsIndex).getPrice());
                                                    recommendGoodsDetail.setCoupon_value(
                                                            recommendAdapter.getGoodsAt(goodsIndex).getCoupon_value());
                                                    recommendGoodsDetail
                                                            .setSell_num(recommendAdapter.getGoodsAt(goodsIndex).getSell_num());
                                                    GoodsDetailNavigator
                                                            .openGoodsDetail(activity, recommendGoodsDetail);
                                                }
                                            });
                                    if (detailView.getRecommendRecyclerView() != null) {
                                        detailView.getRecommendRecyclerView().setAdapter(recommendAdapter);
                                    }
                                } else {
                                    Logger.error("GOODS_ERROR", "推荐列表为空");
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.error("HTTP_ERROR", "异常");
                        showRetry();
                        throwable.printStackTrace();
                    }
                });
        subscriptions.add(goodsRecommendSubscription);
    }

    //加载重试
    public void showRetry() {
        // Shows the error layout and sets the retry button to re-run both the detail and the
        // recommendation requests.
        detailView.getErrorLayout().setVisibility(View.VISIBLE);
        detailView.getRetryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadGoodsDetail();
                loadRecommendGoods();
            }
        });
    }

    /**
     * Collapses the picture-and-text pages when the web view is visible and expands them
     * otherwise. The visibility change waits for the arrow's rotation to end, so the arrow turns
     * before the content moves.
     */
    @Override
    public void toggleDetailPages() {
        if (detailView.getDetailWebView().isShown()) {
            rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
            detailView.getDetailArrow().startAnimation(rotateAnimation);
            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // On collapse, both the web view and its loading view are hidden.
                    if (detailView.getDetailWebView() != null) {
                        detailView.getDetailLoadingView().setVisibility(View.GONE);
                        detailView.getDetailWebView().setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } else {
            rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            detailView.getDetailArrow().startAnimation(rotateAnimation);
            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (detailView.getDetailWebView() != null) {
                        // On expand, the toggle row is scrolled to the top and the web view shown.
                        // The pages are only requested when `detailLoaded` is false, so later
                        // expands reuse the loaded HTML.
                        detailView.getScrollView().scrollTo(0, detailView.getDetailToggleLayout().getTop());
                        detailView.getDetailWebView().setVisibility(View.VISIBLE);
                        detailView.getDetailWebView().clearFocus();
                        if (!detailLoaded) {
                            loadDetailPages();
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Requires `goodsDetail` from a successful detail response. The first call wires the click
     * handlers, mutes the music stream and prepares the video. Later calls only show the layer
     * again and resume playback when `playing` is true.
     */
    @Override
    public void playVideo() {
        if (goodsDetail.getVideo_url() != null) {
            if (firstVideoPlay) {

                detailView.getVideoBackLayout().setOnClickListener(videoClickListener);

                firstVideoPlay = false;
                // `audioMuted` is set false just before the test, so the first play always mutes
                // the music stream and shows the audio_false icon. The next audio tap then
                // unmutes.
                audioMuted = false;
                if (audioMuted) {
                    detailView.getAudioManager().setStreamMute(AudioManager.STREAM_MUSIC, false);
                    detailView.getAudioIcon().setBackgroundResource(R.drawable.audio_true);
                } else {
                    detailView.getAudioManager().setStreamMute(AudioManager.STREAM_MUSIC, true);
                    detailView.getAudioIcon().setBackgroundResource(R.drawable.audio_false);
                }
                prepareVideo(goodsDetail.getVideo_url());
                detailView.getVideoLayer().setVisibility(View.VISIBLE);
                detailView.getPlayControlLayout().setOnClickListener(videoClickListener);
                detailView.getAudioControlLayout().setOnClickListener(videoClickListener);
            } else {
                detailView.getVideoLayer().setVisibility(View.VISIBLE);
                if (playing) {
                    detailView.getVideoView().start();
                }
            }
        }


    }

    /**
     * One listener serves the back, play and audio controls, chosen by view id. Back pauses and
     * hides the layer without resetting `firstVideoPlay`, so reopening resumes the prepared video.
     */
    View.OnClickListener videoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.linear_video_layer_back://直接关闭视频
                    if (detailView.getVideoLayer().isShown()) {
                        detailView.getVideoView().pause();
                        detailView.getVideoLayer().setVisibility(View.GONE);
                    }
                    break;
                case R.id.linear_play_control://播放视频或暂停
                    Log.d("Activity-->", "onStop" + String.valueOf(playing));
                    // `playing` is first reread from the player, then inverted after the pause or
                    // start, so it holds the new state. A playing video gets paused with the play
                    // icon; a stopped one gets started with the pause icon.
                    playing = detailView.getVideoView().isPlaying();
                    if (playing) {
                        detailView.getVideoView().pause();
                        detailView.getPlayIcon().setBackgroundResource(R.drawable.play_w);
                    } else {
                        detailView.getVideoView().start();
                        detailView.getPlayIcon().setBackgroundResource(R.drawable.pause_w);
                    }
                    playing = !playing;
                    break;
                case R.id.linear_audio_control://控制静音或开音
                    // The mute state and icon follow the current flag value, and the flag is then
                    // flipped, so successive taps alternate between mute and unmute.
                    if (audioMuted) {
                        detailView.getAudioManager().setStreamMute(AudioManager.STREAM_MUSIC, true);
                        detailView.getAudioIcon().setBackgroundResource(R.drawable.audio_false);
                    } else {
                        detailView.getAudioIcon().setBackgroundResource(R.drawable.audio_true);
                        detailView.getAudioManager().setStreamMute(AudioManager.STREAM_MUSIC, false);
                    }
                    audioMuted = !audioMuted;
                    break;
            }
        }
    };


    /**
     * True until the first `playVideo` call that sees a video URL, which does the one-time setup.
     */
    boolean firstVideoPlay = true;

    //购买按钮点击事件
    public void buyCoupon() {
        // Records a stats event carrying the goods URL, then opens that coupon URL through
        // `TaobaoJumper` with the value 30000.
        StatSdk.recordEvent(activity, "btn_click_coupon_buy", goodsDetail.getUrl());
        if (goodsDetail != null) {
            String couponUrl = goodsDetail.getUrl();
            TaobaoJumper.openUrl(activity, couponUrl, 30000);
        }
    }

    /**
     * Builds the five entries of the "more" popup, with item types 1 to 5. Only the customer
     * service entry and the share entry carry URLs, both from `appConfig`, so they are empty
     * defaults when no config row was found.
     */
    @Override
    public void showMorePopup() {
        List<PopMoreBean> beanList = new ArrayList<>();
        PopMoreBean bean1 = new PopMoreBean();
        bean1.setItemName("首页");
        bean1.setIsVisible(1);
        bean1.setItemType(1);
        bean1.setClickUrl("");

        PopMoreBean bean2 = new PopMoreBean();
        bean2.setItemName("搜索");
        bean2.setIsVisible(1);
        bean2.setItemType(2);
        bean2.setClickUrl("");

        PopMoreBean bean3 = new PopMoreBean();
        bean3.setItemName("浏览记录");
        bean3.setIsVisible(1);
        bean3.setItemType(3);
        bean3.setClickUrl("");

        PopMoreBean bean4 = new PopMoreBean();
        bean4.setItemName("客服服务");
        bean4.setIsVisible(1);
        bean4.setItemType(4);
        bean4.setClickUrl(appConfig.getApp_server());

        PopMoreBean bean5 = new PopMoreBean();
        bean5.setItemName("分享");
        bean5.setIsVisible(1);
        bean5.setItemType(5);
        bean5.setClickUrl(appConfig.getApp_share_model());

        beanList.add(bean1);
        beanList.add(bean2);
        beanList.add(bean3);
        beanList.add(bean4);
        beanList.add(bean5);

        // The share template from `appConfig` is passed to the popup again, beside the share
        // entry's click URL, and the popup is anchored to the title bar's right layout.
        new MorePopup(activity, detailView.getTitleRightLayout(), beanList, appConfig.getApp_share_model()).show();
    }


}
