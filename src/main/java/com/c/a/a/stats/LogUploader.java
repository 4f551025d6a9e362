package com.c.a.a.stats;

import android.content.Context;

import com.c.a.a.config.UrlConfig;
import com.analytics.stat.lib.http.HttpSender;
import com.analytics.stat.lib.util.Logger;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;

public class LogUploader {

	private RequestParams requestParams;
	private ResponseHandler responseHandler;
	private UploadListener listener;

	private HashMap<String, String> headers;
	private String url = UrlConfig.uploadUrl;
	private Context context;
	protected int maxRetries = 3;
	protected boolean uploading;

	private HttpSender sender;
	private String logPath;

	public LogUploader(Context context, UploadListener listener) {
		this(context, null, listener);
	}

	public LogUploader(Context context, HttpSender sender, UploadListener listener) {
		this.context = context;
		this.sender = sender;
		this.uploading = true;
		this.responseHandler = new ResponseHandler(true);
		this.listener = listener;
		initHttp();
	}

	private void initHttp() {

		headers = new HashMap<String, String>();
		requestParams = new RequestParams();
	}

	public String upload(String... params) {

		StringEntity request;
		try {

			request = new StringEntity(params[0], "application/x-www-form-urlencoded", "UTF-8");
			request.setContentType("application/x-www-form-urlencoded");
			HttpSender.post(context, url, request, "UTF-8", responseHandler);
			Logger.debug("post-log->request rul : " + url);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		return null;
	}

	void resendLogs() {
		HttpSender.resend(logPath, true);
	}

	private class ResponseHandler extends AsyncHttpResponseHandler {

		public ResponseHandler(boolean usePoolThread) {
			super(usePoolThread);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

			for (int i = 0,len = headers.length; i < len; i++) {
				Logger.debug("post-log->response headers: " + headers[i].getValue());
			}
			Logger.debug("post-log->response code: " + statusCode);
			if (responseBody != null) {
				String response = new String(responseBody, Charset.forName("UTF-8"));

				Logger.debug("post-log->responseBody: " + response);
				if (statusCode == 200 && response.equals("success")) {
					// 只有服务器回答 success 才清除本地日志
					if (null != listener) {
						listener.onSuccess();
					}
					uploading = false;
				} else if (statusCode == 206) {
					uploading = true;
				} else if (response.equals("error")) {
					Logger.debug("post-log->onFail");
					if (null != listener) {
						resendLogs();
					}
				}
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

			Logger.debug("post-log->response code: " + statusCode);
			if (responseBody != null) {
				String response = new String(responseBody, Charset.forName("UTF-8"));

				Logger.debug("post-log->responseBody: " + response);
			}
			if (null != listener) {

				listener.onFailure();
			}
			resendLogs();
		}
	}
}
