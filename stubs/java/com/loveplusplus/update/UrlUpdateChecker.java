// Stand-in for the app's fork of android-auto-update (not on Maven Central): GETs the update URL and
// compares the server's versionCode with the installed app's. The server answers with JSON
//   {"versionCode": 12, "versionName": "1.2.0", "updateMessage": "...", "url": "http://.../app.apk"}
// An unreachable server or an unreadable answer means no update.
package com.loveplusplus.update;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlUpdateChecker {

    private final Context context;
    private final String url;

    public UrlUpdateChecker(Context context, String url) {
        this.context = context.getApplicationContext();
        this.url = url;
    }

    /** Blocks on the network: run it off the main thread. */
    public ApkCheckResult checkUpdate() {
        ApkCheckResult result = new ApkCheckResult();
        try {
            JSONObject json = new JSONObject(get(url));
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
            result.isNeedUpdate = json.optLong("versionCode", 0) > installed;
            result.versionName = json.optString("versionName");
            result.updateMessage = json.optString("updateMessage");
            result.apkUrl = json.optString("url");
        } catch (IOException | JSONException | PackageManager.NameNotFoundException e) {
            result.isNeedUpdate = false;
        }
        return result;
    }

    private static String get(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
