/*
 * Uploads one local file as a multipart body through the HttpConnection singleton and reports the
 * JSON reply to an HttpHandler. run() calls upload(), which parses the response into a Map and
 * posts it under code 1. Failures go through exceptionHandle, which may pause, map status codes
 * 700 and 402 to messages 17 and 0, or send a final failure code of 11 or 5.
 */
package com.jalravel.module.webview.http.task;

import com.alibaba.fastjson.JSON;
import com.jalravel.module.webview.http.BaseUserTask;
import com.jalravel.module.webview.http.HttpConnection;
import com.jalravel.module.webview.http.HttpController;
import com.jalravel.module.webview.http.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpResponseException;
import org.apache.http.entity.mime.content.FileBody;

public class UploadTask extends BaseUserTask implements Runnable {
	
	private HttpHandler httpHandler = null;
	private String imgUrl = "";
	private String uploadUri = "";
	/**
	 * Compared against zero in exceptionHandle and incremented once for each retry that is handed
	 * to the controller.
	 */
	private int _retryTimes = 0;
	private boolean isShow = true ;
	/**
	 * Used only as the monitor for the one-second timed wait in exceptionHandle.
	 */
	private Object lock = new Object() ;

	
	public UploadTask(HttpHandler httpHandler,String imgUrl ,String uploadUri){
		this.httpHandler = httpHandler;
		this.imgUrl = imgUrl;
		this.uploadUri = uploadUri ;
	}

	/**
	 * Treats imgUrl as a file path. A null or empty response gives a null map, so the handler
	 * still receives code 1, with null as its object.
	 */
	private void upload() throws HttpResponseException, ClientProtocolException, IOException {
		
		File file = new File(imgUrl);
		FileBody fb =  new FileBody(file);
		byte[] httpData = HttpConnection.getHttpConnection().doUpload(uploadUri, fb);
		
		Map<String,Object> jPicUpload = null ;
		if (httpData != null && httpData.length > 0) 
			 jPicUpload = JSON.parseObject(httpData, Map.class);
		
		onReturnData(jPicUpload);
			
	
	}

	@Override
	public void notifyUIObject(int what, Object obj) {
		// Skips sending if a matching message is already queued, so repeated notifications do not
		// stack up.
		if (httpHandler != null && !httpHandler.hasMessages(what, obj))
			httpHandler.sendMessage(httpHandler.obtainMessage(what, obj));
	}

	@Override
	public void notifyUIObjectDelay(int what, Object obj) {
	}

	@Override
	protected boolean onPreExecuteCheckCache() {
		return false;
	}

	@Override
	protected void onUpdateCache(Object cacheData) {
	}

	@Override
	protected void onSaveCacheAndReturnData(Object objData) {
	}
	
	@Override
	public void run() {
		try {
			upload();
		} catch (HttpResponseException e) {
			exceptionHandle("HttpResponseException", e);
		} catch (ClientProtocolException e) {
			exceptionHandle("ClientProtocolException", e);
		} catch (IOException e) {
			exceptionHandle("IOException", e);
		}
		
	}
	
	@Override
	protected void exceptionHandle(String exceptionName,
			Exception exception) {
		
		// On an IOException the thread waits up to one second before deciding on retry or failure.
		// No notify on this lock appears here, so the wait runs its full second unless the thread
		// is interrupted.
		if (exceptionName.equals("IOException")) {
			synchronized (lock) {
				try {
					lock.wait(1 * 1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		// HTTP status 700 maps to message 17 and 402 maps to message 0. Both return at once,
		// skipping both the retry and the generic failure message.
		if (HttpResponseException.class.getSimpleName().equals(exceptionName) && exception instanceof HttpResponseException) {
			HttpResponseException raException = (HttpResponseException) exception;
			if (raException.getStatusCode() == 700) {// httpException
				notifyUIObject(17, null);
				return;
			}
			if(raException.getStatusCode() == 402){
				notifyUIObject(0, null);
				return;
			}
		}

		// A retry goes through the controller only while the counter is below zero. Otherwise an
		// HttpResponseException sends 16 and then 11, and any other failure sends 5.
		if (_retryTimes < 0) {
			_retryTimes++ ;
			HttpController.getInstance().processErrorTaskRetry(this);
		} else {
			if (HttpResponseException.class.getSimpleName()
					.equals(exceptionName)
					&& exception instanceof HttpResponseException) {
				httpResponseError();
				notifyUIObject(11, null);
			} else {
				notifyUIObject(5, null);
			}
		}

	
	}

	@Override
	public void execute() {
	}

	@Override
	protected void onReturnData(Object objData) {
		notifyUIObject(1, objData);
	}
	
	/**
	 * Sends code 16 and then invokes the handler's onHttpResponse callback directly on the calling
	 * thread.
	 */
	public void httpResponseError(){
		if(httpHandler != null){
			httpHandler.sendEmptyMessage(16);
			httpHandler.onHttpResponse();
		}
	}
	/**
	 * Calls onHttpRequest only while the progress-dialog flag is true, which is its default.
	 */
	public void notifyHttpReqestingListener() { 
		if(isProcessDialogShow() && httpHandler != null)httpHandler.onHttpRequest();
	}
	
	public void setProcessDialogShow(boolean is_show){
		this.isShow = is_show ;
	}
	
	public boolean isProcessDialogShow(){
		return this.isShow;
	}
	
}
