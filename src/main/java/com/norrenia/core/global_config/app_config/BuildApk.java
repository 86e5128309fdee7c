/*
 * Lists the build variants the app can be packaged as. Each is tied to the lowercase name that
 * AppBuildManager.setBuildApk matches exactly.
 */
package com.norrenia.core.global_config.app_config;

public enum BuildApk {
    LINYI("linyi"),
    BAVIEW("baview"),
    CHAYU("chayu"),
    /**
     * Lookup goes by the string, so this constant is selected with "yidong", not "move".
     */
    MOVE("yidong"),
    LUZHOU("luzhou"),
    LIANGSHAN("liangshan"),
    JIAJIANG("jiajiang"),
    SHIMIAN("shimian"),
    QIANNAN("qiannan"),
    LITANG("litang"),
    LIANGDU("liangdu"),
    YAAN("yaan"),
    YINGJING("yingjing"),
    YUCHENG("yucheng"),
    MINGSHAN("mingshan"),
    LUXIAN("luxian"),
    KANGDING("kangding"),
    PUER("puer"),
    WENSHAN("wenshan"),
    BANNA("banna"),
    TIANQUAN("tianquan"),
    MULI("muli"),
    LUSHAN("lushan"),
    PENGSHAN("pengshan"),
    BAOXING("baoxing"),
    ;
    /**
     * Set once by the constructor and read only through getAppName.
     */
    private String appName;

    BuildApk(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

}
