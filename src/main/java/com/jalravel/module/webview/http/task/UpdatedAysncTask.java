/*
 * Downloads a file over HTTP or HTTPS into a local path and reports to an Android Handler as it
 * goes. run() does the work: it creates the target file, opens the connection, follows at most one
 * redirect by hand, and copies the body in chunks. While copying it posts progress maps under code
 * 10, then posts the file under code 1 after a 300 ms delay. Any caught exception is recorded and
 * turned into status 2 in the finally block, before the connection and streams are closed.
 * execute() hands the task to the HttpController singleton to be run.
 */
package com.jalravel.module.webview.http.task;

import android.os.Handler;

import com.jalravel.module.webview.http.BaseUserTask;
import com.jalravel.module.webview.http.HttpController;
import com.jalravel.module.webview.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpResponseException;

public class UpdatedAysncTask extends BaseUserTask implements Runnable {
	
	private static final String TAG = "UpdatedAysncTask";
	
	/**
	 * PROGRESS and TOTALLENGTH are the keys of the string map sent with message code 10; both
	 * values are decimal strings.
	 */
	public static final String PROGRESS = "progress" ;
	public static final String TOTALLENGTH = "totalLength" ;
	
	/**
	 * Every notify method checks this handler first, so with no handler set the task still
	 * downloads but reports nothing.
	 */
	private Handler uiHandler = null;
	private long totalLength = 0 ;
	private boolean isSetLength = false ;
	
	public String urlStr = "" ;
	private String apkPath = "" ;
	
	public UpdatedAysncTask(String url, String apkPath){
		urlStr = url;
		this.apkPath = apkPath;
	}
	
	public void set_uiHandler(Handler _uiHandler) {
		uiHandler = _uiHandler;
	}
	
	/**
	 * run() overwrites totalLength with the response's Content-Length before any progress is
	 * published, so a value set here does not reach the progress messages.
	 */
	public void setTotalLength(long length) {
		totalLength = length ;
		isSetLength = true ;
	}
	
	@Override
	public void notifyUIObject(int what, Object obj) {
		if (uiHandler != null)
			uiHandler.sendMessage(uiHandler.obtainMessage(what, obj));
	}

	/**
	 * Posts the message 300 ms later; onReturnData uses this, so the result message lands after
	 * the progress messages sent just before it.
	 */
	@Override
	public void notifyUIObjectDelay(int what, Object obj) {
		if (uiHandler != null)
			uiHandler.sendMessageDelayed(uiHandler.obtainMessage(what, obj), 300 * 1);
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
	protected void onReturnData(Object objData) {
		notifyUIObjectDelay(1, objData);
	}

	@Override
	protected void exceptionHandle(String exceptionName, Exception exception) {
		notifyUIStatus(2);
	}

	@Override
	public void execute() {
		HttpController.getInstance().executeTask(this);
	}
	
	/**
	 * Sends the status only if one with the same code is not already queued, so several failures
	 * in a row collapse into one pending message.
	 */
	public void notifyUIStatus(int what) {
		if (uiHandler != null && !uiHandler.hasMessages(what)) {
			uiHandler.sendEmptyMessage(what);
		}
	}
	
	@Override
	public void run() {
		// Caught exceptions are only stored here; the finally block reports them, then disconnects
		// and closes the streams.
		HttpResponseException responseException = null;
		ClientProtocolException clientProtocolException = null;
		IOException ioException = null;
		NullPointerException nullPointerException = null ;
		
		InputStream in = null;
		FileOutputStream fileOutputStream = null;
		HttpURLConnection urlConnection = null;
		HttpURLConnection connectionTemp = null;
		
		URL url = null;
		File file = null;
		try {
			// An empty URL, or a failed FileUtil.createFile, returns without sending any message
			// to the handler.
			if (urlStr == null || "".equals(urlStr)) {
				return;
			}
			
			long bytesCopied = 0;// 定义为 现在总共拷贝了多少数据（用于更新进度条）
			
			//创建APK存放目录
			if(!FileUtil.createFile(apkPath))return ;
			
			file = new File(apkPath);
			// Opening the output stream creates or truncates the file before any network work, so
			// a failed download can leave an empty or partial file behind.
			fileOutputStream = new FileOutputStream(file);
			
			url = new URL(urlStr);
			
			if (url.getProtocol().toUpperCase().equals("HTTPS")) {
				HttpsURLConnection https = (HttpsURLConnection) url
						.openConnection();
				urlConnection = https;
			} else {
				urlConnection = (HttpURLConnection) url.openConnection();
			}
			urlConnection.setInstanceFollowRedirects(true);
			HttpURLConnection.setFollowRedirects(true);
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoOutput(false);
			urlConnection.setConnectTimeout(10 * 1000);
			urlConnection.setReadTimeout(10 * 1000);
			urlConnection.setRequestProperty("Connection", "Keep-Alive");// 维持长连接
			urlConnection.setRequestProperty("Charset", "UTF-8");

			int code = urlConnection.getResponseCode();
			// Only 301, 302 and 303 count as redirects. Exactly one hop is followed: the Location
			// header opens a new connection, and any Set-Cookie value is sent back as Cookie.
			boolean isRedirect = code != HttpURLConnection.HTTP_OK
					&& (code == HttpURLConnection.HTTP_MOVED_TEMP
					|| code == HttpURLConnection.HTTP_MOVED_PERM
					|| code == HttpURLConnection.HTTP_SEE_OTHER);
			if (isRedirect) {
				// get redirect url from "location" header field
				String newUrl = urlConnection.getHeaderField("Location");
				// get the cookie if need, for login
				String cookies = urlConnection.getHeaderField("Set-Cookie");
				// open the new connnection again
				connectionTemp = (HttpURLConnection) new URL(newUrl)
						.openConnection();
				connectionTemp.setRequestProperty("Cookie", cookies);
				urlConnection = connectionTemp ;
			}
			in = urlConnection.getInputStream();

			// getContentLength returns -1 when the server sends no length, and then the check
			// inside the loop never passes.
			totalLength = urlConnection.getContentLength();
			
			if (in != null) {
				byte[] buffer = new byte[2048000];
				int n;
				while ((n = in.read(buffer)) != -1) {
					fileOutputStream.write(buffer, 0, n);
					fileOutputStream.flush();
					bytesCopied += n;
					// Intermediate progress is sent only below the total. For example, with a
					// total of 5,000,000 and reads of 2,048,000, 2,048,000 and 903,999, the first
					// two reads publish and the third waits for the call after the loop.
					if(bytesCopied < totalLength){
						publishProgress(bytesCopied);// 更新进度
					}
				}
				// This closing call always reports the full count copied, so the handler sees the
				// final figure even when the length was unknown.
				publishProgress(bytesCopied);// 更新进度
				
				onReturnData(file);
			}else{
				onReturnData(null);
			}
			
		} catch (HttpResponseException e) {
			responseException = e ;
		} catch (ClientProtocolException e) {
			clientProtocolException = e ;
		} catch (IOException e) {
			ioException = e;
		} catch (NullPointerException e) {
			nullPointerException = e ;
		} finally {
						
			if (responseException != null) {
				exceptionHandle("HttpResponseException", responseException);
			}
			if (clientProtocolException != null) {
				exceptionHandle("ClientProtocolException", clientProtocolException);
			}
			if (ioException != null) {
				exceptionHandle("ClientProtocolException", ioException);
			}
			if (nullPointerException != null) {
				exceptionHandle("NullPointerException", nullPointerException);
			}
			
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
			try {
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
			}
		}
	}
	
	/**
	 * Builds a fresh map for each call and sends it under code 10; it does nothing while no
	 * handler is set.
	 */
	private void publishProgress(long progresseTmp){
		if(uiHandler != null){
			Map<String, String> progress = new HashMap<String, String>();
			progress.put(PROGRESS, ""+progresseTmp);
			progress.put(TOTALLENGTH, ""+totalLength);
			notifyUIObject(10, progress);
		}
		
	}
	
	/**
	 * Delegates straight to the default HttpsURLConnection hostname verifier, so it gives the same
	 * answer as the standard check.
	 */
	public final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };
	
	
	/**
	 * The factory is initialised with a null KeyStore, which loads the platform's default trust
	 * anchors into a TLS context. Its socket factory then becomes the default for
	 * HttpsURLConnection instances created afterwards. Failures are only printed.
	 */
	public static void trustAllHosts() {
		// Install trust managers backed by the platform's default trust store
		try {
			TrustManagerFactory tmf = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);
			TrustManager[] trustManagers = tmf.getTrustManagers();
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, trustManagers, new SecureRandom());
			HttpsURLConnection
					.setDefaultSSLSocketFactory(sc.getSocketFactory());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
