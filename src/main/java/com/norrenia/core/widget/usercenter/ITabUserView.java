/*
 * Describes one user-center menu row: its text, an image given by resource or URL, extra contents,
 * and whether to show a red dot and a divider.
 */
package com.norrenia.core.widget.usercenter;

/**
 * 个人中心菜单的一行(文字、图标、右上角红点、分隔线)。
 */
public interface ITabUserView {

    String getTabViewText();

    int getTabViewImageRes();

    String getTabViewImageUrl();

    boolean isShowRightTopPoint();

    String getTabImageContent();

    String getTabTextContent();

    boolean isShowDivideView();
}
