package com.norrenia.cms.widget.homepage.viewfactory;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.norrenia.cms.R;
import com.norrenia.cms.ui.fragment.homepage.ImportNewsFragment;
import com.norrenia.cms.widget.homepage.AbsHomePageTopBar;
import com.norrenia.core.common_components.push.PushMeesageModel.Messages;
import com.norrenia.core.common_components.theme.LocalThemeConfig;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Top bar with a logo, search entry and a message entry whose dot shows when there are messages.
 */
public class PengShanHomePageTopBar extends AbsHomePageTopBar {
    private ImageView mIvLogo;
    private View top_message_point ;

    public PengShanHomePageTopBar(Context context, ImportNewsFragment fragment) {
        super(context, fragment);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.pengshan_honmepager_top_bar, this, true);
        // The dot must be found before getMessageData runs, since its callbacks change its
        // visibility.
        top_message_point = findViewById(R.id.top_message_point);
        mIvLogo=findViewById(R.id.home_fragment_iv_logo);
        findViewById(R.id.top_search_ll).setOnClickListener(v->onSearchClick());
        findViewById(R.id.top_message_ll).setOnClickListener(v->onMessageClick());
        getMessageData();
        initAction();
    }

    /**
     * Each call adds another bus subscription; it ends when the bar leaves the window with its
     * screen.
     */
    public void initAction() {
        subscriptions.add(RxBus.getInstance().toObserverable(Intent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mIntent -> {
                    if (mIntent == null)
                        return;
                    String action = mIntent.getAction();
                    // Only this action refreshes the dot; other Intents on the bus are ignored.
                    if (TextUtils.equals("com.norrenia.lscms.app.util.TAB_MESSAGE_UPDATE", action)) {
                        getMessageData();
                    }
                }));
    }

    public void getMessageData() {
        // Requests one item from offset 0; only the total is used, to decide the dot.
        getMessages(context, 0, 1, new DataRequest.DataCallback<Messages>() {
            @Override
            public void onSuccess(boolean b, Messages bean) {
                // A null result or a total of 0 hides the dot.
                if (bean == null || bean.getTotal() == 0) {
                    top_message_point.setVisibility(View.GONE);
                } else {
                    top_message_point.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(ApiException e) {
                // On failure the dot is hidden rather than kept in its last state.
                top_message_point.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onThemeChanged(LocalThemeConfig config) {
        super.onThemeChanged(config);
        int color = config.topTxtColor;
        Context context = getContext();
        String iconUrl = config.topIconUrl;
        if (!TextUtils.isEmpty(iconUrl) && context != null) {
            if (mIvLogo != null){
                mIvLogo.setVisibility(View.VISIBLE);
                // Falls back to the bundled logo resource when the URL fails to load.
                Util.LoadImageErrorUrl(mIvLogo, iconUrl, null, R.mipmap.pengshan_home_top_logo, true);
            }
        }

    }

}
