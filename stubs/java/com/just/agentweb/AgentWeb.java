// Stand-in for AgentWeb 4.x (com.just.agentweb, not served with this API): builds an android.webkit.WebView
// into the given parent, with JavaScript on, the caller's WebViewClient / WebChromeClient and JavaScript
// interfaces, an optional progress bar, file chooser results (uploadFileResult), back navigation and the
// WebView life cycle.
package com.just.agentweb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;
import java.util.Map;

public class AgentWeb {

    private static final int REQUEST_FILE_CHOOSER = 0x254;

    private final Activity activity;
    private final Fragment fragment;
    private final WebView webView;
    private final ProgressBar indicator;
    private ValueCallback<Uri[]> filePathCallback;

    protected AgentWeb(Activity activity, Fragment fragment, ViewGroup parent, ViewGroup.LayoutParams layoutParams,
                       boolean useIndicator, Map<String, Object> javascriptInterfaces,
                       WebViewClient webViewClient, WebChromeClient webChromeClient) {
        this.activity = activity;
        this.fragment = fragment;
        webView = new WebView(activity);
        // Only JavaScript and DOM storage are turned on here; the real AgentWeb applies a much
        // wider set of default settings.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        for (Map.Entry<String, Object> entry : javascriptInterfaces.entrySet()) {
            webView.addJavascriptInterface(entry.getValue(), entry.getKey());
        }
        webView.setWebViewClient(webViewClient != null ? webViewClient : new WebViewClient());
        webView.setWebChromeClient(new ChromeClient(webChromeClient != null ? webChromeClient : new WebChromeClient()));

        FrameLayout frame = new FrameLayout(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (useIndicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (3 * activity.getResources().getDisplayMetrics().density)));
        } else {
            indicator = null;
        }
        parent.addView(frame, layoutParams);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /** Title of the loaded page, before the caller's WebChromeClient gets it. */
    protected void onReceivedTitle(WebView view, String title) {
    }

    public WebCreator getWebCreator() {
        return new WebCreator();
    }

    public AgentWebSettings getAgentWebSettings() {
        return new AgentWebSettings();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    /** Goes back in the page history; false when there is none. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** Hands the result of the file chooser this AgentWeb started back to the page. */
    public void uploadFileResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE_CHOOSER || filePathCallback == null) return;
        filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        filePathCallback = null;
    }

    protected WebView webView() {
        return webView;
    }

    private class ChromeClient extends WebChromeClient {
        private final WebChromeClient delegate;

        ChromeClient(WebChromeClient delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (indicator != null) {
                indicator.setProgress(newProgress);
                indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            delegate.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            AgentWeb.this.onReceivedTitle(view, title);
            delegate.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            delegate.onReceivedIcon(view, icon);
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
            if (delegate.onShowFileChooser(view, callback, params)) return true;
            if (filePathCallback != null) filePathCallback.onReceiveValue(null);
            filePathCallback = callback;
            Intent intent = params.createIntent();
            if (fragment != null) {
                fragment.startActivityForResult(intent, REQUEST_FILE_CHOOSER);
            } else {
                activity.startActivityForResult(intent, REQUEST_FILE_CHOOSER);
            }
            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            delegate.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            delegate.onHideCustomView();
        }
    }

    public class WebCreator {
        public WebView getWebView() {
            return webView;
        }

        public WebView get() {
            return webView;
        }
    }

    public class AgentWebSettings {
        public WebSettings getWebSettings() {
            return webView.getSettings();
        }
    }

    public class WebLifeCycle {
        public void onResume() {
            webView.onResume();
            webView.resumeTimers();
        }

        public void onPause() {
            webView.onPause();
            webView.pauseTimers();
        }

        public void onDestroy() {
            if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
            webView.stopLoading();
            webView.destroy();
        }
    }

    /** with(..) -> parent -> options -> createAgentWeb() -> ready() -> loadDataWithBaseURL. */
    public static class AgentBuilder {
        protected final Activity activity;
        protected final Fragment fragment;
        protected ViewGroup parent;
        protected ViewGroup.LayoutParams layoutParams;
        protected boolean indicator = true;
        protected final Map<String, Object> javascriptInterfaces = new LinkedHashMap<>();
        protected WebViewClient webViewClient;
        protected WebChromeClient webChromeClient;

        protected AgentBuilder(Activity activity) {
            this(activity, null);
        }

        protected AgentBuilder(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder closeIndicator() {
            indicator = false;
            return this;
        }

        public AgentBuilder addJavascriptInterface(String name, Object object) {
            javascriptInterfaces.put(name, object);
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(activity, fragment, parent, layoutParams, indicator,
                    javascriptInterfaces, webViewClient, webChromeClient));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        /** Shows the given HTML; relative links resolve against the app's assets. */
        public AgentWeb loadDataWithBaseURL(String html) {
            agentWeb.webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
            return agentWeb;
        }
    }
}
