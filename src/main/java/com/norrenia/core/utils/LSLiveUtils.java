/*
 * Helpers for live-room screens: a one-entry header map carrying the room id for live API
 * requests, and loading a user avatar through the shared ImageManager loader.
 */
package com.norrenia.core.utils;

import android.content.Context;
import android.widget.ImageView;

import com.norrenia.core.common_components.img.ImageManager;

import java.util.HashMap;
import java.util.Map;

public class LSLiveUtils {

    /** 直播间接口需要的请求头 */
    public static Map<String, String> getLiveHttpHeader(String roomId) {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-DFSX-RoomId", roomId);
        return headers;
    }

    public static void showUserLogoImage(Context context, ImageView imageView, String url) {
        ImageManager.getImageLoader().loadImage(imageView, url);
    }
}
