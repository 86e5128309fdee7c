// Stand-in for the app's fork of android-auto-update (com.loveplusplus.update, not on Maven Central):
// what the update check found.
package com.loveplusplus.update;

public class ApkCheckResult {

    /** The server offers a newer versionCode than the installed app. */
    public boolean isNeedUpdate;
    String versionName;
    String updateMessage;
    String apkUrl;
}
