/*
 * Opens the search screen from any Context, adding the new-task flag when the caller is not an
 * Activity, because a plain Context has no task for the new screen to join.
 */
package com.norrenia.search.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.norrenia.search.ui.SearchActivity;

public class SearchUtil {

    /**
     * 打开搜索页
     */
    public static void goSearch(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
