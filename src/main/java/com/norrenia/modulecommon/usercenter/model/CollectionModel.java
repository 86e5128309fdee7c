/*
 * Holds one page of a favorites list: the total count and the item ids on this page.
 */
package com.norrenia.modulecommon.usercenter.model;

import java.util.List;

/**
 * 收藏列表的一页。
 */
public class CollectionModel {

    /**
     * Total across all pages. It is not the size of data, which holds only this page.
     */
    private long total;
    private List<DataBean> data;

    public static class DataBean {
        private String item_id;

        public String getItem_id() {
            return item_id;
        }
    }

    public long getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }
}
