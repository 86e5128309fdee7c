/*
 * Builds a home-page top bar that inflates its layout into itself in init, after the base init. It
 * wires search, the coin entry, and a qiehuan_img button that switches the app language with the
 * code "tbt" and starts TibetanImportNewsFragment in a DefaultFragmentActivity. setTabCoinText
 * lets the user-center service fill title_jifen. When the theme has an icon URL, onThemeChanged
 * shows the logo view captured in init and loads the icon into it.
 */
package com.norrenia.cms.widget.homepage.viewfactory;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrenia.cms.R;
import com.norrenia.cms.ui.fragment.homepage.ImportNewsFragment;
import com.norrenia.cms.ui.fragment.homepage.TibetanImportNewsFragment;
import com.norrenia.cms.widget.homepage.AbsHomePageTopBar;
import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.common_components.img.ImageOptions;
import com.norrenia.core.common_components.theme.LocalThemeConfig;
import com.norrenia.core.utils.LanguageUtil;
import com.norrenia.modulecommon.usercenter.IUserCenterService;
import com.norrenia.modulehub.ModuleContext;

public class LitangHomePageTopBar extends AbsHomePageTopBar {

    /**
     * Null until init runs, which is why onThemeChanged checks it.
     */
    private ImageView mIvLogo;

    public LitangHomePageTopBar(Context context, ImportNewsFragment importNewsFragment) {
        super(context, importNewsFragment);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attached to this bar so the findViewById calls below can find the layout's views.
        inflater.inflate(R.layout.litang_honmepager_top_bar, this, true);

        mIvLogo = (ImageView) findViewById(R.id.home_fragment_iv_logo);

        findViewById(R.id.luzhou_top_search_ll).setOnClickListener(v -> {
            onSearchClick();
        });
        findViewById(R.id.luzhou_jifen_ll).setOnClickListener(v -> {
            onGoldCoinClick();
        });
        findViewById(R.id.qiehuan_img).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LanguageUtil.switchLanguage(context, "tbt");
                DefaultFragmentActivity.start(context, TibetanImportNewsFragment.class.getName());
            }
        });
    }

    @Override
    public void setTabCoinText() {
        super.setTabCoinText();
        // Resolves IUserCenterService from ModuleContext and lets it write the coin text into
        // title_jifen.
        ModuleContext.getInstance().getServiceInstanceByType(IUserCenterService.class).setMainTabCoinsText((TextView) findViewById(R.id.title_jifen));
    }

    @Override
    public void onThemeChanged(LocalThemeConfig config) {
        super.onThemeChanged(config);
        int textColor = config.topTxtColor;
        Context context = getContext();
        String iconUrl = config.topIconUrl;
        // Nothing changes when the URL is empty or when init has not yet set the logo view.
        if (!TextUtils.isEmpty(iconUrl) && context != null && mIvLogo != null) {
            mIvLogo.setVisibility(View.VISIBLE);
            // Requested at the view's current size, which is 0 by 0 before layout.
            ImageManager.getImageLoader().loadImage(mIvLogo, iconUrl, new ImageOptions.Builder().setSize(new Size(mIvLogo.getWidth(), mIvLogo.getHeight())).build());
        }
    }
}
