/*
 * Drives a page's pop-up ad banner, its app-update prompt, launch-intent routing and visit
 * reporting, all through the AdActivityView it is given. loadPopularizeAds fetches the pop-up
 * configuration, merges the server's ads with the rows stored under ad type 90001 so that each
 * ad's show count and timestamp carry over, saves them, and hands them to showPopularizeAds. That
 * method picks one ad, and showAdBanner sizes it, loads it and wires its clicks. checkUpdate asks
 * UpdateManager for a newer version, and its callback passes the server info and the single cached
 * update record to checkAppUpdate, which may open showUpdateDialog. The popularizeInfo and
 * versionCode fields are shared state that the network callbacks fill before the display methods
 * read them.
 */
package com.zaldavan.shoppingguide.presenter.apresenter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.zaldavan.shoppingguide.data.AdPopularizeRepositoryImpl;
import com.zaldavan.shoppingguide.data.UpdateInfoRepositoryImpl;
import com.zaldavan.shoppingguide.data.ad.AdPopularizeRepository;
import com.zaldavan.shoppingguide.data.ad.UpdateInfoRepository;
import com.zaldavan.shoppingguide.model.AdPopularizeInfoBean;
import com.zaldavan.shoppingguide.model.AdPopularizeListBean;
import com.zaldavan.shoppingguide.model.IntentGoodsDetailBean;
import com.zaldavan.shoppingguide.model.db.Ad_Popularize_Data;
import com.zaldavan.shoppingguide.model.db.Update_Info_Bean;
import com.zaldavan.shoppingguide.model.response.ResponseAdPopularize;
import com.zaldavan.shoppingguide.model.response.ResponseAppUpdate;
import com.zaldavan.shoppingguide.model.response.ResponseMessage;
import com.zaldavan.shoppingguide.presenter.apresenter.contract.SearchPresenter;
import com.zaldavan.shoppingguide.ui.activity.WebViewAdActivity;
import com.zaldavan.shoppingguide.ui.activity.view.AdActivityView;
import com.zaldavan.shoppingguide.ui.widget.CustomDialog;
import com.zaldavan.shoppingguide.util.log.AppInfo;
import com.zaldavan.shoppingguide.util.log.DeviceInfo;
import com.zaldavan.shoppingguide.util.log.DisplayUtil;
import com.zaldavan.shoppingguide.util.log.Logger;
import com.zaldavan.shoppingguide.util.log.UpdateManager;
import com.zaldavan.shoppingguide.util.format.PriceFormatter;
import com.zaldavan.shoppingguide.util.time.TimeUtil;
import com.zaldavan.shoppingguide.util.navigation.GoodsDetailNavigator;
import com.zaldavan.shoppingguide.config.SessionTimes;
import com.zaldavan.shoppingguide.prefs.AppConfigPrefs;
import com.zaldavan.shoppingguide.prefs.IndexPopPrefs;
import com.zaldavan.shoppingguide.api.ApiClient;
import com.zaldavan.shoppingguide.api.RequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdPopularizePresenter implements SearchPresenter
{
    private AdActivityView view;
    private Activity activity;
    private AdPopularizeRepository adDao;
    private UpdateInfoRepository updateInfoDao;
    private Context context;
    /**
     * Raw ad entries from the last successful pop-up response; they are converted into
     * Ad_Popularize_Data rows before being stored.
     */
    private List<AdPopularizeListBean> popularizeList;
    private List<Ad_Popularize_Data> adList;
    /**
     * Stored rows of ad type 90001, read before the merge to recover per-ad counters and read
     * again after saving for display.
     */
    private List<Ad_Popularize_Data> cachedAds;
    /**
     * Pop-up settings from the last successful response. showAdBanner and showPopularizeAds
     * dereference it, so they can only run after loadPopularizeAds has assigned it.
     */
    private AdPopularizeInfoBean popularizeInfo;
    private ResponseAdPopularize.AdPopularizeDataBean popularizeData;

    /**
     * versionCode is assigned in checkUpdate and compared in checkAppUpdate. fromType is read once
     * in the constructor, and toType and toUrl only in handleIntent.
     */
    private int toType, fromType, versionCode;
    private String toUrl;
    /**
     * Kept as a field because the update button listeners pass it to UpdateManager.startUpdate. It
     * is assigned after the builder is configured but before any button can be clicked.
     */
    private CustomDialog updateDialog;
    private UpdateManager.UpdateCallback updateCallback;
    private String versionName;
    private Intent intent;

    /**
     * The view must already have an activity and a page intent, because both are dereferenced
     * here. from_type falls back to 0, and in handleIntent 0 takes no action.
     */
    public AdPopularizePresenter(AdActivityView view)
    {
        popularizeList = new ArrayList<>();
        adList = new ArrayList<>();
        cachedAds = new ArrayList<>();
        updateInfoDao = new UpdateInfoRepositoryImpl();
        this.view = view;
        adDao = new AdPopularizeRepositoryImpl();
        activity = view.getActivity();
        context = activity.getApplicationContext();
        intent = this.view.getPageIntent();
        fromType = intent.getIntExtra("from_type", 0);
    }

    /**
     * 弹窗广告的展示
     */
    private void showAdBanner(int height, final Ad_Popularize_Data data)
    {
        if (popularizeInfo.getClose_btn() == 1)
        {
            view.getAdCloseLayout().setVisibility(View.VISIBLE);
            view.getAdCloseLayout().setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (view.getAdLayout().isShown())
                    {
                        view.getAdLayout().setVisibility(View.GONE);
                        IndexPopPrefs.setIndexPopCloseStatus(context, 1);
                    }
                }
            });
        }
        else
        {
            view.getAdCloseLayout().setVisibility(View.GONE);
        }
        // With a null ad, only the close-button setup above runs and the banner keeps its current
        // visibility.
        if (data != null)
        {
            // Increments this ad's stored show_time before displaying it, so the count survives
            // the next merge in loadPopularizeAds.
            String where = "ad_id=" + data.getAd_id();
            ContentValues values = new ContentValues();
            values.put("show_time", data.getShow_time() + 1);
            adDao.update(values, where);
            // Scales the given size from a 720-wide layout to the window width and rounds it up.
            // For example, a 1080 window and 600 give a factor of 1.5, 900.5 after adding 0.5, and
            // 901 after Math.round. The result becomes the image's width.
            int w = DisplayUtil.getWindowWidth(context);
            float seat = w / 720.0f;
            double radio = Math.round((double) seat * height + 0.5);
            int h = (int) radio;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.width = h;
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            view.getAdImage().setLayoutParams(lp);
            view.getAdLayout().setVisibility(View.VISIBLE);
            String img_url = data.getImg_url();
            Glide.with(context)
                    .load(img_url)
                    .crossFade()
                    .into(view.getAdImage());
            // Tapping anywhere on the banner layout opens the chosen ad's content, which also
            // hides the banner.
            view.getAdLayout().setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    openAdContent(data.getContent_type(), data.getContent());
                }
            });
        }
    }

    /**
     * 打开广告内容
     */
    private void openAdContent(int type, String content)
    {
        hideAdBanner();
        if (type == 2)
        {
            IntentGoodsDetailBean detailBean = new IntentGoodsDetailBean();
            detailBean.setId(content);
            detailBean.setFromType(20008);
            GoodsDetailNavigator.openGoodsDetail(activity, detailBean);
        }
        else if (type == 1)
        {
            if (null != content && !content.equals(""))
            {
                Intent browser = new Intent(activity, WebViewAdActivity.class);
                browser.putExtra("WebViewaddress", content);
                browser.putExtra("intentType", 30000);
                activity.startActivity(browser);
            }
        }
    }

    /**
     * 显示APP更新版本信息的弹窗
     */
    private void showUpdateDialog(final Update_Info_Bean info, int is_force)
    {
        final CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setTitle("发现新版本");
        builder.setMessage("最新版本：" + info.getLatest_version_name() + "\n" + info.getUpdate_description());
        // A forced update gets a single button, which starts the download. It is set as the
        // negative button, and no cancel option is offered.
        if (is_force == 1)
        {
            builder.setNegativeButton("更新", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    updateInfoDao.deleteAll();
                    updateInfoDao.save(info);
                    dialog.dismiss();
                    CustomDialog.Builder pbuilder = new CustomDialog.Builder(activity);
                    pbuilder.setProgressMessage("正在下载...");
                    CustomDialog progressDialog = pbuilder.create();
                    progressDialog.setCanceledOnTouchOutside(false);
                    UpdateManager.startUpdate(activity, info, updateDialog, progressDialog);
                }
            });
        }
        else
        {
            // A non-forced update shows a checkbox. If it is ticked when the user cancels,
            // is_remember becomes 1, and checkAppUpdate then stops re-prompting for the same
            // version.
            builder.setCheckBoxVisible(true);
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    if (builder.isCheckBoxChecked())
                        info.setIs_remember(1);
                    updateInfoDao.deleteAll();
                    updateInfoDao.save(info);
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("更新", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    updateInfoDao.deleteAll();
                    updateInfoDao.save(info);
                    dialog.dismiss();
                    // Builds a progress dialog that cannot be dismissed by touching outside.
                    // UpdateManager receives both it and the update dialog.
                    CustomDialog.Builder pbuilder = new CustomDialog.Builder(activity);
                    pbuilder.setProgressMessage("正在下载...");
                    CustomDialog progressDialog = pbuilder.create();
                    progressDialog.setCanceledOnTouchOutside(false);
                    UpdateManager.startUpdate(activity, info, updateDialog, progressDialog);
                }
            });
        }
        updateDialog = builder.create();
        updateDialog.setCanceledOnTouchOutside(false);
        // Swallows the first press of Back by returning true, so the dialog stays open. Key
        // repeats and all other keys are passed on.
        updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
        });
        updateDialog.show();
    }

    /**
     * 服务器返回APP更新信息的校验与处理
     *
     * @param cachedInfo  本地缓存的APP更新信息
     * @param latestInfo 服务器返回数据
     */
    private void checkAppUpdate(Update_Info_Bean cachedInfo, Update_Info_Bean latestInfo)
    {
        // The server's check time is published to SessionTimes before any comparison, even when no
        // prompt follows.
        SessionTimes.updateCheckTime = latestInfo.getTime();
        // Nothing is shown unless the server's latest version code is above the installed one read
        // in checkUpdate. A forced update is shown every time.
        if (latestInfo.getLatest_version_code() > versionCode)
        {
            if (latestInfo.getIs_force() == 1)
                showUpdateDialog(latestInfo, latestInfo.getIs_force());
            else
            {
                // For a non-forced update, the prompt appears when there is no cached record, or
                // when the cached record names a different version.
                if (cachedInfo != null)
                {
                    Logger.debug("app_update_getTime()-->" + cachedInfo.getTime());
                    Logger.debug("app_update_getTime()-->" + latestInfo.getTime());
                    Logger.debug("app_update_Is_remember-->" + cachedInfo.getIs_remember());
                    if (cachedInfo.getLatest_version_code() != latestInfo.getLatest_version_code())
                    {
                        // 版本跨度差的时候，更新信息默认都提示更新
                        showUpdateDialog(latestInfo, latestInfo.getIs_force());
                    }
                    else
                    {
                        // For the same version, the prompt appears only if the user did not tick
                        // remember and at least cycle hours have passed between the cached time
                        // and the server time, as judged by TimeUtil.hasElapsed. For example, with
                        // a cycle of 24, a later check within that span stays silent.
                        if (cachedInfo.getIs_remember() == 0 && TimeUtil.hasElapsed(cachedInfo.getTime(), latestInfo.getTime(), TimeUtil.hours(latestInfo.getCycle())))
                            showUpdateDialog(latestInfo, latestInfo.getIs_force());
                    }
                }
                else
                {
                    showUpdateDialog(latestInfo, latestInfo.getIs_force());
                }
            }
        }
    }

    /**
     * 展示弹窗广告信息的处理
     */
    private void showPopularizeAds(List<Ad_Popularize_Data> adsData)
    {
        // adsData must be non-empty, because its first element is read for logging and for the
        // timing check before anything else.
        Logger.debug("server_time-->" + adsData.get(0).getServer_time());
        Logger.debug("server_time-show->" + adsData.get(0).getShow_time());
        Logger.debug("server_time-size->" + adsData.size());
        // When close_after is 1, the banner shows only after 24 hours have passed between the
        // server_time stored on the first row and the config's server_time. Otherwise it is
        // hidden.
        if (popularizeInfo.getClose_after() == 1)
        {
            if (TimeUtil.hasElapsed(adsData.get(0).getServer_time(), popularizeInfo.getServer_time(), TimeUtil.hours(24)))
            {
                // 展示
                Ad_Popularize_Data ads = new Ad_Popularize_Data();
                if (popularizeInfo.getContent_source() == 1)   // 内容来源 1：首个为准 2：随机展示
                    ads = adsData.get(0);
                else if (popularizeInfo.getContent_source() == 2)
                    ads = adsData.get(PriceFormatter.randomInt(0, adsData.size()));
                else
                    ads = adsData.get(0);
                // Stamps the config's server_time onto every 90001 row, so the next 24-hour check
                // measures from this showing.
                ContentValues values = new ContentValues();
                values.put("server_time", popularizeInfo.getServer_time());
                adDao.update(values, "ad_type=90001");
                showAdBanner(popularizeInfo.getImg_width(), ads);
            }
            else
                hideAdBanner();
        }
        else
        {
            // Without close_after, an ad is shown on every load, and the stored server_time is
            // reset to 0 on all 90001 rows.
            Ad_Popularize_Data adData = new Ad_Popularize_Data();
            if (popularizeInfo.getContent_source() == 1)   // 内容来源 1：首个为准 2：随机展示
                adData = adsData.get(0);
            else if (popularizeInfo.getContent_source() == 2)
                adData = adsData.get(PriceFormatter.randomInt(0, adsData.size()));
            else
                adData = adsData.get(0);
            ContentValues values = new ContentValues();
            values.put("server_time", 0);
            adDao.update(values, "ad_type=90001");
            showAdBanner(popularizeInfo.getImg_width(), adData);
        }
    }

    /**
     * updateCheckStatus状态
     */
    private void setUpdateFlag()
    {
        // Marks that the update check found nothing new, using the same SessionTimes field that
        // onUpdate sets to 60005.
        SessionTimes.updateCheckStatus = 60004;
    }

    /**
     * 隐藏广告
     */
    private void hideAdBanner()
    {
        view.getAdLayout().setVisibility(View.GONE);
    }

    @Override
    public void handleIntent()
    {
        // from_type 1 routes to content named by the to_type and to_url extras. from_type 3 jumps
        // the pager to its first page without animation. Other values do nothing.
        switch (fromType)
        {
            case 1:
                toType = intent.getIntExtra("to_type", 0);
                toUrl = intent.getStringExtra("to_url");
                // Here to_type 1 opens goods detail and 2 opens a web address. openAdContent uses
                // the reverse codes for ad content.
                if (toType == 1)   // 1商品页
                {
                    IntentGoodsDetailBean detailBean = new IntentGoodsDetailBean();
                    detailBean.setId(toUrl);
                    detailBean.setFromType(20008);
                    GoodsDetailNavigator.openGoodsDetail(activity, detailBean);
                }
                else if (toType == 2)   // 2 URL
                {
                    // An empty or missing address opens nothing.
                    if (null != toUrl && !toUrl.equals(""))
                    {
                        Intent browser = new Intent(activity, WebViewAdActivity.class);
                        browser.putExtra("WebViewaddress", toUrl);
                        browser.putExtra("intentType", 30000);
                        activity.startActivity(browser);
                    }
                }
                break;
            case 3:
                view.getPager().setCurrentItem(0, false);
                break;
        }
    }

    @Override
    public void reportUserVisit()
    {
        // This uses a local versionCode and leaves the field that checkAppUpdate compares against
        // unchanged. The request is skipped when no device id is available.
        String deviceId = DeviceInfo.getInstance(activity).deviceId;
        int versionCode = AppInfo.getVersionCode();
        Logger.debug("versionCode---->" + versionCode);
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(versionCode + ""))
            return;
        // Each value is URL-encoded before RequestBuilder turns the map into the request body.
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("r", RequestBuilder.encodeUrl("center/user-visit"));
        params.put("imei", RequestBuilder.encodeUrl(deviceId));
        params.put("version", RequestBuilder.encodeUrl(versionCode + ""));
        String url = "https://mapi.shopguide.example/";
        // The request runs on the io scheduler and the result is delivered on the main thread.
        // Both status branches only log the first message in the response data.
        ApiClient.create(url).reportUserVisit(RequestBuilder.buildRequestBody(params, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseMessage>()
                {
                    @Override
                    public void call(ResponseMessage responseMessage)
                    {
                        if (responseMessage.getStatus() == 0)
                            Logger.debug("postInfoBackStatusUserVisit---->" + responseMessage.getData().get(0).getMsg());
                        else
                            Logger.debug("postInfoBackStatusUserVisit---->" + responseMessage.getData().get(0).getMsg());
                    }
                }, new rx.functions.Action1<Throwable>()
                {
                    // Network or parse failures are logged and printed, and nothing else happens.
                    @Override
                    public void call(Throwable throwable)
                    {
                        Logger.error("HTTP_ERROR", "异常");
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void checkUpdate()
    {
        // Fills the version fields that checkAppUpdate reads, so they are set before the callback
        // can fire.
        versionCode = AppInfo.getVersionCode();
        versionName = AppInfo.getVersionName();
        updateCallback = new UpdateManager.UpdateCallback()
        {
            @Override
            public void onNoUpdate()
            {
                setUpdateFlag();
            }

            // On a reported update, the method records check status 1 in AppConfigPrefs and sets
            // the session status to 60005. It then takes the first stored update record, if any,
            // as the cached copy for comparison.
            @Override
            public void onUpdate(ResponseAppUpdate response)
            {
                AppConfigPrefs.setAppCheckUpdateStatus(context, 1);
                SessionTimes.updateCheckStatus = 60005;
                Update_Info_Bean latestInfo = response.getData();
                List<Update_Info_Bean> info_list = updateInfoDao.find("id=id", "id");
                Update_Info_Bean cachedInfo = null;
                if (info_list.size() > 0)
                    cachedInfo = info_list.get(0);
                checkAppUpdate(cachedInfo, latestInfo);
            }
        };
        UpdateManager.checkUpdate(activity, versionCode, versionName, updateCallback, 60002);
    }

    @Override
    public void loadPopularizeAds()
    {
        // Only the route parameter is sent, and RequestBuilder.buildRequestBody adds whatever else
        // the activity supplies.
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("r", RequestBuilder.encodeUrl("recommend/pop"));
        String url = "https://mapi.shopguide.example/";
        ApiClient.create(url).fetchAdPopularize(RequestBuilder.buildRequestBody(params, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseAdPopularize>()
                {
                    @Override
                    public void call(ResponseAdPopularize responseAdPopularize)
                    {
                        // A null response or a non-zero status hides the banner. Errors go to the
                        // error callback, which only logs, so the banner keeps its current
                        // visibility.
                        if (responseAdPopularize != null)
                        {
                            if (responseAdPopularize.getStatus() == 0)
                            {
                                popularizeData = responseAdPopularize.getData();
                                popularizeInfo = popularizeData.getInfo();
                                popularizeList = popularizeData.getList();
                                cachedAds = adDao.findByAdType(90001, "show_time");
                                // The stored ads are rebuilt only when the config's emptyList flag
                                // is 0. Otherwise nothing is saved or shown, and the banner is
                                // left as it was.
                                if (popularizeInfo.getEmptyList() == 0)
                                {
                                    adList = new ArrayList<>();
                                    for (AdPopularizeListBean b : popularizeList)
                                    {
                                        Ad_Popularize_Data adModel = new Ad_Popularize_Data();
                                        adModel.setAd_id(b.getAd_id());
                                        adModel.setTitle(b.getTitle());
                                        adModel.setImg_url(b.getImg_url());
                                        adModel.setContent_type(b.getContent_type());
                                        adModel.setContent(b.getContent());
                                        adModel.setImg_height(b.getImg_height());
                                        adModel.setOpen_type(b.getOpen_type());
                                        adModel.setAd_type(90001);
                                        // Copies show_time and server_time from any stored row
                                        // with the same ad_id. Ads new to this response keep the
                                        // defaults of a fresh Ad_Popularize_Data.
                                        for (Ad_Popularize_Data cachedAd : cachedAds)
                                        {
                                            if (cachedAd.getAd_id() == b.getAd_id())
                                            {
                                                adModel.setShow_time(cachedAd.getShow_time());
                                                adModel.setServer_time(cachedAd.getServer_time());
                                            }
                                        }
                                        adList.add(adModel);
                                    }
                                    // Replaces all 90001 rows with the merged list, so ads the
                                    // server dropped are removed. The list is then re-read from
                                    // storage, and that stored copy is what gets displayed.
                                    adDao.deleteByAdType(90001);
                                    adDao.saveAll(adList);
                                    cachedAds = adDao.findByAdType(90001, "show_time");
                                    showPopularizeAds(cachedAds);
                                }
                            }
                            else
                                hideAdBanner();
                        }
                        else
                            hideAdBanner();
                    }
                }, new rx.functions.Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        // Failures are only logged, and popularizeInfo keeps whatever value an
                        // earlier successful load gave it.
                        Logger.error("HTTP_ERROR", "异常");
                        throwable.printStackTrace();
                    }
                });
    }
}
