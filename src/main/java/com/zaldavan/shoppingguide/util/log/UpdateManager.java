/*
 * Checks the server for a newer app version and, when one exists, downloads it and offers to
 * install it. checkUpdate posts the current version on an IO thread and reports back on the main
 * thread through UpdateCallback. startUpdate then either queues the APK with the system
 * DownloadManager or hands the URL to a browser. After queuing, a background thread checks that
 * the URL is reachable, then registers a receiver on the UI thread that waits for completion,
 * checks the file's package name and signatures, and opens the installer. Dialogs, the download id
 * and the success flag live in static fields, so each new call replaces the state left by the
 * previous one.
 */
package com.zaldavan.shoppingguide.util.log;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.zaldavan.shoppingguide.api.ApiClient;
import com.zaldavan.shoppingguide.api.RequestBuilder;
import com.zaldavan.shoppingguide.config.StoragePaths;
import com.zaldavan.shoppingguide.model.db.Update_Info_Bean;
import com.zaldavan.shoppingguide.model.response.ResponseAppUpdate;
import com.zaldavan.shoppingguide.ui.widget.CustomDialog;
import com.zaldavan.shoppingguide.util.net.NetworkUtil;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 检查升级工具类
 */
public class UpdateManager {
    private final static String TAG = "DEBUG-APP: " + UpdateManager.class.getSimpleName();
    /**
     * Builder and dialog for the checking window; both are replaced on each checkUpdate call.
     */
    private static CustomDialog.Builder progressDialog;
    private static CustomDialog dialog;
    /**
     * Id returned by DownloadManager.enqueue, or DOWNLOAD_FAILED_ID once the URL check fails.
     */
    private static long downloadId;
    /**
     * Set by the URL check in downloadApk and read by registerDownloadReceiver to choose between
     * waiting for completion and reporting failure; starts true and keeps its last value between
     * downloads.
     */
    private static boolean downloadSuccess = true;

    /**
     * onUpdate receives the whole response when a download URL is present; onNoUpdate covers both
     * a no-update reply and a failed request.
     */
    public interface UpdateCallback {
        void onUpdate(ResponseAppUpdate result);

        void onNoUpdate();

    }

    /**
     * 检查是否更新
     *
     * @param versionCode  版本Code
     * @param versionName  版本Name
     * @param callback     结果回馈
     * @param showProgress 是否显示操作进度
     */
    public static void checkUpdate(final Activity mActivity, int versionCode, String versionName, final UpdateCallback callback, int showProgress) {

        progressDialog = new CustomDialog.Builder(mActivity);
        progressDialog.setProgressMessage("正在检测...");
        dialog = progressDialog.create();
        // The dialog is always created but is only shown when showProgress equals 60001.
        if (showProgress == 60001) {
            dialog.show();
        }

        //设置key——value
        Map<String, Object> params = new HashMap<>();
        // Each value is passed through RequestBuilder.encodeUrl before the map is turned into a
        // request body.
        params.put("r", RequestBuilder.encodeUrl("center/version-update"));
        params.put("version", RequestBuilder.encodeUrl("" + versionName));
        params.put("version_code", RequestBuilder.encodeUrl("" + versionCode));

        //执行网络请求
        ApiClient.create("https://mapi.guide.example/")
                .fetchAppUpdate(RequestBuilder.buildRequestBody(params, mActivity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseAppUpdate>() {
                    // The callbacks read the static dialog field when they run, so they dismiss
                    // whichever dialog the latest checkUpdate call created.
                    @Override
                    public void call(ResponseAppUpdate result) {
                        handleUpdateResponse(result, dialog, callback);//处理更新回复
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        handleUpdateError(throwable, dialog, callback);//处理更新失败
                    }
                });
    }

    private static void handleUpdateResponse(ResponseAppUpdate result, CustomDialog progressDialog,
                                             UpdateCallback callback) {
        Logger.debug(TAG, "返回数据: " + result.toString());
        // All three conditions must hold for an update: status 0, non-null data and a non-null
        // download URL. Anything else, including a non-zero status, is treated as no update.
        if (result.getStatus() == 0 && result.getData() != null && result.getData().getApk_download_url() != null) {
            // 处理更新...
            progressDialog.dismiss();
            callback.onUpdate(result);
        } else {
            // 处理未更新...
            progressDialog.dismiss();
            callback.onNoUpdate();
        }
    }

    /****
     * 处理更新失败
     *
     * @param tr             抛出异常
     * @param dialog         dialog
     * @param updateCallback 回调
     */
    private static void handleUpdateError(Throwable tr, CustomDialog dialog, UpdateCallback updateCallback) {
        // Failures reach the caller the same way as a no-update reply, so the callback cannot tell
        // them apart.
        updateCallback.onNoUpdate();
        dialog.dismiss();
    }


    /**
     * 检查下载器
     */
    public static void startUpdate(Activity activity, Update_Info_Bean update_info, CustomDialog installDialog, CustomDialog downloadDialog) {
        Logger.info("Manager-->检查下载器");
        // The browser path is taken whenever DownloadManager is judged unavailable, which includes
        // every Android N and later device.
        if (isDownloadManagerEnabled(activity.getApplication())) {
            Logger.info("UpdateVersion", "DownloadManager 可用");
            downloadApk(activity, update_info, installDialog, downloadDialog);
        } else {
            Logger.info("UpdateVersion", "DownloadManager 不可用");
            openBrowserDownload(activity, update_info, installDialog, downloadDialog);
        }
    }

    private static boolean isDownloadSupported() {
        // DownloadManager arrived with GINGERBREAD, API level 9; below it downloadApk does
        // nothing.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }


    /**
     * 下载器是否可用（Android N 及以上视为不可用）
     */
    private static boolean isDownloadManagerEnabled(Context context) {
        boolean flag = false;
        // From Android N up the check is skipped and false is returned; a lookup that throws also
        // gives false.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
            try {
                final int state = context.getPackageManager()
                        .getApplicationEnabledSetting("com.android.providers.downloads");
                // Any state other than the three disabled ones, including the default state,
                // counts as enabled.
                return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                        && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                        && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * Normalised download URL, kept static so the URL-check thread reads the trimmed,
     * scheme-prefixed value.
     */
    static String apkUrl;

    /**
     * Set in downloadApk before enqueueing and used later by the receiver to query the finished
     * download.
     */
    static DownloadManager downloadManager;

    /**
     * Holds the most recently registered receiver; each registration replaces the reference.
     */
    private static BroadcastReceiver downloadReceiver;

    private static void registerDownloadReceiver(final Activity activity, final long downloadId,
                                                 final CustomDialog installDialog, final CustomDialog downloadDialog) {
        Logger.debug(TAG + "isSuccess", downloadSuccess + "");
        if (downloadSuccess) {
            IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

            downloadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    // Only a broadcast carrying the id captured at registration leads to the
                    // status query and install.
                    long receiverDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    Logger.debug(TAG + "ID----", receiverDownloadId + "");
                    Logger.debug(TAG + "downloadIdListener", downloadId + "");
                    if (receiverDownloadId == downloadId) {

                        downloadDialog.dismiss();

                        DownloadManager.Query query = new DownloadManager.Query();
                        query.setFilterById(receiverDownloadId);
                        Cursor c = downloadManager.query(query);
                        // The installer opens only when the row exists, its status is
                        // STATUS_SUCCESSFUL and the file passes the signature check. The "下载完成"
                        // toast is shown for any matching id, whatever the status.
                        if (c.moveToFirst()) {
                            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                String fileUri = c.getString(
                                        c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                                if (isSignedLikeInstalledApp(activity, fileUri)) {
                                    openApkInstaller(activity, Uri.parse("file://" + fileUri), installDialog);
                                } else {
                                    Logger.debug(TAG, "download_status: 签名不匹配");
                                }
                            }
                        }
                        ToastUtil.showToast("下载完成");
                    } else {
                        // A broadcast for another id also closes the download dialog.
                        downloadDialog.dismiss();
                    }
                }
            };

            activity.registerReceiver(downloadReceiver, intentFilter);
        } else {
            // Reached when the URL check failed: no receiver is registered, and the install dialog
            // is shown without opening an installer.
            ToastUtil.showToast("下载失败");
            downloadDialog.dismiss();
            installDialog.show();
        }
    }

    /**
     * Stored in downloadId after the queued download is removed because its URL is unreachable.
     */
    private final static long DOWNLOAD_FAILED_ID = -200;

    /**
     * 下载的apk是否与当前应用包名一致且签名相同
     */
    private static boolean isSignedLikeInstalledApp(Context context, String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // A null archive (the file could not be parsed), a missing or empty signature array on
            // either side, or a different package name rejects the file.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            // The two signature lists are compared as sets, so order and repeats do not matter,
            // but the signers must match on both sides.
            return new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            // Any lookup failure counts as a mismatch.
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 下载apk
     */

    private static void downloadApk(final Activity activity, Update_Info_Bean update_info,
                                    final CustomDialog installDialog, final CustomDialog downloadDialog) {

        // Returns before showing any dialog on platforms older than GINGERBREAD.
        if (!isDownloadSupported()) {
            return;
        }

        update_info.getUpdate_description();
        apkUrl = update_info.getApk_download_url();
        final String fileName = update_info.getApk_name();
        String apkName = update_info.getApk_name() + ".apk";
        Logger.debug("appUrl: " + apkUrl);
        // 创建本地文件夹
        File dir = new File(StoragePaths.dtkDirectory);
        File downDir = new File(StoragePaths.downloadDirectory);
        if (!dir.exists()) {
            dir.mkdir();
        } else if (!downDir.exists()) {
            downDir.mkdir();
        }


        String targetPath = StoragePaths.downloadDirectory + "/" + apkName;
        if (apkUrl != null && !apkUrl.isEmpty()) {
            apkUrl = apkUrl.trim();
            // A URL with surrounding spaces and no scheme is trimmed and prefixed with https; one
            // that already starts with http or https keeps its scheme.
            if (!apkUrl.startsWith("http")) {
                apkUrl = "https://" + apkUrl;
            }
            downloadManager = (DownloadManager)
                    activity.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
            //开始下载
            downloadDialog.show();


            DownloadManager.Request request;
            try {
                // The Request constructor rejects URIs that are not http or https, so a bad URL
                // ends the method here with downloadSuccess set to false and no receiver
                // registered.
                request = new DownloadManager.Request(Uri.parse(apkUrl));
            } catch (Exception e) {
                Logger.debug(TAG, "download_status: 失败");
                downloadSuccess = false;
                e.printStackTrace();
                return;
            }
            request.setTitle(fileName);
            request.setDescription(fileName);
            // The receiver later reads the file's real path back from COLUMN_LOCAL_FILENAME rather
            // than rebuilding it from this destination.
            request.setDestinationInExternalPublicDir("/dtk/download/", apkName);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The id is stored statically so that the check thread can remove this exact download
            // on failure.
            downloadId = downloadManager.enqueue(request);
            // 下载加入队列后再检查地址
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The availability check runs on its own thread after enqueueing, so the
                    // download may already be under way while it runs.
                    boolean flag = NetworkUtil.isUrlAvailable(apkUrl);
                    if (flag == false) {
                        downloadSuccess = false;
                        Logger.debug(TAG + "_appUrl", apkUrl);
                        // An unreachable URL removes the queued download and replaces the id with
                        // DOWNLOAD_FAILED_ID, which sends registerDownloadReceiver to its failure
                        // branch.
                        downloadManager.remove(downloadId);
                        downloadId = DOWNLOAD_FAILED_ID;
                    } else {
                        downloadSuccess = true;
                    }
                    // 地址检查完，再按结果注册下载完成的广播
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the UI thread only after the check, so downloadSuccess and
                            // downloadId already hold its outcome when the receiver is set up.
                            registerDownloadReceiver(activity, downloadId, installDialog, downloadDialog);
                        }
                    });
                }
            }).start();
        }

        // Runs before the check thread finishes, so it logs the enqueued id and not
        // DOWNLOAD_FAILED_ID.
        Logger.debug(TAG + "downloadId", downloadId + "");
    }

    /**
     * 安装apk
     *
     * @param activity   Activity
     * @param fileUri    文件路径
     * @param installDialog 对话框
     */
    private static void openApkInstaller(Activity activity, Uri fileUri, final CustomDialog installDialog) {

        installDialog.show();

        Intent promptInstall = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(fileUri, "application/vnd.android.package-archive");

        // NEW_TASK starts the installer in its own task.
        promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(promptInstall);
    }

    /**
     * 以浏览器方式打开下载
     *
     * @param mActivity     Activity
     * @param update_info   更新的实体对象
     * @param installDialog 安装的对话框
     */
    private static void openBrowserDownload(Activity mActivity, Update_Info_Bean update_info,
                                            CustomDialog installDialog, CustomDialog downloadDialog) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // The raw URL from the bean is used here, without the trimming and https prefixing that
        // downloadApk applies.
        intent.setData(Uri.parse(update_info.getApk_download_url()));
        mActivity.startActivity(intent);
    }
}
