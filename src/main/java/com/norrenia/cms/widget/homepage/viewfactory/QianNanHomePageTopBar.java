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
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.LSLiveUtils;
import com.norrenia.core.widget.CircleImageView;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.usercenter.model.Account;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Top bar with a logo, search and message entries, a message dot and the user's avatar.
 */
public class QianNanHomePageTopBar extends AbsHomePageTopBar {

    private ImageView mIvLogo;
    private View qiannan_top_message_point;
    private CircleImageView topbarLogo;


    public QianNanHomePageTopBar(Context context, ImportNewsFragment fragment) {
        super(context, fragment);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.qiannan_honmepager_top_bar, this, true);
        // Views are found before getMessageData, whose callbacks change the dot.
        qiannan_top_message_point = findViewById(R.id.qiannan_top_message_point);
        mIvLogo = findViewById(R.id.home_fragment_iv_logo);
        topbarLogo = findViewById(R.id.top_user_logo_image);
        findViewById(R.id.qiannan_top_search_ll).setOnClickListener(v -> onSearchClick());
        findViewById(R.id.qiannan_top_message_ll).setOnClickListener(v -> onMessageClick());
        findViewById(R.id.top_user_view).setOnClickListener(v -> onUserIconClick());
        getMessageData();
        initAction();
    }

    @Override
    public void onLoginStateChange(boolean isLogin) {
        // Does nothing when the layout has no avatar view.
        if (topbarLogo == null) {
            return;
        }
        Account.UserBean userBean = null;
        if (AppUserManager.getInstance().getUser() != null) {
            userBean = AppUserManager.getInstance().getUser().getUser();
            // The avatar is only shown when a user bean exists and the login router confirms
            // login; every other case passes an empty URL.
            if (userBean != null && RouteCenter.loginRouter().checkLogin(context)) {
                LSLiveUtils.showUserLogoImage(context, topbarLogo, userBean.getAvatar_url());
            } else {
                LSLiveUtils.showUserLogoImage(context, topbarLogo, "");
            }
        } else {
            LSLiveUtils.showUserLogoImage(context, topbarLogo, "");
        }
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
                    // Only this action refreshes the dot; other Intents are ignored.
                    if (TextUtils.equals("com.norrenia.lscms.app.util.TAB_MESSAGE_UPDATE", action)) {
                        getMessageData();
                    }
                }));
    }

    public void getMessageData() {
        // Requests one item from offset 0; only the total decides the dot.
        getMessages(context, 0, 1, new DataRequest.DataCallback<Messages>() {
            @Override
            public void onSuccess(boolean b, Messages bean) {
                // A null result or a total of 0 hides the dot.
                if (bean == null || bean.getTotal() == 0) {
                    qiannan_top_message_point.setVisibility(View.GONE);
                } else {
                    qiannan_top_message_point.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(ApiException e) {
                // On failure the dot is hidden.
                qiannan_top_message_point.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onThemeChanged(LocalThemeConfig config) {
        super.onThemeChanged(config);
        int color = config.topTxtColor;
        Context context = getContext();
        String iconUrl = config.topIconUrl;
        // Without a URL the logo keeps its layout visibility.
        if (!TextUtils.isEmpty(iconUrl) && context != null) {
            if (mIvLogo != null) {
                mIvLogo.setVisibility(View.VISIBLE);
                // Width and height are 0 if called before layout.
                ImageManager.getImageLoader().loadImage(mIvLogo, iconUrl, new ImageOptions.Builder().setSize(new Size(mIvLogo.getWidth(), mIvLogo.getHeight())).build());
            }
        }

    }

}
