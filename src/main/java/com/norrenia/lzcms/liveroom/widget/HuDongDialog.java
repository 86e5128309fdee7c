package com.norrenia.lzcms.liveroom.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.norrenia.lzcms.liveroom.R;

/**
 * 在直播间上层弹出的互动网页（标题 + 网页），临沂版用它代替整页打开。
 */
public class HuDongDialog extends DialogFragment {

    /**
     * Title and URL go into the arguments so they survive the fragment manager recreating the
     * dialog.
     */
    public static HuDongDialog newInstance(String title, String url) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        HuDongDialog dialog = new HuDongDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_hudong, container, false);
        ((TextView) view.findViewById(R.id.hudong_title)).setText(getArguments().getString("title"));
        view.findViewById(R.id.hudong_close).setOnClickListener(v -> dismiss());
        WebView webView = view.findViewById(R.id.hudong_web);
        // JavaScript is on so that script-driven interactive pages work.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString("url"));
        return view;
    }
}
