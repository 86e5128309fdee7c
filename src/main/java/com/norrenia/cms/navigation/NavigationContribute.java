/*
 * Opens the quick-contribution editor for any entry and does not read the entry's fields. The
 * column ids open to contributions come from ColumnBasicListManager and go into the bundle under a
 * key specific to EditWordsFragment.
 */
package com.norrenia.cms.navigation;

import android.content.Context;
import android.os.Bundle;

import com.norrenia.cms.ui.fragment.contribute.EditWordsFragment;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.modulecommon.navigation.INavigation;
import com.norrenia.modulecommon.navigation.INavigationData;

import java.util.ArrayList;

public class NavigationContribute implements INavigation {

    @Override
    public void navigation(Context context, INavigationData entry) {
        ArrayList<Long> columnIdList = ColumnBasicListManager.getInstance().getEditWordColumnIdList();
        Bundle bundle = new Bundle();
        // putSerializable takes the list because ArrayList is Serializable.
        bundle.putSerializable("EditWordsFragment_column_id_list", columnIdList);
        // The top bar gets a fixed title and a fixed confirm label.
        WhiteTopBarActRouter.routeAct(context, EditWordsFragment.class.getName(), "快速投稿", "确定", bundle);

    }


}
