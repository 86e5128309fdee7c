/*
 * Opens the picture set detail activity with an explicit intent, launched through startAct. The
 * intent carries the item id as "index", its title as "title" and its comment count as "comnuber";
 * the keys are spelled exactly as written here.
 */
package com.norrenia.cms.navigation;

import android.content.Context;
import android.content.Intent;

import com.norrenia.cms.ui.activity.pictureset.ActNewsImageDetails;
import com.norrenia.modulecommon.navigation.INavigation;
import com.norrenia.modulecommon.navigation.INavigationData;

public class NavigationPictureSet implements INavigation {

    @Override
    public void navigation(Context context, INavigationData data) {
        Intent intent = new Intent(context, ActNewsImageDetails.class);
        intent.putExtra("index", data.getId());
        intent.putExtra("title", data.getTitle());
        intent.putExtra("comnuber", data.getCommentCount());
        startAct(context, intent);
    }
}
