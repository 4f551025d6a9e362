package com.c.a.a.stats;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.c.a.a.config.DebugFlags;
import com.c.a.a.config.UrlConfig;
import com.c.a.a.note.tracker.StatRecorderStore;
import com.analytics.stat.lib.util.Logger;

final public class StatSdk {

	public enum UploadPolicy {
		UPLOAD_POLICY_WHILE_INITIALIZE, UPLOAD_POLICY_WHILE_DESTROY
	}

	protected static UploadPolicy uploadPolicy;
	private static Context appContext;

	private static Handler handler;
	static{
		HandlerThread thread = new HandlerThread("TcStat");
		thread.start();
		handler = new Handler(thread.getLooper());
	}
	public static void recordAppStart() {
		Thread thread =  new Thread(new Runnable() {
			public void run() {
				Logger.debug("recordAppStart");
				StatManager.getInstance(appContext).recordAppStart();
			}
		});
		handler.post(thread);
	}

	public static void recordEvent(final Context context, final String eventId, final String eventLabel) {

		if (DebugFlags.statEnabled) {
			Thread thread =  new Thread(new Runnable() {
				public void run() {
					StatManager.getInstance(appContext).recordEvent(context, eventId, eventLabel);
				}
			});
			handler.post(thread);
		}
	}

	public static void init(Context context, String appKey, boolean isDebug, boolean enableLog) {
		appContext = context;
		DebugFlags.debugMode = isDebug;
		Logger.enabled = enableLog;
		StatRecorderStore.appKey = appKey;
		Thread thread =  new Thread(new Runnable() {
			public void run() {
				Logger.debug("initialize");
				StatManager.getInstance(appContext).init();
			}
		});
		handler.post(thread);
	}

	public static void setUploadPolicy(UploadPolicy policy, String collectUrl) {
		if (null == policy) {
			uploadPolicy = UploadPolicy.UPLOAD_POLICY_WHILE_INITIALIZE;
		} else {
			uploadPolicy = policy;
			if (collectUrl != null && !collectUrl.equals("")) {
				UrlConfig.uploadUrl = collectUrl;
			}
		}
	}

	

	public static void recordPageStart(final String pageName) {
		Thread thread =  new Thread(new Runnable() {

			public void run() {
				Logger.debug("recordPageAcStart");
				StatManager.getInstance(appContext).recordPageStart(pageName);
			}
		});
		handler.post(thread);
	}

	public static void recordAppEnd() {
		Thread thread =  new Thread(new Runnable() {
			public void run() {
				Logger.debug("recordAppEnd");
				StatManager.getInstance(appContext).recordAppEnd();
			}
		});
		handler.post(thread);
	}

	public static void recordPageEnd(final String pageName) {
		Thread thread =  new Thread(new Runnable() {
			public void run() {
				StatManager.getInstance(appContext).recordPageEnd(pageName);
			}
		});
		handler.post(thread);
	}

	public static void recordPageStop() {
		Thread thread =  new Thread(new Runnable() {
			public void run() {
				Logger.debug("recordPageAcEnd");
				StatManager.getInstance(appContext).recordPageStop();
			}
		});
		handler.post(thread);
	}
	
	
	public static void flushOnExit(){
		Thread thread =  new Thread(new Runnable() {
			
			@Override
			public void run() {
				StatManager.getInstance(appContext).flushOnExit();
			}
		});
		handler.post(thread);
	}

}
