/*
 * Shows a content entry's body in an embedded AgentWeb page and reports load events to a single
 * optional listener. setContentEntry fills an HTML template from assets with the entry, builds the
 * web view inside this layout and loads the result. When the page finishes, injected JavaScript
 * passes document.body.innerText back through the AndroidNative bridge, which reposts it to the UI
 * thread for onPageFinished. Links starting with http open in a separate in-app web screen.
 * onDestroy only runs on ON_DESTROY if the host registers this view as a lifecycle observer.
 */
package com.norrenia.cms.widget.cmsdetails;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.norrenia.cms.business.details.WebMediaReplacelHelper;
import com.norrenia.cms.ui.activity.details.detail.BlockType;
import com.norrenia.cms.ui.fragment.web.NewsWebVoteFragment;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.just.agentweb.AgentWeb;

/**
 * 详情正文：正文模板填入内容后显示在网页里；网页开始加载时回调 onPageStart，加载完后取出正文文字回调
 * onPageFinished(供朗读)。正文里的链接在应用内网页打开。
 */
public class CmsContentWeb extends FrameLayout implements ICmsContentView, LifecycleObserver {

    /**
     * Null until setContentEntry has run; onKeyDown and onDestroy check for that.
     */
    private AgentWeb mAgentWeb;
    /**
     * Optional. Every callback checks it for null, so events that fire before it is set are
     * dropped.
     */
    private WebListener webListener;

    public interface WebListener {
        void onPageStart(String url);

        void onPageFinished(String body);
    }

    public CmsContentWeb(Context context) {
        this(context, null);
    }

    public CmsContentWeb(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWebListener(WebListener webListener) {
        this.webListener = webListener;
    }

    @Override
    public void setContentEntry(ContentCmsInfoEntry entry) {
        WebMediaReplacelHelper helper = new WebMediaReplacelHelper(getContext());
        helper.set_geComtenInfo(entry);
        // The entry is handed to the helper before the asset template is read and filled, so
        // set_geComtenInfo has to come first.
        String html = helper.findReplaceString(helper.readStringFromAssets());
        // Each call builds a new AgentWeb attached to this layout, with width matching the parent
        // and height wrapping the content. Its JavaScript name "AndroidNative" must match the name
        // used in onPageFinished below.
        mAgentWeb = AgentWeb.with((Activity) getContext())
                .setAgentWebParent(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                .closeIndicator()
                .addJavascriptInterface("AndroidNative", new JsInterface())
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        // Reported for every page start, including the first load of the filled
                        // template.
                        if (webListener != null) {
                            webListener.onPageStart(url);
                        }
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Runs script in the page that passes the body's visible text to
                        // JsInterface.getWebInnerText.
                        view.loadUrl("javascript:window.AndroidNative.getWebInnerText(document.body.innerText)");
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Any URL beginning with "http", https included, goes to
                        // NewsWebVoteFragment under a white top bar, with the URL in the bundle.
                        // Returning true keeps this view on the body. Empty URLs and other schemes
                        // fall through to default handling.
                        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("BaseAndroidWebFragment_web_url", url);
                            WhiteTopBarActRouter.routeAct(getContext(), NewsWebVoteFragment.class.getName(), "", "", bundle);
                            return true;
                        }
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                })
                .createAgentWeb()
                .ready()
                .loadDataWithBaseURL(html);
    }

    /**
     * 网页能后退时后退
     */
    public boolean onKeyDown() {
        // Returns false when the web view was never built or when mAgentWeb.back() reports false.
        // The caller can then handle the key itself.
        return mAgentWeb != null && mAgentWeb.back();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (mAgentWeb != null) {
            // Skipped when setContentEntry never ran, because no web view exists then.
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
    }

    @Override
    public BlockType getType() {
        return BlockType.web;
    }

    private class JsInterface {

        @JavascriptInterface
        public void getWebInnerText(String text) {
            // JavascriptInterface methods are called on a WebView background thread, so the
            // listener is reached through post on this view's UI thread.
            post(() -> {
                if (webListener != null) {
                    webListener.onPageFinished(text);
                }
            });
        }
    }
}
