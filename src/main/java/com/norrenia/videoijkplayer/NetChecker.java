/*
 * Gates playback on network type. Wifi calls back at once with isWifi true. Mobile shows a
 * confirmation dialog whose positive button calls back with false, while cancel just closes it.
 * Any other status shows a toast and never calls back. object is passed through unchanged.
 */
package com.norrenia.videoijkplayer;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.norrenia.videoijkplayer.util.NetworkUtil;

/**
 * 播放前的网络检查：WiFi 下直接继续；移动网络先询问是否继续播放；无网络提示并停止。
 */
public class NetChecker {

    public static void check(Context context, CheckCallBack callBack, Object object) {
        int type = NetworkUtil.getConnectivityStatus(context);
        if (type == NetworkUtil.TYPE_WIFI) {
            callBack.callBack(true, object);
        } else if (type == NetworkUtil.TYPE_MOBILE) {
            new AlertDialog.Builder(context)
                    .setMessage("当前为移动网络，继续播放将消耗流量")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("继续播放", (dialog, which) -> callBack.callBack(false, object))
                    .show();
        } else {
            Toast.makeText(context, "网络连接已断开", Toast.LENGTH_SHORT).show();
        }
    }

    public interface CheckCallBack {
        void callBack(boolean isWifi, Object object);
    }
}
