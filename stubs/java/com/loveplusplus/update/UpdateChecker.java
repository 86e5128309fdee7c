// Stand-in for the app's fork of android-auto-update (not on Maven Central): checks for a newer app version
// off the main thread and, only when there is one, shows a dialog whose button opens the APK URL.
package com.loveplusplus.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public final class UpdateChecker {

    private UpdateChecker() {
    }

    public static void checkForDialog(Context context, String url) {
        checkForDialog(context, url, new UrlUpdateChecker(context, url));
    }

    /** The checker's own URL is used; url is the caller's, kept for the signature. */
    public static void checkForDialog(Context context, String url, UrlUpdateChecker checker) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ApkCheckResult result = checker.checkUpdate();
            if (result.isNeedUpdate) main.post(() -> showDialog(context, result));
        }, "UpdateChecker").start();
    }

    private static void showDialog(Context context, ApkCheckResult result) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + result.versionName)
                .setMessage(result.updateMessage)
                .setPositiveButton("立即更新", (dialog, which) ->
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.apkUrl))))
                .setNegativeButton("以后再说", null)
                .show();
    }
}
