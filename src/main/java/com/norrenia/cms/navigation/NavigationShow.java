/*
 * Opens a live service room for a show id found in the item's fields. "show_id" is tried first,
 * and "related_show_id" only when the first gives 0. A 0 from both, or a missing fields map, is
 * logged and opens nothing. The room is opened through the ILiveRoomService looked up from
 * ModuleContext, with false as its last argument.
 */
package com.norrenia.cms.navigation;

import android.content.Context;
import android.util.Log;

import com.norrenia.modulecommon.liveroom.ILiveRoomService;
import com.norrenia.modulecommon.navigation.INavigation;
import com.norrenia.modulecommon.navigation.INavigationData;
import com.norrenia.modulehub.ModuleContext;

public class NavigationShow implements INavigation {

    private Context context;

    @Override
    public void navigation(Context context, INavigationData data) {
        this.context = context;
        if (data.getFieldsMap() != null) {
            long showId = getLongInMap(data, "show_id");
            if (showId == 0) {
                showId = getLongInMap(data, "related_show_id");
            }
            if (showId != 0) {
                getShowDetails(showId);
            } else {
                Log.e("INavigation", data.getType() + " error : " + data.getFieldsMap().toString());
            }
        } else {
            Log.e("INavigation", data.getType() + ": fieldsMap is null");
        }
    }

    private void checkLiveRoom(long id, int type, boolean isAttention) {
    }

    private void getShowDetails(long showId) {
        ModuleContext.getInstance().getServiceInstanceByType(ILiveRoomService.class)
                .navigationLiveServiceRoomActivity(context, showId, false);
    }
}
