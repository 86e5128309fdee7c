/*
 * WebView subclass that enables JavaScript and DOM storage, exposes its hosting BaseActivity to
 * page scripts, and forwards page-load and chrome events to one optional WebViewCallback. Each
 * forwarder does nothing when no callback is set, and the file chooser then reports the request as
 * not handled. Fullscreen video is tracked by customView and customViewCallback, which are set
 * together in onShowCustomView and cleared together in hideCustomView.
 */
package com.jalravel.module.webview.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.jalravel.module.webview.activity.BaseActivity;
import com.jalravel.module.webview.callback.WebViewCallback;

/**
 * 承载 JS 桥的 WebView：页面以 window.umsapp.receive("umsapp://…"[, data]) 调原生（即所在的
 * BaseActivity），原生以 UmsApp.receive(name, data) 回调页面。页面事件转给 WebViewCallback，
 * 全屏视频（onShowCustomView）盖在 Activity 内容之上
 */
public class FlagWebView extends WebView {
    /**
     * The name page scripts see on window; renaming it breaks every page that calls window.umsapp.
     */
    public static final String JS_INTERFACE_NAME = "umsapp";

    private WebViewCallback webViewCallback;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    public FlagWebView(Context context) {
        this(context, null);
    }

    public FlagWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Both clients are installed here. Replacing either one later with setWebViewClient or
        // setWebChromeClient cuts off forwarding to the WebViewCallback.
        setWebViewClient(new BridgeWebViewClient());
        setWebChromeClient(new BridgeChromeClient());
        // The Activity object itself is the bridge, so from Android 4.2 on, scripts can call only
        // its methods marked @JavascriptInterface. Any other context gets no bridge.
        if (context instanceof BaseActivity) {
            addJavascriptInterface(context, JS_INTERFACE_NAME);
        }
    }

    public void setWebViewCallback(WebViewCallback webViewCallback) {
        this.webViewCallback = webViewCallback;
    }

    public View getCustomView() {
        return customView;
    }

    public void hideCustomView() {
        // Returns early when no fullscreen view is showing, so callers can call it
        // unconditionally.
        if (customView == null) {
            return;
        }
        ((ViewGroup) customView.getParent()).removeView(customView);
        customView = null;
        // The view is detached first, and WebView is then told through the saved callback that
        // fullscreen has ended.
        customViewCallback.onCustomViewHidden();
        customViewCallback = null;
    }

    private class BridgeWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (webViewCallback != null) webViewCallback.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (webViewCallback != null) webViewCallback.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            if (webViewCallback != null) webViewCallback.onLoadResource(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (webViewCallback != null) webViewCallback.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    private class BridgeChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (webViewCallback != null) webViewCallback.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (webViewCallback != null) webViewCallback.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Returning false tells WebView the request was not handled. When the callback takes
            // it, a value must eventually reach filePathCallback, even null, or later choosers may
            // not open.
            return webViewCallback != null
                    && webViewCallback.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }

        /**
         * Android 4.x 的 WebView 以反射调用的文件选择入口
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // Not marked @Override because this method is not in the public WebChromeClient API.
            // WebView finds it by name, so its signature must stay exactly as it is.
            if (webViewCallback != null) webViewCallback.openFileChooser(uploadMsg, acceptType, capture);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second request while one view is showing is refused at once by hiding it, and the
            // current view stays in place.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            customView = view;
            // Treats the context as an Activity and its decor view as a FrameLayout. The view
            // fills the whole window above the content.
            customViewCallback = callback;
            ((FrameLayout) ((Activity) getContext()).getWindow().getDecorView()).addView(view,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        @Override
        public void onHideCustomView() {
            // Uses the same teardown as an app-driven exit, so both paths clear the fields the
            // same way.
            hideCustomView();
        }
    }
}
