/*
 * Uploads a local file through an UploadManager and returns the path that upload gives back. For
 * type 2, if that path is not made only of an optional sign and digits, the path is posted with
 * the title to the videos endpoint under baseUrl. The first comma-separated field of the reply
 * then replaces the path, both in the returned value and in the file's stored upload record. If
 * the reply contains "error", the listener gets the failure, the record's path is blanked and null
 * is returned. The constructor's key is both the UploadManager's key and the request token.
 */
package com.norrenia.reportback.business;

import android.content.Context;

import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.network.coreprogress.listener.impl.UIProgressRequestListener;
import com.norrenia.upload.bean.UploadInfo;
import com.norrenia.upload.business.UploadManager;
import com.norrenia.upload.listener.UploadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ReportUploadManager {

    private UploadManager uploadManager;

    private String baseUrl = "";

    private String token;

    private Context mContext;

    public ReportUploadManager(Context mContext, String key, String url) {
        uploadManager = new UploadManager(mContext, key);
        this.mContext = mContext;
        baseUrl = url;
        token = key;
    }

    public UploadManager getUploadManager() {
        return uploadManager;
    }

    public void setUploadManager(UploadManager uploadManager) {
        this.uploadManager = uploadManager;
    }

    public String upload(int type, String title, String localPath, boolean isCancel, UIProgressRequestListener listener, UploadListener upAvatarListener) {
        String path = uploadManager.upload(localPath, isCancel, listener, upAvatarListener);
        // An empty path also matches isInteger, because its digit group may be empty, so an empty
        // result skips the video call and is returned as it is.
        if (type == 2 && path != null && !isInteger(path)) {  // 拿到id 未成功
            String s = getVideoId(title, path);
            // Any reply that contains the substring "error" anywhere counts as a failure, whatever
            // else it holds.
            if (s.contains("error")) {
                upAvatarListener.UploadFailed(s);
                UploadInfo singleInfo = uploadManager.getFileDbDao().getSingleInfo(localPath);
                if (singleInfo != null) {
                    singleInfo.setFilePath("");
                    uploadManager.getFileDbDao().updateInfo(singleInfo);
                }
                return null;
            }
            // Drops the first and last characters before splitting: a reply of "[42,7]" gives body
            // "42,7" and split[0] "42". A reply shorter than two characters makes substring throw.
            String body = s.substring(1, s.length() - 1);
            String[] split = body.split(",");
            UploadInfo singleInfo = uploadManager.getFileDbDao().getSingleInfo(localPath);
            if (singleInfo != null) {
                // The stored record is looked up by localPath, so only the record for this exact
                // local file is rewritten with the new id.
                singleInfo.setFilePath(split[0]);
                uploadManager.getFileDbDao().updateInfo(singleInfo);
            }
            path = split[0];
        }
        return path;
    }

    /**
     * Builds a JSON body with the title and a "videos" list of one entry, whose "paths" holds the
     * single file path. Returns the raw string that HttpUtil.execute gives back, sent with the
     * stored token.
     */
    private String getVideoId(String title, String filePath) {
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> m = new HashMap<>();
        m.put("paths", new String[]{filePath});
        list.add(m);
        map.put("videos", list);

        HttpParameters httpParameters = new HttpParameters(new JSONObject(map));

        return HttpUtil.execute(baseUrl + "/public/users/current/contribute/videos", httpParameters, token);
    }

    /**
     * Matches an optional leading + or - followed by zero or more digits, so "", "-" and "+" all
     * count as integers. The pattern is compiled again on every call.
     */
    private boolean isInteger(String str) {
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }
}
