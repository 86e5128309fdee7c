/*
 * Shows a rules text that arrives as the "content" argument. If that text holds an http or https
 * address, it is loaded in an AgentWeb browser. Otherwise it is shown as scrollable plain text.
 * onViewCreated reads the argument, initView looks up the views, and initData chooses between the
 * two modes. The AgentWeb instance exists only in web mode. So every lifecycle, activity-result
 * and back-press forward checks it for null, and in text mode each of them does nothing.
 */
package com.norrenia.procamera.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norrenia.core.utils.Util;
import com.norrenia.procamera.R;
import com.ds.fragmentbackhandler.FragmentBackHandler;
import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;

public class PaikeRuleFragment extends Fragment implements ChromeClientCallbackManager.ReceivedTitleCallback, FragmentBackHandler {
    /**
     * Root view inflated in onCreateView; initView needs it to find its children, so it must be
     * set before onViewCreated runs.
     */
    private View view;
    private TextView paike_rule_content;
    /**
     * Stays empty unless the fragment's arguments are present. args.getString returns null for a
     * missing key, so content can also end up null.
     */
    private String content = "";
    private ImageView paike_rule_back;
    private LinearLayout paike_rule_webview_container;
    protected AgentWeb mAgentWeb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Util.applyKitKatTranslucency(getActivity(), getResources().getColor(R.color.transparent), false);
        // Stored in the field as well as returned, because initView looks up views through the
        // field rather than the parameter.
        view = inflater.inflate(R.layout.frag_paike_rule, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Read before initView and initData, because initData chooses the display mode from
            // this value.
            content = args.getString("content");
        }
        initView();
        initData();
    }

    public void initView() {
        paike_rule_content = view.findViewById(R.id.paike_rule_content);
        paike_rule_webview_container = view.findViewById(R.id.paike_rule_webview_container);
        paike_rule_back = view.findViewById(R.id.paike_rule_back);
        paike_rule_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    public void initData() {
        if (!TextUtils.isEmpty(content) && (content.toLowerCase().contains("https://") || content.toLowerCase().contains("http://"))) {
            paike_rule_content.setVisibility(View.GONE);
            mAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(paike_rule_webview_container, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator()
                    .setReceivedTitleCallback(PaikeRuleFragment.this)
                    .setWebViewClient(webViewClient)
                    .setWebChromeClient(mWebChromeClient)
                    .createAgentWeb()
                    .ready()
                    .go(content);
        } else {
            paike_rule_webview_container.setVisibility(View.GONE);
            // Concatenating with "" keeps setText from receiving null; a null content is shown as
            // the text "null".
            paike_rule_content.setText("" + content);
            // Without a scrolling movement method, a plain TextView does not scroll long text.
            paike_rule_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling refuses to load a page whose certificate fails verification, so such
            // pages stay blank.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // These settings are applied again every time a page starts loading, so pages reached
            // by navigation get them too.
            view.getSettings().setJavaScriptEnabled(true);

            // 自适应屏幕
            view.getSettings().setSupportZoom(true);
            view.getSettings().setBuiltInZoomControls(true);
            view.getSettings().setUseWideViewPort(true);
            view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            view.getSettings().setLoadWithOverviewMode(true);
            // setAcceptThirdPartyCookies exists only from API 21, so older devices keep the
            // platform default.
            if (Build.VERSION.SDK_INT >= 21) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(view,true);
            }
            // Hook for subclasses; it is called after the settings above are in place.
            onWebPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            onWebPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Newer WebView versions call this overload, so it forwards to the String version to
            // keep one routing rule.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            Log.e("TAG", "web load url == " + url);
            super.onLoadResource(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("TAG", "web request url == " + url);
            // Any non-empty URL not starting with "http" (so "https" also passes through) is
            // handed to the system as an implicit Intent. An example is a "tel:" link.
            if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                try {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    // The Intent carries only data and no action. If no activity can handle it,
                    // the exception is printed and dropped.
                    getContext().startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true stops the WebView from trying to load the non-http scheme itself.
                return true;
            }
            // Ordinary http and https links fall through to the default handling and load inside
            // the WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }

    };
    /**
     * Ignores progress updates; it is only passed to AgentWeb as the chrome client.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mAgentWeb != null) {
            // Forwards results to AgentWeb first, so a file chooser opened by the page receives
            // the chosen file.
            mAgentWeb.uploadFileResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void releaseWeb() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the web view after the fragment's own destroy; it does nothing in text mode.
        releaseWeb();
    }

    @Override
    public boolean onBackPressed() {
        if (mAgentWeb != null) {
            // Lets the web view go back in its history first. The result tells the back handler
            // whether the press was used. Without a web view, false is returned so the press goes
            // elsewhere.
            return mAgentWeb.back();
        }
        return false;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

    }

    protected void onWebPageStarted(WebView view, String url, Bitmap favicon) {

    }

    protected void onWebPageFinished(WebView view, String url) {

    }
}
