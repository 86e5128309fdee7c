/*
 * Holds the single build variant chosen for this app. setBuildApk looks up a name among the
 * BuildApk constants and stores the match in a lazily created singleton. getBuildApk hands it back
 * to readers such as BuildApkCheckManager, and returns null until setBuildApk has succeeded.
 */
package com.norrenia.core.global_config.app_config;

import android.text.TextUtils;

/**
 * 维护打包rul内容的管理
 */
public class AppBuildManager {

    private static volatile AppBuildManager mInstance;
    private BuildApk buildApk;


    public static AppBuildManager getInstance() {
        if (mInstance == null) {
            synchronized (AppBuildManager.class) {
                if (mInstance == null) {
                    mInstance = new AppBuildManager();
                }
            }
        }
        return mInstance;
    }

    private AppBuildManager() {
    }


    public BuildApk getBuildApk() {
        return buildApk;
    }

    /**
     * 全局打包路由配置
     *
     * @param appName
     */
    public void setBuildApk(String appName) {
        BuildApk[] allApks = BuildApk.values();
        for (BuildApk buildApk : allApks) {
            if (TextUtils.equals(buildApk.getAppName(), appName)) {
                this.buildApk = buildApk;
                return;
            }
        }
        // Matching is exact and case-sensitive. A name that matches no constant, null included,
        // throws here and leaves any earlier choice in place.
        throw new NullPointerException("not found BuildApk.");
    }
}
