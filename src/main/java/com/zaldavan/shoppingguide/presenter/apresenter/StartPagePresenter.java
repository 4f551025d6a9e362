/*
 * Runs the launcher screen: fetches the start-page image list, picks one page to show, counts its
 * shows and clicks in a local table, and runs a countdown that opens IndexActivity. loadStartPage
 * merges the server list with today's stored rows, so click and show counts survive the table
 * rewrite. It then filters the rows by type and counts and loads the highest-priority survivor
 * with Glide. startCountdown ticks from a background Timer into countdownHandler; the skip button,
 * an image click and the last tick each cancel the timer and leave the activity. loadAppConfig,
 * loadTodayClassify and reportDeviceInfo are independent network calls that store their results in
 * tables or preferences and record status flags there.
 */
package com.zaldavan.shoppingguide.presenter.apresenter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaldavan.shoppingguide.api.ApiClient;
import com.zaldavan.shoppingguide.api.RequestBuilder;
import com.zaldavan.shoppingguide.prefs.AppConfigPrefs;
import com.zaldavan.shoppingguide.prefs.PostAppInfoPrefs;
import com.zaldavan.shoppingguide.prefs.TodayClassifyPrefs;
import com.zaldavan.shoppingguide.data.AppConfigRepositoryImpl;
import com.zaldavan.shoppingguide.data.StartPageRepositoryImpl;
import com.zaldavan.shoppingguide.data.TodayClassifyRepositoryImpl;
import com.zaldavan.shoppingguide.data.ad.AppConfigRepository;
import com.zaldavan.shoppingguide.data.ad.StartPageRepository;
import com.zaldavan.shoppingguide.data.ad.TodayClassifyRepository;
import com.zaldavan.shoppingguide.model.StartPageBean;
import com.zaldavan.shoppingguide.model.db.App_Config;
import com.zaldavan.shoppingguide.model.db.Start_Page;
import com.zaldavan.shoppingguide.model.db.Today_Classify;
import com.zaldavan.shoppingguide.model.response.ResponseAppConfig;
import com.zaldavan.shoppingguide.model.response.ResponseMessage;
import com.zaldavan.shoppingguide.model.response.ResponseStartPage;
import com.zaldavan.shoppingguide.model.response.ResponseTodayClassify;
import com.zaldavan.shoppingguide.presenter.apresenter.contract.DetailPresenter;
import com.zaldavan.shoppingguide.ui.activity.IndexActivity;
import com.zaldavan.shoppingguide.ui.activity.view.LauncherView;
import com.zaldavan.shoppingguide.util.log.AppInfo;
import com.zaldavan.shoppingguide.util.log.DeviceInfo;
import com.zaldavan.shoppingguide.util.log.Logger;
import com.zaldavan.shoppingguide.util.picload.ImageUrlBuilder;
import com.zaldavan.shoppingguide.util.time.TimeUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class StartPagePresenter implements DetailPresenter {

    private Context appContext;
    private Activity activity;
    private LauncherView view;
    private AppConfigRepository appConfigDao;
    private StartPageRepository startPageDao;
    /**
     * Raw server list from the last successful start-page reply.
     */
    private List<StartPageBean> startPageBeans;
    /**
     * Page chosen for display; read later by the image-ready callback and by the click handler.
     */
    private Start_Page currentPage;
    private List<Today_Classify> todayClassifies = new ArrayList<>();
    private TodayClassifyRepository todayClassifyDao;
    private App_Config appConfig;
    /**
     * Rows built from the server list with today's counts carried over, written after the table is
     * cleared.
     */
    private List<Start_Page> newStartPages;
    /**
     * First holds today's rows ordered by id for count matching, then is reloaded ordered by
     * priority for selection.
     */
    private List<Start_Page> savedStartPages;
    /**
     * Created by startCountdown; openStartPage, the skip listener and the final tick all cancel
     * it, so startCountdown has to have run before any of them.
     */
    private Timer countdownTimer;
    /**
     * Decremented on the Timer thread after each send, so the handler sees 4, 3, 2, 1 in turn.
     */
    private int countdownSeconds;

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the presenter; the Timer thread only sends message codes here, and all view work happens in
     * handleMessage.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The tick carrying 1 ends the countdown: it shows 1, opens the index page and cancels
            // the timer. Starting at 4 with a 1000 ms period, ticks arrive at 0, 1, 2 and 3
            // seconds, so the index opens about three seconds after startCountdown.
            if (msg.what == 1) {
                view.getCountdownText().setText("" + msg.what);
                openIndexPage();
                countdownTimer.cancel();
            } else if (msg.what >= 0) {
                if (view.getCountdownText() != null) {
                    view.getCountdownText().setText("" + msg.what);
                }
            }
        }
    };


    public StartPagePresenter(LauncherView view) {
        this.view = view;
        this.activity = view.getActivity();
        this.appContext = activity.getApplicationContext();
        this.appConfigDao = new AppConfigRepositoryImpl();
        this.startPageDao = new StartPageRepositoryImpl();
        this.todayClassifyDao = new TodayClassifyRepositoryImpl();
    }

    /**
     * 启动页面跳转
     */
    private void openStartPage(Start_Page startPage) {
        // The event is recorded with the page URL before the type is checked, so types other than
        // 1 and 2 record it but stay on this screen.
        com.c.a.a.stats.StatSdk.recordEvent(activity, "image_click_launcher", startPage.getUrl());
        // Types 1 and 2 are handled the same way: bump the stored click count, cancel the
        // countdown so its last tick cannot open the index page a second time, and pass the type
        // and URL to IndexActivity with from_type 1.
        if (startPage.getType() == 1) {
            Intent intent = new Intent(activity, IndexActivity.class);
            intent.putExtra("from_type", 1);
            intent.putExtra("to_type", startPage.getType());
            intent.putExtra("to_url", startPage.getUrl());
            String selection = "page_id = '" + startPage.getPage_id() + "'";
            ContentValues values = new ContentValues();
            // The new count is the in-memory value plus one, e.g. a row read with click_times 0 is
            // written as 1, which removes a type 1 or 2 page from later selection.
            values.put("click_times", startPage.getClick_times() + 1);
            startPageDao.update(values, selection);
            countdownTimer.cancel();
            activity.startActivity(intent);
            activity.finish();
        } else if (startPage.getType() == 2) {
            Intent intent = new Intent(activity, IndexActivity.class);
            intent.putExtra("from_type", 1);
            intent.putExtra("to_type", startPage.getType());
            intent.putExtra("to_url", startPage.getUrl());
            String selection = "page_id = '" + startPage.getPage_id() + "'";
            ContentValues values = new ContentValues();
            values.put("click_times", startPage.getClick_times() + 1);
            startPageDao.update(values, selection);
            countdownTimer.cancel();
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /**
     * 主页面跳转
     */
    private void openIndexPage() {
        Intent intent = new Intent(activity, IndexActivity.class);
        // from_type 0 with no target, unlike openStartPage, which sends 1 plus the page's type and
        // URL.
        intent.putExtra("from_type", 0);
        activity.startActivity(intent);
        // Finishing removes the launcher from the back stack, so Back from IndexActivity does not
        // return here.
        activity.finish();
    }

    @Override
    public void showAppName() {
        // Both the animated text and the label get the app name, but only when the label view
        // exists.
        if (view.getLabelText() != null) {
            view.getTypeText().setAnimateType(com.hanks.htextview.HTextViewType.SCALE);
            view.getTypeText().animateText(AppInfo.getAppName());
            view.getLabelText().setText(AppInfo.getAppName());
        }
    }

    @Override
    public void loadStartPage() {
        // Today's date tags every row saved here and selects rows in both queries below, so counts
        // carry over only between launches on the same day.
        String saveTime = TimeUtil.getTodayDate();
        savedStartPages = startPageDao.find("save_time =  '" + saveTime + "' ", " id ");

        //拉取开屏页信息
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestBuilder.encodeUrl("home/start-page"));
        ApiClient.create("https://api.shopguide.example/").fetchStartPage(RequestBuilder.buildRequestBody(map, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseStartPage>() {
                    @Override
                    public void call(ResponseStartPage response) {
                        if (response != null) {
                            if (response.getStatus() == 0) {
                                startPageBeans = response.getData();
                                newStartPages = new ArrayList<>();
                                for (StartPageBean startPageBean : startPageBeans) {
                                    Start_Page start_page = new Start_Page();
                                    start_page.setImage(startPageBean.getImage());
                                    start_page.setType(startPageBean.getType());
                                    start_page.setUrl(startPageBean.getUrl());
                                    start_page.setSave_time(saveTime);
                                    start_page.setPriority(startPageBean.getPriority());
                                    start_page.setPage_id(startPageBean.getPage_id());
                                    // Counts are copied from a stored row with the same page_id,
                                    // so they survive the deleteAll below; a page new today, or
                                    // any page on a new day, starts with default counts.
                                    for (Start_Page start_page_local : savedStartPages) {
                                        if (start_page_local.getPage_id() == startPageBean.getPage_id()) {
                                            Logger.debug("start_page_id-->" + start_page_local.getPage_id());
                                            start_page.setClick_times(start_page_local.getClick_times());
                                            start_page.setShow_times(start_page_local.getShow_times());
                                            start_page_local.getClick_times();
                                        }
                                    }
                                    newStartPages.add(start_page);
                                }
                                // 开屏页数据更新
                                startPageDao.deleteAll();
                                startPageDao.saveAll(newStartPages);

                                List<Start_Page> startPages = new ArrayList<>();
                                // Reading again ordered by priority makes the first row kept by
                                // the filter the one shown.
                                savedStartPages = startPageDao.find("save_time =  '" + saveTime + "' ", " priority ");
                                for (Start_Page savedPage : savedStartPages) {
                                    Start_Page start_page = new Start_Page();
                                    // Type 2 pages stay eligible until clicked once or shown five
                                    // times (show_times 4 is kept, 5 is dropped); type 1 pages
                                    // until clicked once; any other type always stays.
                                    if (savedPage.getType() == 2) {
                                        if (savedPage.getClick_times() < 1 && savedPage.getShow_times() < 5) {
                                            startPages.add(savedPage);
                                        }
                                    } else if (savedPage.getType() == 1) {
                                        if (savedPage.getClick_times() < 1) {
                                            startPages.add(savedPage);
                                        }
                                    } else {
                                        startPages.add(savedPage);
                                    }
                                }
                                // With nothing eligible, currentPage keeps its previous value,
                                // which on the first call is null, so no image is loaded.
                                if (startPages.size() > 0) {
                                    currentPage = startPages.get(0);
                                }
                                if (currentPage != null) {
                                    Logger.debug("start_page_click_times--->" + currentPage.getClick_times());
                                    Logger.debug("start_page_show_times--->" + currentPage.getShow_times());
                                    String url = currentPage.getImage();
                                    ImageView imageView = new WeakReference<>(view.getGoodsImage()).get();
                                    // The show count and click handler are set only once the image
                                    // is ready, so a load that never completes is neither counted
                                    // nor clickable.
                                    Glide.with(appContext)
                                            .load(ImageUrlBuilder.build(url, 40003))
                                            .fitCenter()
                                            .crossFade()
                                            .into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(imageView) {
                                                @Override
                                                public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                                                        com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
                                                    super.onResourceReady(resource, transition);
                                                    // Checks that the image view is still there when the
                                                    // load completes.
                                                    if (StartPagePresenter.this.view.getGoodsImage() != null) {
                                                        // 展示量统计
                                                        String selection = "page_id = '" + currentPage.getPage_id() + "'";
                                                        ContentValues values = new ContentValues();
                                                        // Same in-memory-plus-one update as clicks: a row
                                                        // loaded with show_times 4 is written as 5.
                                                        values.put("show_times", currentPage.getShow_times() + 1);
                                                        startPageDao.update(values, selection);
                                                        // 开屏页面跳转
                                                        StartPagePresenter.this.view.getGoodsImage().setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                openStartPage(currentPage);
                                                            }
                                                        });
                                                    }
                                                }
                                            });
                                }
                            } else {
                                Logger.error("");
                            }
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        Logger.error("HTTP_ERROR", "异常");
                    }
                });
    }

    @Override
    public void startCountdown() {
        countdownSeconds = 4;
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // sendEmptyMessage carries the value as msg.what before it is decremented, so the
                // first message is 4.
                countdownHandler.sendEmptyMessage(countdownSeconds--);
            }
        }, 0, 1000);
        // The skip listener is bound only here, so the skip button does nothing until the
        // countdown starts.
        bindSkipListener();
    }

    public void bindSkipListener() {
        view.getSkipLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling first stops later ticks from reaching the handler and opening the
                // index page again.
                countdownTimer.cancel();
                openIndexPage();
            }
        });
    }

    @Override
    public void loadAppConfig() {
        // APP 配置接口参数配置
        AppConfigPrefs.setAppCheckUpdateStatus(appContext, 0);
        // The check-update flag above is reset before the request, whatever its outcome.
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestBuilder.encodeUrl("center/initial-config"));
        ApiClient.create("https://api.shopguide.example/").fetchAppConfig(RequestBuilder.buildRequestBody(map, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseAppConfig>() {
                    @Override
                    public void call(ResponseAppConfig response) {
                        if (response != null) {
                            if (response.getData() != null) {
                                // 存入数据库
                                appConfigDao.deleteAll();
                                appConfig = response.getData();
                                appConfigDao.save(appConfig);
                                AppConfigPrefs.setAppConfigStatus(appContext, 1);
                                Logger.debug("app_config_status--->1");
                            } else {
                                AppConfigPrefs.setAppConfigStatus(appContext, 0);
                                Logger.error("");
                            }
                        } else {
                            AppConfigPrefs.setAppConfigStatus(appContext, 0);
                            Logger.error("");
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        AppConfigPrefs.setAppConfigStatus(appContext, 0);
                        throwable.printStackTrace();
                        Logger.error("HTTP_ERROR", "异常");
                    }
                });
    }

    @Override
    public void reportDeviceInfo() {
        // APP 变量参与上报
        int postParamStatus = PostAppInfoPrefs.getCurrentVersionCode(appContext);
        Logger.debug("postInfoBackStatus---->" + postParamStatus);
        Logger.debug("postInfoBackStatus---->" + AppInfo.getVersionCode());

        if (postParamStatus != AppInfo.getVersionCode()) {
            String phoneImei = DeviceInfo.getInstance(activity).deviceId;
            Logger.debug("postInfoBackStatusPhoneImei---->" + phoneImei);
            String phoneModel = DeviceInfo.getInstance(activity).model;
            Logger.debug("postInfoBackStatusPhoneModel---->" + phoneModel);
            String phonePhoneOs = DeviceInfo.getInstance(activity).releaseVersion;
            Logger.debug("postInfoBackStatusPhoneOs---->" + phonePhoneOs);
            String phoneResolution1 = DeviceInfo.getInstance(activity).screenSize;
            int versionCode = AppInfo.getVersionCode();
            Logger.debug("postInfoBackStatusPoneResolution1---->" + phoneResolution1);
            // The width x height string from the display metrics is only logged; the request sends
            // the screenSize string from DeviceInfo.
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // 屏幕宽度（像素）
            int width = dm.widthPixels;
            // 屏幕高度（像素）
            int height = dm.heightPixels;
            String phoneResolution2 = "" + width + "x" + height;
            Logger.debug("postInfoBackStatusPhoneResolution2---->" + phoneResolution2);

            // Each device value must be non-empty; otherwise nothing is sent and the stored code
            // is left unchanged, so the check repeats on the next call.
            if (!TextUtils.isEmpty(phoneImei) && !TextUtils.isEmpty(phoneModel) && !TextUtils.isEmpty(phonePhoneOs)
                    && !TextUtils.isEmpty(phoneResolution1) && !TextUtils.isEmpty("" + versionCode)) {
                Map<String, Object> map = new HashMap<>();
                map.put("r", RequestBuilder.encodeUrl("center/count"));
                map.put("imei", RequestBuilder.encodeUrl(phoneImei));
                map.put("models", RequestBuilder.encodeUrl(phoneModel));
                map.put("phone_os", RequestBuilder.encodeUrl(phonePhoneOs));
                map.put("resolution", RequestBuilder.encodeUrl(phoneResolution1));
                map.put("version", RequestBuilder.encodeUrl("" + versionCode));
                ApiClient.create("https://api.shopguide.example/").reportDeviceInfo(RequestBuilder.buildRequestBody(map, activity))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new rx.functions.Action1<ResponseMessage>() {
                            @Override
                            public void call(ResponseMessage responseMessage) {
                                if (responseMessage != null) {
                                    if (responseMessage.getStatus() == 0) {
                                        if (responseMessage.getData().size() > 0) {
                                            // Only status 0 with a non-empty message list stores
                                            // the current version code, which suppresses further
                                            // reports for this version.
                                            PostAppInfoPrefs.setCurrentVersionCode(appContext, AppInfo.getVersionCode());
                                            Logger.debug("postInfoBackStatus---->" + responseMessage.getData().get(0).getMsg());
                                        } else {
                                            // Writing 0 keeps the stored code different from any
                                            // non-zero version code, so the next call reports
                                            // again.
                                            PostAppInfoPrefs.setCurrentVersionCode(appContext, 0);
                                        }
                                    } else {
                                        // A non-zero status with messages only logs the first one
                                        // and leaves the stored code as it was.
                                        if (responseMessage.getData().size() > 0) {
                                            Logger.debug("postInfoBackStatus---->" + responseMessage.getData().get(0).getMsg());
                                        } else {
                                            PostAppInfoPrefs.setCurrentVersionCode(appContext, 0);
                                        }
                                    }
                                } else {
                                    PostAppInfoPrefs.setCurrentVersionCode(appContext, 0);
                                }

                            }
                        }, new rx.functions.Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Logger.error("HTTP_ERROR", "异常");
                                throwable.printStackTrace();
                                // Network errors also store 0, so the report is retried.
                                PostAppInfoPrefs.setCurrentVersionCode(appContext, 0);
                            }
                        });
            }
        }
    }

    @Override
    public void loadTodayClassify() {
        // 获取今日分类数据
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestBuilder.encodeUrl("home/classify"));
        ApiClient.create("https://api.shopguide.example/").fetchTodayClassify(RequestBuilder.buildRequestBody(map, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseTodayClassify>() {
                    @Override
                    public void call(ResponseTodayClassify responseTodayClassify) {
                        if (responseTodayClassify != null) {
                            // A non-empty list replaces the stored classifications and sets the
                            // status flag to 1; an empty list, a null reply or an error sets it to
                            // 0 and leaves the table untouched.
                            if (responseTodayClassify.getData().size() > 0) {
                                // 今日分类数据更新
                                todayClassifies = responseTodayClassify.getData();
                                todayClassifyDao.deleteAll();
                                todayClassifyDao.saveAll(todayClassifies);
                                TodayClassifyPrefs.setTodayClassifyStatus(appContext, 1);
                                Logger.debug("today_classify--->1");
                            } else {
                                TodayClassifyPrefs.setTodayClassifyStatus(appContext, 0);
                                Logger.error("");
                            }
                        } else {
                            TodayClassifyPrefs.setTodayClassifyStatus(appContext, 0);
                            Logger.error("");
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TodayClassifyPrefs.setTodayClassifyStatus(appContext, 0);
                        throwable.printStackTrace();
                        Logger.error("HTTP_ERROR", "异常");
                    }
                });
    }
}
