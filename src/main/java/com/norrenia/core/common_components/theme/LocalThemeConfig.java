/*
 * Plain holder of the skin settings filled in by ThemeMgr.parse. The colors are ARGB ints.
 */
package com.norrenia.core.common_components.theme;

/**
 * 服务端下发的皮肤配置；颜色为 0 表示未设置，使用默认颜色
 */
public class LocalThemeConfig {
    public int topTxtColor;
    public String topIconUrl;
    public String topImageUrl;
    public int topBgColor;
    public int tabSelectedColor;
    public int tabUnselectedColor;
    public int tabBgColor;
}
