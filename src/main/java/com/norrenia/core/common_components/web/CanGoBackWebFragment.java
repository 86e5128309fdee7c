/*
 * Adds back navigation to the payment-capable web fragment. Subclasses supply only the page URL.
 */
package com.norrenia.core.common_components.web;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ds.fragmentbackhandler.FragmentBackHandler;
import com.norrenia.core.base.activity.WhiteTopBarActivity;

/**
 * 返回键和顶栏返回先在网页历史中后退，没有历史时关闭页面
 */
public abstract class CanGoBackWebFragment extends VoteWebFragment implements FragmentBackHandler {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The top-bar hook applies only inside a WhiteTopBarActivity. Other hosts keep their own
        // back button.
        if (getActivity() instanceof WhiteTopBarActivity) {
            ((WhiteTopBarActivity) getActivity()).getTopBarLeft().setOnClickListener(v -> {
                if (!mAgentWeb.back()) {
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    protected abstract String getWebUrl();

    @Override
    public boolean onBackPressed() {
        // Returns true when the web view went back, so the press is consumed. Returns false to
        // leave the press to the host.
        return mAgentWeb.back();
    }
}
