/*
 * Top bar for the CHAYU build. It inflates its layout and sends taps on the search container to
 * the shared search handler, while the theme, login and coin hooks keep the base class's empty
 * behavior.
 */
package com.norrenia.cms.widget.homepage.viewfactory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.norrenia.cms.R;
import com.norrenia.cms.ui.fragment.homepage.ImportNewsFragment;
import com.norrenia.cms.widget.homepage.AbsHomePageTopBar;

public class ChayuHomePageTopBar extends AbsHomePageTopBar {
    public ChayuHomePageTopBar(Context context,ImportNewsFragment importNewsFragment) {
        super(context,importNewsFragment);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.chayu_honmepager_top_bar, this, true);
        findViewById(R.id.chayu_ll_topbar_search).setOnClickListener(view -> onSearchClick());
    }
}
