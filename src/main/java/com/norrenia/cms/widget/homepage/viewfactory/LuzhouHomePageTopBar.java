/*
 * Home-page top bar with a logo, a search area and a second area that triggers the inherited
 * gold-coin handler. init inflates the layout, caches the logo and wires both clicks.
 * setTabCoinText hands the coin label to the user-center service to fill. onThemeChanged shows and
 * loads the logo when the config carries an icon URL and init has found the view. No text color is
 * applied here.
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
import com.norrenia.cms.widget.homepage.AbsHomePageTopBar;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.common_components.img.ImageOptions;
import com.norrenia.core.common_components.theme.LocalThemeConfig;
import com.norrenia.modulecommon.usercenter.IUserCenterService;
import com.norrenia.modulehub.ModuleContext;

public class LuzhouHomePageTopBar extends AbsHomePageTopBar {
    private ImageView mIvLogo;
    public LuzhouHomePageTopBar(Context context, ImportNewsFragment fragment) {
        super(context, fragment);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.luzhou_honmepager_top_bar, this, true);
        mIvLogo=findViewById(R.id.home_fragment_iv_logo);
        findViewById(R.id.luzhou_top_search_ll).setOnClickListener( v-> {onSearchClick();});
        findViewById(R.id.luzhou_jifen_ll).setOnClickListener(v->onGoldCoinClick());
    }

    @Override
    public void setTabCoinText() {
        super.setTabCoinText();

        // The service is fetched from ModuleContext on each call and given the title_jifen
        // TextView to write into. This class never sets that text itself.
        ModuleContext.getInstance().getServiceInstanceByType(IUserCenterService.class).setMainTabCoinsText((TextView) findViewById(R.id.title_jifen));

    }

    @Override
    public void onThemeChanged(LocalThemeConfig config) {
        super.onThemeChanged(config);
        int color = config.topTxtColor;
        Context context = getContext();
        String iconUrl = config.topIconUrl;
        if (!TextUtils.isEmpty(iconUrl) && context != null) {
            // The logo is made visible only when an icon URL exists, so without one it keeps the
            // visibility the layout gave it. Its requested size is 0 by 0 before the first layout.
            if (mIvLogo != null){
                mIvLogo.setVisibility(View.VISIBLE);
                ImageManager.getImageLoader().loadImage(mIvLogo, iconUrl, new ImageOptions.Builder().setSize(new Size(mIvLogo.getWidth(), mIvLogo.getHeight())).build());
            }
        }

    }

}
