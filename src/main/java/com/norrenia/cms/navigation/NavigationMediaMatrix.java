/*
 * Opens RongMeiChannelFragment in a DefaultFragmentActivity. The item's own id, not its column id,
 * is passed as "columnId", and its title is passed as "columnDes".
 */
package com.norrenia.cms.navigation;

import android.content.Context;
import android.os.Bundle;

import com.norrenia.cms.ui.fragment.rongmei.RongMeiChannelFragment;
import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.modulecommon.navigation.INavigation;
import com.norrenia.modulecommon.navigation.INavigationData;

public class NavigationMediaMatrix implements INavigation {
    @Override
    public void navigation(Context context, INavigationData data) {
        Bundle bundle = new Bundle();
        bundle.putLong("columnId", data.getId());
        bundle.putString("columnDes", data.getTitle());
        DefaultFragmentActivity.start(context, RongMeiChannelFragment.class.getName(), bundle);
    }

}
