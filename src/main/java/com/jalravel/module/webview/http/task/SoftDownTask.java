/*
 * Downloads one file from a URL into a local path and reports the outcome to an optional Android
 * Handler. run streams the response into apkPath. Then, 300 ms later, it posts message 1 with the
 * File, or with null on any failure. The cache hooks from BaseUserTask do nothing here, and
 * saveUrlAs is a separate blocking copy that returns whether it finished.
 */
package com.jalravel.module.webview.http.task;

import android.os.Handler;
import android.os.Message;

import com.jalravel.module.webview.http.BaseUserTask;
import com.jalravel.module.webview.http.HttpController;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件下载任务
 */
public class SoftDownTask extends BaseUserTask implements Runnable {

	private static final String TAG = "SoftDownTask";
	/**
	 * Null until set_uiHandler is called; until then every notify method does nothing.
	 */
	private Handler _uiHandler = null;
	/**
	 * Fixed at 2 MB (2,097,152 bytes) and used only as the total in the progress map.
	 */
	private long totalLength = 1024 * 1024 * 2;
	private HttpURLConnection httpConn;
	public static final String TOTALLENGTH = "totalLength";
	public static final String PROGRESS = "progress";

	private String apkPath = "";
	public String url = "";

	public SoftDownTask(String url, String apkPath) {
		this.url = url;
		this.apkPath = apkPath;
	}

	/**
	 * 设置handler
	 * 
	 * @param handler
	 */
	public void set_uiHandler(Handler handler) {
		this._uiHandler = handler;
	}

	@Override
	public void notifyUIObject(int what_value, Object obj) {
		if (_uiHandler != null) {
			Message msg = _uiHandler.obtainMessage(what_value, obj);
			_uiHandler.sendMessage(msg);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onReturnData(Object result) {
		notifyUIObjectDelay(1, result);
	}

	@Override
	public void run() {
		FileOutputStream fos = null;
		InputStream is = null;
		try {
			// A null or empty url sends no message at all.
			if (url != null && !"".equals(url)) {
				// 获得连接
				File f = new File(apkPath);
				// createNewFile only creates a missing file; FileOutputStream then truncates any
				// existing content.
				f.createNewFile();
				fos = new FileOutputStream(f);
				is = new URL(url).openConnection().getInputStream();

				byte[] buffer = new byte[1024 * 1024];
				int size = 0;
				// Reads up to 1 MB at a time and flushes after each write; a read returning 0 or
				// -1 ends the loop.
				while ((size = is.read(buffer, 0, buffer.length)) > 0) {
					fos.write(buffer, 0, size);
					fos.flush();
	
				}
				
				 onReturnData(f);
			}
		} catch (Exception e) {
			// Any exception posts message 1 with null, so the receiver tells success from failure
			// by checking for null.
			onReturnData(null);
		} finally {
			// 关闭流
			try {
				if(fos!=null){
					fos.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
			}
		}
	}

	public boolean saveUrlAs(String fileURL, String file) {

		try {
			URL url = new URL(fileURL);
			HttpURLConnection myURLConnection = (HttpURLConnection) url
					.openConnection();
			DataInputStream myReader = new DataInputStream(
					myURLConnection.getInputStream());

			DataOutputStream myWriter = new DataOutputStream(
					new FileOutputStream(file));

			byte[] buffer = new byte[4096];
			int bytesRead = 0;
			// Uses a 4 KB buffer; on an exception the method prints it and returns false.
			while ((bytesRead = myReader.read(buffer)) > 0) {
				myWriter.write(buffer, 0, bytesRead);
			}
			myWriter.close();
			myReader.close();
			return true;
		} catch (Exception e) {
			System.out.println(e);
		}
		return false;
	}

	private void publishProgress(long progress) {
		if (_uiHandler != null) {
			Map<String, String> data = new HashMap<String, String>();
			data.put(PROGRESS, progress + "");
			data.put(TOTALLENGTH, totalLength + "");
			notifyUIObject(10, data);
		}
	}

	public void notifyUIStatus(int status) {
		if (_uiHandler != null) {
			// A status that is already pending is not queued twice.
			if (!_uiHandler.hasMessages(status)) {
				_uiHandler.sendEmptyMessage(status);
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void notifyUIObjectDelay(int what_value, Object obj) {
		if (_uiHandler != null) {
			Message msg = _uiHandler.obtainMessage(what_value, obj);
			_uiHandler.sendMessageDelayed(msg, 300);
		}
	}

	@Override
	protected boolean onPreExecuteCheckCache() {
		return false;
	}

	@Override
	protected void onSaveCacheAndReturnData(Object result) {

	}

	@Override
	protected void onUpdateCache(Object result) {

	}

	@Override
	protected void exceptionHandle(String exceptionName, Exception e) {
		// The exception details are dropped; only status 2 is sent.
		notifyUIStatus(2);
	}

	@Override
	public void execute() {
		HttpController.getInstance().executeTask(this);
	}
}
