/*
 * Opens a host's profile: "site_user_id" from the entry's fields becomes the host id extra of
 * HostPersonInfoActivity. A missing fields map or an id of 0 is logged, and nothing opens.
 */
package com.norrenia.cms.navigation;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.norrenia.cms.ui.activity.host.HostPersonInfoActivity;
import com.norrenia.modulecommon.navigation.INavigation;
import com.norrenia.modulecommon.navigation.INavigationData;

public class NavigationHost  implements INavigation {

    /**
     * Set in navigation before goHostDetails builds its Intent from it.
     */
    private Context context;

    @Override
    public void navigation(Context context, INavigationData entry) {
        this.context = context;
        if (entry.getFieldsMap() != null) {
            long hostId = getLongInMap(entry , "site_user_id");
            if (hostId != 0) {
                goHostDetails(hostId);
            } else {
                Log.e("INavigation", entry.getType() + ": site_user_id equals 0");
            }
        } else {
            Log.e("INavigation", entry.getType() + ": fieldsMap is null");
        }
    }

    private void goHostDetails( final long siteUserId) {
        Intent intent = new Intent(context, HostPersonInfoActivity.class);
        intent.putExtra("HostPersonInfoActivity_host_id", siteUserId);
        // startAct is inherited, since this class does not declare it.
        startAct(context, intent);
    }
}
