// Stand-in for AgentWeb 1.x/2.x (package com.just.library, JCenter era): the fragment-built AgentWeb of the
// old API, with the title callback, the URL loader and the JavaScript interface holder; the WebView work is
// that of the 4.x stand-in.
package com.just.library;

import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;

public class AgentWeb extends com.just.agentweb.AgentWeb {

    private final ChromeClientCallbackManager.ReceivedTitleCallback titleCallback;

    private AgentWeb(AgentBuilderFragment builder) {
        super(builder.fragment.requireActivity(), builder.fragment, builder.parent, builder.layoutParams,
                builder.indicator, new LinkedHashMap<>(), builder.webViewClient, builder.webChromeClient);
        titleCallback = builder.titleCallback;
    }

    public static AgentBuilderFragment with(Fragment fragment) {
        return new AgentBuilderFragment(fragment);
    }

    @Override
    protected void onReceivedTitle(WebView view, String title) {
        if (titleCallback != null) titleCallback.onReceivedTitle(view, title);
    }

    public Loader getLoader() {
        return new Loader();
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    /** Objects added here are reachable from the page's JavaScript under their name (from the next page load). */
    public class JsInterfaceHolder {
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            webView().addJavascriptInterface(object, name);
            return this;
        }
    }

    public class Loader {
        public void loadUrl(String url) {
            webView().loadUrl(url);
        }
    }

    /** with(fragment) -> parent -> options -> createAgentWeb() -> ready() -> go(url). */
    public static class AgentBuilderFragment {
        private final Fragment fragment;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator;
        private ChromeClientCallbackManager.ReceivedTitleCallback titleCallback;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;

        AgentBuilderFragment(Fragment fragment) {
            this.fragment = fragment;
        }

        public AgentBuilderFragment setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilderFragment useDefaultIndicator() {
            indicator = true;
            return this;
        }

        public AgentBuilderFragment setReceivedTitleCallback(ChromeClientCallbackManager.ReceivedTitleCallback callback) {
            titleCallback = callback;
            return this;
        }

        public AgentBuilderFragment setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public AgentBuilderFragment setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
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

        public AgentWeb go(String url) {
            agentWeb.webView().loadUrl(url);
            return agentWeb;
        }
    }
}
