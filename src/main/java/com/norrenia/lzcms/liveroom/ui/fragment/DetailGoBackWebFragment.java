/*
 * Web fragment for a WhiteTopBarActivity host: the top-bar left button steps back through the web
 * history and finishes the activity only when back() returns false, while the close icon, which is
 * made visible, finishes the activity at once.
 */
package com.norrenia.lzcms.liveroom.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenia.core.base.activity.WhiteTopBarActivity;
import com.norrenia.core.base.fragment.BaseAndroidWebFragment;
import com.ds.fragmentbackhandler.FragmentBackHandler;

public class DetailGoBackWebFragment extends BaseAndroidWebFragment implements FragmentBackHandler {
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setLeftGoBack();
    }

    protected void setLeftGoBack() {
        if (getActivity() instanceof WhiteTopBarActivity) {
            if (((WhiteTopBarActivity) getActivity()).getTopBarLeft() != null) {
                ((WhiteTopBarActivity) getActivity()).getTopBarLeft().setOnClickListener(v -> {
                    // A false result from back() is taken as nothing left to go back to, so the
                    // activity closes instead.
                    if (!mAgentWeb.back()) {
                        getActivity().finish();
                    }
                });
            }
            if (((WhiteTopBarActivity) getActivity()).getImageClose() != null) {
                ((WhiteTopBarActivity) getActivity()).getImageClose().setVisibility(View.VISIBLE);
                ((WhiteTopBarActivity) getActivity()).getImageClose().setOnClickListener(v -> {
                    getActivity().finish();
                });
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return mAgentWeb.back();
    }

}
