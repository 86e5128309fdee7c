/*
 * Top bar for the JIAJIANG build. It wires a search container and a points container to the shared
 * search and gold-coin handlers. setTabCoinText hands its points text view to the user-center
 * service to fill.
 */
package com.norrenia.cms.widget.homepage.viewfactory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.norrenia.cms.R;
import com.norrenia.cms.ui.fragment.homepage.ImportNewsFragment;
import com.norrenia.cms.widget.homepage.AbsHomePageTopBar;
import com.norrenia.modulecommon.usercenter.IUserCenterService;
import com.norrenia.modulehub.ModuleContext;

public class JiajiangHomePageTopBar extends AbsHomePageTopBar {
    public JiajiangHomePageTopBar(Context context,ImportNewsFragment importNewsFragment) {
        super(context,importNewsFragment);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.jiajiang_honmepager_top_bar, this, true);
        findViewById(R.id.luzhou_top_search_ll).setOnClickListener(view -> onSearchClick());
        findViewById(R.id.jiajiang_jifen_ll).setOnClickListener(view -> onGoldCoinClick());
    }

    @Override
    public void setTabCoinText() {
        super.setTabCoinText();
        // The view is looked up on each call and passed on as found; if the layout lacks
        // title_jifen, null is passed.
        ModuleContext.getInstance().getServiceInstanceByType(IUserCenterService.class).setMainTabCoinsText((TextView) findViewById(R.id.title_jifen));
    }
}
