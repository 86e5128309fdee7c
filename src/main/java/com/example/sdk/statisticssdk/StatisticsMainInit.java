/*
 * Uploads one user-operation log to the log server for each event. SDKInit stores the device
 * fields and creates netServer; until then every event is dropped. Each event method passes its
 * operation name and alternating key/value pairs to log. log merges them with the stored fields,
 * the current user and a timestamp into one JSON body and posts it. Replies are ignored, and
 * failures only go to JLog.
 */
package com.example.sdk.statisticssdk;

import com.example.sdk.bean.LogBean;
import com.example.sdk.http.retrofit.RetrofitNetServer;
import com.example.sdk.http.utils.INetCallback;
import com.jiongbull.jlog.JLog;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 统计sdk：每个操作作为一条用户操作日志上传到日志服务器（addUserOperate），
 * 日志带初始化时的区域、设备、版本、IP、网络类型与登录的用户。未初始化时不上传。
 */
public class StatisticsMainInit {

    /**
     * Owner string sent with each request, also used as the prefix of failure log lines.
     */
    private static final String OWNER = "StatisticsMainInit";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static RetrofitNetServer netServer;
    private static String areaId;
    private static String deviceId;
    private static String version;
    private static String ip;
    private static String netType;
    /**
     * Starts as "" because JSONObject.put with a null value drops the key; this way user_id is
     * present even before appLogin.
     */
    private static String userId = "";

    /**
     * Shares the class lock with log, so a log call never reads a half-updated set of fields;
     * calling it again replaces those fields and the server object.
     */
    public static synchronized void SDKInit(String areaId, String deviceId, String version, String ip, String netType) {
        StatisticsMainInit.areaId = areaId;
        StatisticsMainInit.deviceId = deviceId;
        StatisticsMainInit.version = version;
        StatisticsMainInit.ip = ip;
        StatisticsMainInit.netType = netType;
        netServer = new RetrofitNetServer();
    }

    public static void appStart(String phoneBrand, String address) {
        log("appStart", "phone_brand", phoneBrand, "address", address);
    }

    public static void appStop() {
        log("appStop");
    }

    /**
     * Set before logging, so this appLogin entry and every later one carry uid as user_id; nothing
     * here clears it.
     */
    public static void appLogin(String uid) {
        userId = uid;
        log("appLogin");
    }

    public static void newsInfoVisit(String id, String chnnId, String title, String content, String visitType) {
        log("newsInfoVisit", "id", id, "chnn_id", chnnId, "title", title, "content", content, "visit_type", visitType);
    }

    public static void newsInfoCollect(String id, String chnnId, String title, String module) {
        log("newsInfoCollect", "id", id, "chnn_id", chnnId, "title", title, "module", module);
    }

    /**
     * This uid is an extra field next to the stored user_id, not a replacement for it.
     */
    public static void searchLog(String uid, String content) {
        log("searchLog", "uid", uid, "content", content);
    }

    public static void newsVideoPlay(String id, String chnnId, String title, int playTime, int videoType) {
        log("newsVideoPlay", "id", id, "chnn_id", chnnId, "title", title, "play_time", playTime, "video_type", videoType);
    }

    public static void tvPlay(String id, String chnnId, String title, int playTime) {
        log("tvPlay", "id", id, "chnn_id", chnnId, "title", title, "play_time", playTime);
    }

    public static void livePlay(String id, String chnnId, String title, int playTime) {
        log("livePlay", "id", id, "chnn_id", chnnId, "title", title, "play_time", playTime);
    }

    public static void commentaryLog(String id, String chnnId, String title, String comment) {
        log("commentaryLog", "id", id, "chnn_id", chnnId, "title", title, "comment", comment);
    }

    public static void shareLog(String id, String chnnId, String title, int shareType) {
        log("shareLog", "id", id, "chnn_id", chnnId, "title", title, "share_type", shareType);
    }

    public static void thumbsUpLog(String id, String chnnId, String title, int type) {
        log("thumbsUpLog", "id", id, "chnn_id", chnnId, "title", title, "type", type);
    }

    /**
     * @param keyValues 依次为键、值
     */
    private static synchronized void log(String operate, Object... keyValues) {
        if (netServer == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("operate", operate);
            json.put("area_id", areaId);
            json.put("device_id", deviceId);
            json.put("version", version);
            json.put("ip", ip);
            json.put("net_type", netType);
            json.put("user_id", userId);
            json.put("time", System.currentTimeMillis());
            // keyValues must alternate a String key and its value. For example, ("uid", "u1",
            // "content", "x") adds two keys. An odd count throws ArrayIndexOutOfBoundsException,
            // which is not caught.
            for (int i = 0; i < keyValues.length; i += 2) {
                json.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            // A JSONException drops only this one entry; nothing is sent.
            return;
        }
        netServer.addUserOperateLog(OWNER, RequestBody.create(JSON, json.toString()), new INetCallback<LogBean>() {
            @Override
            public void onSuc(LogBean data) {
            }

            @Override
            public void onError(Throwable t, String msg, int code) {
                // There is no retry: a failed upload is logged and the entry is lost.
                JLog.e(OWNER + " " + operate + " failed: " + msg);
            }
        });
    }
}
