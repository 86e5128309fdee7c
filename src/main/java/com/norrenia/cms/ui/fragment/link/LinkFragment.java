/*
 * Shows a web page in the vote web fragment base and keeps the web view hidden until the page
 * finishes. It then injects a JavaScript snippet and, half a second later, reveals the view and
 * notifies an optional listener. The snippet comes from the arguments or, when none is given, from
 * the session's external live configuration, read when the base asks for the URL. Web view pausing
 * and resuming follow the fragment's user-visible hint.
 */
package com.norrenia.cms.ui.fragment.link;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.norrenia.core.common_components.web.VoteWebFragment;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.just.library.AgentWeb;

import org.json.JSONObject;

public class LinkFragment extends VoteWebFragment{
    private String mUrl;
    private String jsString;
    private Handler handler = new Handler();

    /**
     * Optional callback; when null, nobody is told that the page has been revealed.
     */
    public OnPageLoadFinish onPageLoadFinish;

    public void setOnPageLoadFinish(OnPageLoadFinish onPageLoadFinish) {
        this.onPageLoadFinish = onPageLoadFinish;
    }

    public static LinkFragment newInstance(String url,String js) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("js", js);
        LinkFragment fragment = new LinkFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUrl = getArguments().getString("url");
            jsString = getArguments().getString("js");
        }


    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hidden so the page is not seen before the injected script has run; onWebPageFinished
        // makes it visible again.
        if (mAgentWeb!=null){
            mAgentWeb.getWebCreator().get().setVisibility(View.INVISIBLE);
        }
    }

    public AgentWeb getAgentWeb(){
        return mAgentWeb;
    }

    @Override
    protected String getWebUrl() {
        // The fallback reads a JSON string whose embed_js field is itself a JSON string holding
        // list_inject_js. Any parse failure is printed and leaves jsString empty, so no script is
        // injected.
        if (TextUtils.isEmpty(jsString)) {
            String externalLive = AppApiManager.getInstance().getmSession().getExternalLive();
            try {
                JSONObject jsonObject = new JSONObject(externalLive);
                String embed_js = jsonObject.optString("embed_js");
                JSONObject embed = new JSONObject(embed_js);
                jsString = embed.optString("list_inject_js");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mUrl;
    }

    @Override
    protected void onWebPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onWebPageStarted(webView, s, bitmap);
        Log.e("TAG", "start url == " + s);
    }

    @Override
    protected void onWebPageFinished(WebView webView, String s) {
        super.onWebPageFinished(webView, s);
        Log.e("TAG", "end url == " + s);
        // Injection runs before the delayed reveal, so the script acts on the page before it
        // becomes visible 500ms later.
        loadJS();
        handler.postDelayed(() -> {
            if (mAgentWeb!=null){
                mAgentWeb.getWebCreator().get().setVisibility(View.VISIBLE);
            }
            if (onPageLoadFinish!=null) onPageLoadFinish.onLoadFinish();
        },500);

    }
    private void loadJS() {
        Log.e("TAG", "JS == "+ jsString);
        // Skipped when there is no web instance or the script is empty; otherwise the script runs
        // as a javascript: URL in the current page.
        if (mAgentWeb!=null && !TextUtils.isEmpty(jsString)){
            mAgentWeb.getLoader().loadUrl("javascript:" + jsString);//注入js
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("TAG", "live tab--- "+ isVisibleToUser);
        if (mAgentWeb!=null){
            if (!isVisibleToUser){
               mAgentWeb.getWebLifeCycle().onPause();
            }else{
               mAgentWeb.getWebLifeCycle().onResume();
            }
        }
    }

    public interface OnPageLoadFinish{
        void onLoadFinish();
    }
}
