package com.c.a.a.stats;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.analytics.stat.lib.storage.local.StatLogStore;
import com.analytics.stat.lib.task.TaskExecutor;
import com.analytics.stat.lib.util.JsonUtil;
import com.analytics.stat.lib.util.Logger;
import com.c.a.a.note.NoteList;
import com.c.a.a.note.tracker.StatRecorderStore;

import cz.msebera.android.httpclient.util.EncodingUtils;

import java.io.InputStream;
import java.util.HashMap;

/**
 * 统计服务类
 */
public class StatService implements StatRecorder {

	private Context context;

	HashMap<String,String> pageIds = new HashMap<String,String>();

	public StatService(Context context) {
		this.context = context;

	}

	private String resolvePageId(String className) {
		if (TextUtils.isEmpty(className) || className.length() <= 0) {
			return null;
		} else {
			return lookupPageId(className);
		}
	}

	private String lookupPageId(String className) {
		return context == null || pageIds == null ? null : pageIds.get(className);
	}

	@Override
	public void init() {
		StatRecorderStore.init(context);
		StatLogStore.init(context);
		CrashHandler.getInstance().init(context);

		pageIds = loadPageIds();

	}

	@Override
	public void recordEvent(Context context, String eventId, String eventLabel) {

		String pageId = resolvePageId(context.getClass().getSimpleName());
		StatRecorderStore.startEvent(pageId == null ? context.getClass().getSimpleName() : pageId, eventId, eventLabel);

		StatRecorderStore.sendEvent();
	}

	@Override
	public void recordPageStart(String pageName) {

		if (pageName != null) {
			String pageId = resolvePageId(pageName);
			asyncRecordPageStart(pageId == null ? pageName : pageId);
		}

	}

	public void asyncRecordPageStart(final String... pageAcName) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				StatRecorderStore.startPageAction(pageAcName[0]);
			}
		}).run();// 在调用它的 TcStat 线程上依次执行，与其后的保存不会颠倒
	}

	@Override
	public void recordAppStart() {

		uploadStatLogs();
		StatRecorderStore.startApp();
	}

	@Override
	public void recordPageEnd(String pageName) {

		if (pageName != null) {
			String pageId = resolvePageId(pageName);
			asyncRecordPageEnd(pageId == null ? pageName : pageId);
		}

	}

	public void asyncRecordPageEnd(final String... pageAcName) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				StatRecorderStore.startPageTiming(pageAcName[0]);
			}
		}).run();// 在调用它的 TcStat 线程上依次执行，与其后的保存不会颠倒
	}

	@Override
	public void recordAppEnd() {

		StatRecorderStore.saveApp();
	}

	/**
	 * 读取assets中的文本文件，失败时返回空串
	 */
	public String readAssetText(String assetName) {

		String text = "";
		try {
			AssetManager assetManager = context.getResources()
					.getAssets();
			InputStream input = assetManager.open(assetName);
			try {
				byte[] buffer = new byte[input.available()];
				input.read(buffer);
				text = EncodingUtils.getString(buffer, "UTF-8");
			} finally {
				input.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return text;

	}
	
	
	@Override
	public void recordPageStop() {

		StatRecorderStore.savePageAction();

	}
	
	
	
	@Override
	public void flushOnExit(){
		
		StatRecorderStore.savePageTiming();
	}

	public void uploadStatLogs() {
		
		TaskExecutor.getInstance().execute(new Runnable() {
			
			@Override
			public void run() {

				NoteList statLogList = StatLogStore.load();
				
				Logger.debug("statLogList-->" + JsonUtil.toJson(statLogList));
				if(statLogList.getNotes().size()>0) { UploadManager.getInstance(context).upload(JsonUtil.toJson(statLogList)); }
			}
		});
	}

	
	/**
	 * @return PageId HashMap
	 */
	public HashMap<String,String> loadPageIds(){
		
		HashMap<String,String> pageIds = null;
		if (readAssetText("stat_page_id.json") != null) {

			pageIds = JSON.parseObject(readAssetText("stat_page_id.json"), HashMap.class);
		}
		
		return pageIds;
	}
}
