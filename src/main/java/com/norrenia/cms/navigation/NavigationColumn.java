/*
 * Opens a column page. The column id comes from "column_id", or from "related_column_id" when that
 * is 0, and is looked up in ColumnBasicListManager. ColumnFragmentManager picks the fragment for
 * the column's category, and that fragment's class name and arguments are passed to
 * DzTopBarActivity with a title bundle holding the column's name. A missing fields map, an id of 0
 * or an unknown column is logged, and nothing opens.
 */
package com.norrenia.cms.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.norrenia.cms.business.column.ColumnFragmentManager;
import com.norrenia.core.base.activity.DzTopBarActivity;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.navigation.INavigation;
import com.norrenia.modulecommon.navigation.INavigationData;

public class NavigationColumn  implements INavigation {

    /**
     * Set by navigation before goDetails reads it.
     */
    private Context context;

    @Override
    public void navigation(Context context, INavigationData entry) {
        this.context = context;
        if (entry.getFieldsMap() != null) {
            long columnId = getLongInMap(entry , "column_id");
            // Example: an entry from CmsService.routeColumn sets "column_id"; a banner entry may
            // carry only "related_column_id", and this fallback picks that up.
            if(columnId == 0){
                columnId = getLongInMap(entry , "related_column_id");
            }
            if (columnId != 0) {
                ColumnCmsEntry columnEntry = ColumnBasicListManager.getInstance().findEntryById(columnId);
                if(columnEntry == null ){
                    Log.e("INavigation",  entry.getType() + ": column not exist : " + columnId);
                }else{
                    goDetails(columnEntry);
                }
            } else {
                Log.e("INavigation",  entry.getType() + " error : " + entry.getFieldsMap().toString());
            }
        } else {
            Log.e("INavigation", entry.getType() + ": fieldsMap is null");
        }
    }

    private void goDetails( ColumnCmsEntry columnEntry) {
        goColumn(context , columnEntry);

    }

    /**
     * Static, so callers that already hold a ColumnCmsEntry can open it without building an entry
     * or fields map.
     */
    public static void goColumn(Context context, ColumnCmsEntry columnEntry){
        Bundle bundle = DzTopBarActivity.getTitleBundle(0, columnEntry.getName());
        Fragment fragment = ColumnFragmentManager.getInstance().getScrollItemByCategory(columnEntry, -1).getFragment();
        // A null fragment from the category lookup is logged with the column type, and no activity
        // starts.
        if (fragment != null) {
            Intent intent = new Intent();
            // putAll copies the fragment's arguments into the title bundle and overwrites any keys
            // they share, so the started activity gets both the title and the fragment's settings.
            if(fragment.getArguments() != null)
                bundle.putAll(fragment.getArguments());
            intent.putExtras(bundle);
            // Only the fragment's class name is passed on; the fragment instance itself is not
            // handed to the activity.
            DzTopBarActivity.start(context , fragment.getClass().getName() , intent);
        } else {
            Log.e("INavigation", "未获取到栏目fragment : " + columnEntry.getType());
        }
    }
}
