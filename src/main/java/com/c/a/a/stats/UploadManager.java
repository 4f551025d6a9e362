package com.c.a.a.stats;

import android.content.Context;
import android.text.TextUtils;

import com.analytics.stat.lib.http.HttpSender;
import com.analytics.stat.lib.storage.local.StatLogStore;
import com.analytics.stat.lib.task.TaskExecutor;
import com.analytics.stat.lib.util.JsonUtil;
import com.analytics.stat.lib.util.Logger;
import com.analytics.stat.lib.util.NetworkUtil;

import java.util.concurrent.atomic.AtomicReference;

public class UploadManager implements
UploadListener {

    private Boolean uploading = false;
    private LogUploader uploader;
    private Context context;
    private AtomicReference<LogUploader> uploaderRef;
    private static UploadManager instance;
    private HttpSender sender;
    private static final String logTag = LogUploader.class.getSimpleName();

    private UploadManager(Context context) {
        this.context = context;
        this.setup();
    }

    public synchronized static UploadManager getInstance(Context context) {
        if (instance == null) {
            instance = new UploadManager(context);
        }
        return instance;
    }

    private void setup() {
        this.sender = createSender();
        uploaderRef = new AtomicReference<LogUploader>();
        uploader = new LogUploader(context, this);
    }

    @Override
    public void onSuccess() {
        uploading = false;
        // 直接清空
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                StatLogStore.clear();
                Logger.debug(logTag, "delete after :>>>>>>" + JsonUtil.toJson(StatLogStore.load()));
            }
        });
    }

    public void upload(String postData) {
        if (!NetworkUtil.isConnected(context)) {
            return;
        }

        if (TextUtils.isEmpty(postData)) {
            return;
        }

        uploaderRef.set(uploader);
        LogUploader uploader = uploaderRef.getAndSet(this.uploader);
        uploader.upload(postData);
    }

    @Override
    public void onFailure() {
        uploading = false;
    }

    public HttpSender createSender() {
        if (this.sender == null) {
            sender = new HttpSender();
            HttpSender.setTimeout(50000);
        }
        return this.sender;
    }

}
