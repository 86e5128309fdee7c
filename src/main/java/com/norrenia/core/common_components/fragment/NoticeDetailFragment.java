/*
 * Shows CMS text content in a WebView. start puts the tag into a bundle and hands it to
 * WhiteTopBarActRouter with this class name and the title. onViewCreated fetches
 * "{cms}/public/contents/{tag}" on an io thread, takes the "body" field from the JSON answer and
 * loads it as HTML on the main thread. The request is disposed in onDestroyView.
 */
package com.norrenia.core.common_components.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenia.core.R;
import com.norrenia.core.base.fragment.BaseFragment;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 协议/说明页：按标识取 CMS 内容（{cms}/public/contents/{tag}），显示其正文
 */
public class NoticeDetailFragment extends BaseFragment {
    private static final String KEY_TAG = "tag";
    private Disposable disposable;

    public static void start(Context context, String tag, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TAG, tag);
        WhiteTopBarActRouter.routeAct(context, NoticeDetailFragment.class.getName(), title, "", bundle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.core_frag_notice_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebView webView = view.findViewById(R.id.notice_web);
        // The tag comes from the arguments that start sets, and it is appended to the path without
        // encoding.
        String url = AppApiManager.getInstance().getContentcmsServerUrl() + "/public/contents/" + getArguments().getString(KEY_TAG);
        // optString returns an empty string when "body" is missing, so the page then loads blank,
        // and any request or parse error is only printed. A null base URL with text/html in utf-8
        // renders the body as a standalone page.
        disposable = Observable.fromCallable(() -> new JSONObject(HttpUtil.executeGet(url, new HttpParameters(), null)).optString("body"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> webView.loadDataWithBaseURL(null, body, "text/html", "utf-8", null), Throwable::printStackTrace);
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops a late answer from loading into the WebView of a destroyed view.
        disposable.dispose();
        super.onDestroyView();
    }
}
