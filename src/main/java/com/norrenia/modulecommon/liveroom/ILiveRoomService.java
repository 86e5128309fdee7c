/*
 * Declares the live-room module's services: a fragment listing live services, two ways to open a
 * room page by show id, and lookups of the current room's show id and enter id from an Activity.
 * Route strings follow the same root, kind and leaf join as the other modules.
 */
package com.norrenia.modulecommon.liveroom;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.norrenia.modulecommon.BaseService;

/**
 * 直播间(liveroom)模块对其他模块提供的服务。
 */
public interface ILiveRoomService extends BaseService {

    /**
     * Returns a Fragment for embedding. The two arguments are passed through to the implementation
     * without change.
     */
    Fragment getLiveServiceFragment(boolean filter, String encodes);

    void navigationLiveServiceRoomActivity(Context context, long showId, boolean isFromHome);

    /**
     * Activity overload. The password and the two flags have the same names as fields in
     * ChatRoomIntentData.
     */
    void navigationLiveServiceRoomActivity(Activity activity, long showId, String password, boolean autoJoinRoomAtOnce, boolean showEntryAd);

    /**
     * 当前直播间的 show id（activity 为直播间页面时）。
     */
    long getShowId(Activity activity);

    /**
     * 当前直播间的进入 id（activity 为直播间页面时）。
     */
    String getRoomEnterId(Activity activity);

    class RoutePath {

        private static final String PATH_ROOT = "/liveroom";
        private static final String PATH_SERVICE = "/service";
        private static final String PATH_VIEW = "/view";

        /**
         * "/liveroom/service/liveroom"。
         */
        public static final String PATH_SERVICE_LIVEROOM = PATH_ROOT + PATH_SERVICE + "/liveroom";
        /**
         * Resolves to "/liveroom/view/liveroom".
         */
        public static final String PATH_VIEW_LIVEROOM = PATH_ROOT + PATH_VIEW + "/liveroom";
    }
}
