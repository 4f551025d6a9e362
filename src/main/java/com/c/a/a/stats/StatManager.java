package com.c.a.a.stats;

import android.content.Context;

public class StatManager {
	private static StatManager instance;
	private Context context;
	private StatRecorder service;

	private StatManager(Context context, StatRecorder recorder) {
		this.context = context;
		this.service = recorder;
	}

	/**
	 * 获取单例，首次调用时创建
	 * 
	 * @param context
	 * @return
	 */
	protected static synchronized StatManager getInstance(Context context) {

		if (instance == null) {

			instance = new StatManager(context, new StatService(context));
		}

		return instance;

	}

	protected void init() {
		service.init();
	}

	protected void recordEvent(Context context, String eventId, String eventLabel) {
		service.recordEvent(context, eventId, eventLabel);
	}

	protected void recordPageStart(String pageName) {
		service.recordPageStart(pageName);
	}

	protected void recordAppStart() {
		service.recordAppStart();
	}

	protected void recordPageEnd(String pageName) {
		service.recordPageEnd(pageName);
	}

	protected void recordAppEnd() {
		service.recordAppEnd();
	}

	protected void recordPageStop() {
		service.recordPageStop();
	}
	
	protected void flushOnExit(){
		service.flushOnExit();
	}

}
