/*
 * Small helpers for media and layout: taking a file name from a URL, opening an attachment full
 * screen, and reading the status bar height.
 */
package com.norrenia.serviceaccounts.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.norrenia.openimage.OpenImageUtils;
import com.norrenia.serviceaccounts.net.response.AttachmentsResponse;
import com.norrenia.core.common_components.activity.ComunityFullVideoActivity;

import java.util.List;

public final class Utils {

    /**
     * 从url获取文件名
     */
    public static String getNameFromUrl(String url) {
        String result = "";
        // Returns the text after the last slash: "a/b/c.jpg" gives "c.jpg". No slash, an empty url
        // or a trailing slash gives "".
        if (!"".equals(url)) {
            int i = url.lastIndexOf("/");
            if (i != -1) {
                result = url.substring(i + 1, url.length());
            }
        }
        return result;
    }

    public static void openFullMediaActivity(Context context, AttachmentsResponse currentMedia, int currentIndex, List<String> urls) {
        if (currentMedia == null)
            return;
        // 1 为图片，2 为视频
        if(currentMedia.getType()== AttachmentsResponse.TYPE_IMAGE){
            OpenImageUtils.openImage(context,TextUtils.join(",",urls),currentIndex);
        }else if(currentMedia.getType() == AttachmentsResponse.TYPE_VIDEO){
            String url = currentMedia.getValidVideoUrl();
            if(TextUtils.isEmpty(url)) {
                Toast.makeText(context, "播放失败,视频地址无效!", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(context,ComunityFullVideoActivity.class);
            intent.putExtra("url",url);
            context.startActivity(intent);
        }
    }

    public static int getStatusBarHeight(Context context) {

        int result = 0;
        // Looks up the platform's status_bar_height dimen by name and returns 0 when it is absent.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
