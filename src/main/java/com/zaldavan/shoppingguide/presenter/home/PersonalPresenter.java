package com.zaldavan.shoppingguide.presenter.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.data.AppConfigRepositoryImpl;
import com.zaldavan.shoppingguide.data.ad.AppConfigRepository;
import com.zaldavan.shoppingguide.model.PopShareBean;
import com.zaldavan.shoppingguide.model.db.App_Config;
import com.zaldavan.shoppingguide.model.db.Update_Info_Bean;
import com.zaldavan.shoppingguide.model.response.ResponseAppUpdate;
import com.zaldavan.shoppingguide.presenter.home.contract.ListingFullView;
import com.zaldavan.shoppingguide.ui.activity.BrowseGoodsActivity;
import com.zaldavan.shoppingguide.ui.activity.FeedbackActivity;
import com.zaldavan.shoppingguide.ui.activity.WebViewActivity;
import com.zaldavan.shoppingguide.ui.fragment.home.ErrorView;
import com.zaldavan.shoppingguide.ui.widget.CustomDialog;
import com.zaldavan.shoppingguide.ui.widget.NumberProgressBar;
import com.zaldavan.shoppingguide.ui.widget.SharePopup;
import com.zaldavan.shoppingguide.util.log.AppInfo;
import com.zaldavan.shoppingguide.util.log.CacheUtil;
import com.zaldavan.shoppingguide.util.log.Logger;
import com.zaldavan.shoppingguide.util.log.ToastUtil;
import com.zaldavan.shoppingguide.util.log.UpdateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 个人中心（我的）的 presenter 类：缓存与版本信息、淘宝页面、足迹、反馈、客服、关于我们、清空缓存、分享、检查更新
 */
public class PersonalPresenter implements ListingFullView {

    private Activity activity;
    private Context context;
    private ErrorView view;
    private AppConfigRepository appConfigRepository;
    private App_Config appConfig = new App_Config();
    private CustomDialog updateDialog;

    public PersonalPresenter(ErrorView view) {
        this.view = view;
        activity = view.getHostActivity();
        context = activity.getApplicationContext();
        appConfigRepository = new AppConfigRepositoryImpl();
    }

    /**
     * 显示顶部logo、缓存大小和版本号
     */
    @Override
    public void showAppInfo() {
        if (appConfigRepository.find("id=id", "id").size() > 0) {
            appConfig = appConfigRepository.find("id=id", "id").get(0);
            Glide.with(context).load(appConfig.getApp_logo()).fitCenter().crossFade().into(view.getLogoImage());
        }
        view.getCacheSizeText().setText(CacheUtil.getTotalCacheSize(context));
        view.getVersionNameText().setText("v" + AppInfo.getVersionName());
    }

    /**
     * 打开淘宝页面（30001 购物车，30002 订单，30003 物流，30004 售后）
     *
     * @param intentType 页面类型
     */
    @Override
    public void openTaobaoPage(int intentType) {
        String url = "";
        if (intentType == 30001) {
            url = "//h5.m.taobao.com/mlapp/cart.html";
        } else if (intentType == 30002) {
            url = "//h5.m.taobao.com/mlapp/olist.html";
        } else if (intentType == 30003) {
            url = "//h5.m.taobao.com/mlapp/olist.html?tabCode=waitConfirm";
        } else if (intentType == 30004) {
            url = "//h5.m.taobao.com/mlapp/rlist.html";
        }
        openWebView(url, intentType);
    }

    /**
     * 进入页面（20005 足迹，20006 意见反馈，20007 联系客服，20008 关于我们）
     *
     * @param page 页面类型
     */
    @Override
    public void showPage(int page) {
        if (page == 20005) {
            activity.startActivity(new Intent(activity, BrowseGoodsActivity.class));
        } else if (page == 20006) {
            activity.startActivity(new Intent(activity, FeedbackActivity.class));
        } else if (page == 20007) {
            openWebView(appConfig.getApp_server(), 30000);
        } else if (page == 20008) {
            openWebView(appConfig.getApp_about_us(), 30000);
        }
    }

    private void openWebView(String address, int intentType) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("WebViewaddress", address);
        intent.putExtra("intentType", intentType);
        activity.startActivity(intent);
    }

    /**
     * 清空缓存：进度条显示清理进度，完成后显示新的缓存大小
     */
    @Override
    public void clearCache() {
        final NumberProgressBar progressBar = new NumberProgressBar(activity, null);
        final Dialog progressDialog = new Dialog(activity);
        progressDialog.setContentView(progressBar);
        progressDialog.show();
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                progressBar.setProgress(msg.what);
                if (msg.what == 100) {
                    progressDialog.dismiss();
                    view.getCacheSizeText().setText(CacheUtil.getTotalCacheSize(context));
                }
            }
        };
        CacheUtil.clearCache(context, handler);
    }

    /**
     * 分享好友：弹出分享框，分享内容为应用分享文案
     */
    @Override
    public void shareApp() {
        List<PopShareBean> popShareBeans = new ArrayList<>();
        popShareBeans.add(shareItem("微信", 1, R.drawable.share_weixin));
        popShareBeans.add(shareItem("QQ", 2, R.drawable.share_qq));
        popShareBeans.add(shareItem("微博", 3, R.drawable.share_weibo));
        popShareBeans.add(shareItem("复制连接", 4, R.drawable.share_copy_link));
        new SharePopup(activity, activity.getWindow().getDecorView(), popShareBeans, appConfig.getApp_share_model()).show();
    }

    private PopShareBean shareItem(String name, int type, int icon) {
        PopShareBean bean = new PopShareBean();
        bean.setItemName(name);
        bean.setIsVisible(1);
        bean.setItemType(type);
        bean.setClickUrl("");
        bean.setItemIcon(icon);
        return bean;
    }

    /**
     * 检查更新：显示“正在检测...”，有新版本弹出更新框，否则提示已是最新版本
     */
    @Override
    public void checkUpdate() {
        final int versionCode = AppInfo.getVersionCode();
        UpdateManager.checkUpdate(activity, versionCode, AppInfo.getVersionName(), new UpdateManager.UpdateCallback() {
            @Override
            public void onUpdate(ResponseAppUpdate result) {
                Logger.debug("app_update_version_code-->" + result.getData().getLatest_version_code());
                if (result.getData().getLatest_version_code() > versionCode) {
                    showUpdateDialog(result.getData());
                } else {
                    onNoUpdate();
                }
            }

            @Override
            public void onNoUpdate() {
                ToastUtil.showToast("已是最新版本");
            }
        }, 60001);
    }

    /**
     * 显示新版本信息的弹窗，点击更新开始下载
     */
    private void showUpdateDialog(final Update_Info_Bean info) {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setTitle("发现新版本");
        builder.setMessage("最新版本：" + info.getLatest_version_name() + "\n" + info.getUpdate_description());
        if (info.getIs_force() != 1) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                CustomDialog.Builder pbuilder = new CustomDialog.Builder(activity);
                pbuilder.setProgressMessage("正在下载...");
                CustomDialog progressDialog = pbuilder.create();
                progressDialog.setCanceledOnTouchOutside(false);
                UpdateManager.startUpdate(activity, info, updateDialog, progressDialog);
            }
        });
        updateDialog = builder.create();
        updateDialog.show();
    }
}
