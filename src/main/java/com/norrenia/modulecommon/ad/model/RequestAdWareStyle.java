package com.norrenia.modulecommon.ad.model;

/**
 * 广告展示位置。
 */
public enum RequestAdWareStyle {
    /**
     * Adding or reordering constants changes the ordinal() of every constant after them.
     */
    STYLE_POP,
    STYLE_CMS_LIST,
    STYLE_CMS_CONTENT_DETAILS
}
