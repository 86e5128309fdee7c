/*
 * Contract for an item that INavigation can open. It exposes id, title, url, thumbnail,
 * description, counts, publish time and a fields map, and only type and url can be set.
 */
package com.norrenia.modulecommon.navigation;

import java.util.HashMap;

/**
 * 可被 INavigation 打开的内容：按 type 选择处理者，fields 中带各类型的参数。
 */
public interface INavigationData {

    long getId();

    String getType();

    void setType(String type);

    String getTitle();

    String getUrl();

    void setUrl(String url);

    String getThumb();

    /**
     * 没有网络图时显示的本地图片资源，0 表示没有。
     */
    int getThumbDrawableRes();

    String getDesc();

    long getColumnId();

    long getCommentCount();

    /**
     * 海报分享用的发布时间（秒）。
     */
    long getHbPublishTime();

    HashMap<String, Object> getFieldsMap();
}
