/*
 * Builds a home-page top bar that inflates its own layout into itself, sizes a status-bar spacer,
 * and wires three tap targets: search, the coin entry, and a button that switches the app language
 * with the code "tbt" and opens TibetanImportNewsFragment in a DefaultFragmentActivity. All setup
 * happens in init after the base init, so the views looked up there exist only once init has run.
 * setTabCoinText lets the user-center service fill the title_jifen text. When the theme has an
 * icon URL, onThemeChanged shows the logo view captured in init and loads the icon into it.
 */
package com.norrenia.cms.widget.homepage.viewfactory;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.norrenia.core.utils.Util;
import com.norrenia.modulecommon.usercenter.IUserCenterService;
import com.norrenia.modulehub.ModuleContext;

public class KangdingHomePageTopBar extends AbsHomePageTopBar {

    /**
     * Set in init and null until then, which is why onThemeChanged checks it before loading.
     */
    private ImageView mIvLogo;

    public KangdingHomePageTopBar(Context context, ImportNewsFragment importNewsFragment) {
        super(context, importNewsFragment);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout's views become children of this bar and the
        // findViewById calls below can find them.
        inflater.inflate(R.layout.kangding_honmepager_top_bar, this, true);

        View statusBar = findViewById(R.id.status_bar);
        LinearLayout.LayoutParams statusBarLayoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        // Edits the existing params object in place so the spacer's height matches the status bar
        // height that Util reports.
        statusBarLayoutParams.height = Util.getStatusBarHeight(context);

        mIvLogo = (ImageView) findViewById(R.id.home_fragment_iv_logo);

        findViewById(R.id.kangding_top_search_ll).setOnClickListener(v -> {
            onSearchClick();
        });
        findViewById(R.id.kangding_jifen_ll).setOnClickListener(v -> {
            onGoldCoinClick();
        });
        findViewById(R.id.kangding_jifen_zy).setOnClickListener(v -> {
            LanguageUtil.switchLanguage(context, "tbt");
            DefaultFragmentActivity.start(context, TibetanImportNewsFragment.class.getName());
        });
    }

    @Override
    public void setTabCoinText() {
        super.setTabCoinText();
        // Resolves the IUserCenterService implementation from ModuleContext and lets it write the
        // coin text into title_jifen.
        ModuleContext.getInstance().getServiceInstanceByType(IUserCenterService.class).setMainTabCoinsText((TextView) findViewById(R.id.title_jifen));
    }

    @Override
    public void onThemeChanged(LocalThemeConfig config) {
        super.onThemeChanged(config);
        int textColor = config.topTxtColor;
        Context context = getContext();
        String iconUrl = config.topIconUrl;
        // The logo keeps its layout state when the URL is empty or when init has not yet set
        // mIvLogo.
        if (!TextUtils.isEmpty(iconUrl) && context != null && mIvLogo != null) {
            mIvLogo.setVisibility(View.VISIBLE);
            // Requests the image at the view's current size; before the view has been laid out,
            // both dimensions are 0.
            ImageManager.getImageLoader().loadImage(mIvLogo, iconUrl, new ImageOptions.Builder().setSize(new Size(mIvLogo.getWidth(), mIvLogo.getHeight())).build());

        }
    }
}
