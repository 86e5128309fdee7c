/*
 * Answers per-variant feature questions by comparing the build stored in AppBuildManager against
 * fixed constants. Nothing is cached, so each call reflects the latest setBuildApk.
 */
package com.norrenia.core.global_config.app_config;

/**
 * 用于集中维护所有打包的定制细节差异
 */
public class BuildApkCheckManager {

    /**
     * 当前打包是否启用电视播放
     *
     * @return
     */
    public static boolean checkTvPlay() {
        BuildApk buildApk = AppBuildManager.getInstance().getBuildApk();
        return buildApk == BuildApk.LIANGDU ? true : false;
    }

    /**
     * 当前打包是否启用CMS视频悬浮
     *
     * @return
     */
    public static boolean checkCmsVideoSuspend() {
        //以下三个打包不需要
        BuildApk buildApk = AppBuildManager.getInstance().getBuildApk();
        // With no build set, buildApk is null and this returns true, so the feature stays on by
        // default, while the other two checks return false.
        return buildApk != BuildApk.LUZHOU && buildApk != BuildApk.LIANGDU && buildApk != BuildApk.QIANNAN;
    }


    /**
     * 当前打包是否显示个人中心样式
     *
     * @return
     */
    public static boolean checkIsShowPersonalStyle() {
        BuildApk buildApk = AppBuildManager.getInstance().getBuildApk();
        return buildApk == BuildApk.LINYI;
    }

}
