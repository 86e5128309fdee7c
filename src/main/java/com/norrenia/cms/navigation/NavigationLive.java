/*
 * Opens the live TV screen: LiveTvFragmentActivity hosts LiveTvFragment under a fixed title, and
 * the item's column id is passed under "type".
 */
package com.norrenia.cms.navigation;

import android.content.Context;
import android.os.Bundle;

import com.norrenia.cms.ui.activity.tv.LiveTvFragmentActivity;
import com.norrenia.cms.ui.fragment.tv.LiveTvFragment;
import com.norrenia.modulecommon.navigation.INavigation;
import com.norrenia.modulecommon.navigation.INavigationData;

public class NavigationLive implements INavigation {

    @Override
    public void navigation(Context context, INavigationData data) {
        Bundle bundle = new Bundle();
        bundle.putLong("type", data.getColumnId());
        LiveTvFragmentActivity.startAct(context, LiveTvFragment.class.getName(), "电视直播", bundle);
    }
}
