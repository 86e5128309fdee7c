package com.norrenia.cms.widget.homepage.viewfactory;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.norrenia.cms.R;
import com.norrenia.cms.ui.fragment.homepage.ImportNewsFragment;
import com.norrenia.cms.widget.homepage.AbsHomePageTopBar;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.common_components.img.ImageOptions;
import com.norrenia.core.common_components.push.PushMeesageModel.Messages;
import com.norrenia.core.common_components.theme.LocalThemeConfig;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.rx.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Top bar with a search entry and a message entry; a dot marks whether there are messages.
 */
public class LiangShanHomePageTopBar extends AbsHomePageTopBar {

    private ImageView mIvLogo;

    private View liangshan_top_message_point;

    public LiangShanHomePageTopBar(Context context, ImportNewsFragment importNewsFragment) {
        super(context, importNewsFragment);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.liangshan_honmepager_top_bar, this, true);

        liangshan_top_message_point = findViewById(R.id.liangshan_top_message_point);
        mIvLogo = (ImageView) findViewById(R.id.home_fragment_iv_logo);

        findViewById(R.id.liangshan_top_search_ll).setOnClickListener(v -> {
            onSearchClick();
        });
        findViewById(R.id.liangshan_top_message_ll).setOnClickListener(v -> {
            onMessageClick();
        });

        // Message status is fetched once on init, then again whenever a refresh broadcast arrives.
        getMessageData();
        initAction();
    }

    public void initAction() {
        // The subscription ends when the bar leaves the window with its screen.
        subscriptions.add(RxBus.getInstance()
                .toObserverable(Intent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((intent) -> {
                    if (intent != null) {
                        String action = intent.getAction();
                        if (TextUtils.equals("com.norrenia.lscms.app.util.TAB_MESSAGE_UPDATE", action)) {
                            getMessageData();
                        }
                    }
                }));
    }

    /**
     * 获取消息数据
     */
    public void getMessageData() {
        // Requests with arguments 0 and 1; only the total in the result is used to show or hide
        // the dot.
        super.getMessages(context, 0, 1, new DataRequest.DataCallback<Messages>() {
            @Override
            public void onSuccess(boolean fromCache, Messages data) {
                // A null result or a total of 0 hides the dot, and any other total shows it.
                if (data == null || data.getTotal() == 0) {
                    liangshan_top_message_point.setVisibility(View.GONE);
                } else {
                    liangshan_top_message_point.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(ApiException e) {
                // On failure the dot is hidden, not left in its previous state.
                liangshan_top_message_point.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onThemeChanged(LocalThemeConfig config) {
        super.onThemeChanged(config);
        int textColor = config.topTxtColor;
        Context context = getContext();
        String iconUrl = config.topIconUrl;
        // The logo is only shown and loaded when the URL, the context and the view are all
        // present.
        if (!TextUtils.isEmpty(iconUrl) && context != null && mIvLogo != null) {
            mIvLogo.setVisibility(View.VISIBLE);
            ImageManager.getImageLoader().loadImage(mIvLogo, iconUrl, new ImageOptions.Builder().setSize(new Size(mIvLogo.getWidth(), mIvLogo.getHeight())).build());
        }
    }
}
