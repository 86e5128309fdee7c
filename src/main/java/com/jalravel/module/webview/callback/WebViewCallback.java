/*
 * Event contract mirroring WebViewClient and WebChromeClient. It includes both file chooser entry
 * points: onShowFileChooser with a Uri[] callback, and openFileChooser with a single Uri callback.
 */
package com.jalravel.module.webview.callback;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * FlagWebView 把 WebViewClient / WebChromeClient 的事件转给页面 Activity
 */
public interface WebViewCallback {
    void onReceivedTitle(WebView view, String title);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onLoadResource(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onProgressChanged(WebView view, int newProgress);

    /**
     * Returning true means the chooser is handled here, and filePathCallback must then be invoked
     * eventually.
     */
    boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                              WebChromeClient.FileChooserParams fileChooserParams);

    void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture);
}
