/*
 * Builds a home page top bar with a search area, a points area and a logo image, each found in its
 * own layout during init. Clicks go to onSearchClick and onGoldCoinClick from AbsHomePageTopBar.
 * setTabCoinText hands the points title view to the user center service, which fills in the coin
 * text. Theme changes show the logo and load it from the theme's icon URL when one is given.
 */
package com.norrenia.cms.widget.homepage.viewfactory;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Size;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.norrenia.cms.R;
import com.norrenia.cms.ui.fragment.homepage.ImportNewsFragment;
import com.norrenia.cms.widget.homepage.AbsHomePageTopBar;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.common_components.img.ImageOptions;
import com.norrenia.core.common_components.theme.LocalThemeConfig;
import com.norrenia.modulecommon.usercenter.IUserCenterService;
import com.norrenia.modulehub.ModuleContext;

public class WenShanHomePageTopBar extends AbsHomePageTopBar {


    public WenShanHomePageTopBar(Context context, ImportNewsFragment fragment) {
        super(context, fragment);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.wenshan_honmepager_top_bar, this, true);
        mIvLogo = findViewById(R.id.home_fragment_iv_logo);
        this.findViewById(R.id.top_search_ll).setOnClickListener(v -> onSearchClick());
        this.findViewById(R.id.jifen_ll).setOnClickListener(v -> onGoldCoinClick());

    }

    @Override
    public void setTabCoinText() {
        super.setTabCoinText();
        // The service is looked up through ModuleContext on each call and writes into title_jifen,
        // so that view must exist in this layout.
        ModuleContext.getInstance().getServiceInstanceByType(IUserCenterService.class).setMainTabCoinsText(findViewById(R.id.title_jifen));
    }

    /**
     * Assigned in init; null if the layout lacks home_fragment_iv_logo, in which case theme logos
     * are ignored.
     */
    private ImageView mIvLogo;
    @Override
    public void onThemeChanged(LocalThemeConfig config) {
        super.onThemeChanged(config);
        int topTxtColor = config.topTxtColor;
        Context context = getContext();
        String topIconUrl = config.topIconUrl;
        if (!TextUtils.isEmpty(topIconUrl) && context != null) {
            if (mIvLogo != null) {
                mIvLogo.setVisibility(VISIBLE);
                ImageOptions imageOptions = new ImageOptions.Builder().setSize(new Size(mIvLogo.getWidth(), mIvLogo.getHeight())).build();
                ImageManager.getImageLoader().loadImage(mIvLogo, topIconUrl, imageOptions);
            }
        }
    }

}
