/*
 * Hosts a full-size WebView inside a fragment through the AgentWeb library. onCreateView returns a
 * bare FrameLayout, and onViewCreated hands it to AgentWeb as the parent and loads the address
 * from getWebUrl. Page start and finish events go to two empty hooks that subclasses override, and
 * each progress change notifies the single listener set with setOnProgressChanged. onDestroyView
 * tears down the AgentWeb lifecycle.
 */
package com.norrenia.core.base.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.just.library.AgentWeb;

/**
 * 显示网页的 Fragment：打开 getWebUrl()（默认为 argument "BaseAndroidWebFragment_web_url"）。
 * 页面开始/结束加载时调用 onWebPageStarted / onWebPageFinished，加载进度变化时通知 setOnProgressChanged 所设监听。
 */
public class BaseAndroidWebFragment extends BaseFragment {

    /**
     * Argument key under which callers put the page address; getWebUrl reads it back.
     */
    private static final String WEB_URL = "BaseAndroidWebFragment_web_url";

    protected AgentWeb mAgentWeb;
    /**
     * Only one listener is held; a later setOnProgressChanged replaces the earlier one.
     */
    private OnWebLoadChanged onWebLoadChanged;

    public interface OnWebLoadChanged {
        void onWebChanged();
    }

    public void setOnProgressChanged(OnWebLoadChanged onWebLoadChanged) {
        this.onWebLoadChanged = onWebLoadChanged;
    }

    /**
     * Returns null when the fragment has no arguments; subclasses can override this to build the
     * address another way.
     */
    protected String getWebUrl() {
        return getArguments() == null ? null : getArguments().getString(WEB_URL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The empty FrameLayout is only a container: AgentWeb adds its WebView and progress
        // indicator into it in onViewCreated.
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent((ViewGroup) view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                        // Each super call runs first, so the default WebViewClient handling
                        // happens before the subclass hook.
                        super.onPageStarted(webView, url, favicon);
                        onWebPageStarted(webView, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView webView, String url) {
                        super.onPageFinished(webView, url);
                        onWebPageFinished(webView, url);
                    }
                })
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView webView, int newProgress) {
                        // Called on every progress step, but the listener receives no value; it
                        // only learns that loading moved on.
                        super.onProgressChanged(webView, newProgress);
                        if (onWebLoadChanged != null) {
                            onWebLoadChanged.onWebChanged();
                        }
                    }
                })
                .createAgentWeb()
                .ready()
                .go(getWebUrl());
    }

    protected void onWebPageStarted(WebView webView, String url, Bitmap favicon) {
    }

    protected void onWebPageFinished(WebView webView, String url) {
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed through AgentWeb while the view still exists, before super
        // releases the fragment's view.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
    }
}
