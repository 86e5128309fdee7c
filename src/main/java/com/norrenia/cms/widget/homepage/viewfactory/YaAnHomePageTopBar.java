/*
 * Builds a home page top bar from its own layout with three click targets. The community icon
 * routes to the service account main page, the search bar calls onSearchClick, and the sign icon
 * opens a popup from the user center router anchored on the tapped view.
 */
package com.norrenia.cms.widget.homepage.viewfactory;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.norrenia.cms.R;
import com.norrenia.cms.ui.fragment.homepage.ImportNewsFragment;
import com.norrenia.cms.widget.homepage.AbsHomePageTopBar;
import com.norrenia.modulecommon.RouteCenter;

public class YaAnHomePageTopBar extends AbsHomePageTopBar {

    public YaAnHomePageTopBar(Context context, ImportNewsFragment fragment) {
        super(context, fragment);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.yaan_homepage_top_bar, this, true);
        findViewById(R.id.image_community).setOnClickListener(v -> RouteCenter.serviceAccountRouter().routeServiceMain(context));
        findViewById(R.id.topbar_search).setOnClickListener(v -> onSearchClick());
        // The cast requires that the bar was built with an Activity as its context.
        findViewById(R.id.image_sing).setOnClickListener(v -> RouteCenter.userCenterRouter().showQiaoDaoPop((Activity) context,v));

    }

}
