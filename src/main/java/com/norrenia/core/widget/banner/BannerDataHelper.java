/*
 * Base for turning a list of any data type into BannerItems: subclasses convert one element, and
 * getBannerItems maps the list in order, giving an empty list for null.
 */
package com.norrenia.core.widget.banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 把业务数据列表逐条转换成轮播图的 BannerItem 列表。
 */
public abstract class BannerDataHelper<T> {

    public abstract BannerItem changeToBannerItem(T data);

    public List<BannerItem> getBannerItems(List<T> dataList) {
        List<BannerItem> items = new ArrayList<>();
        if (dataList != null) {
            for (T data : dataList) {
                items.add(changeToBannerItem(data));
            }
        }
        return items;
    }
}
