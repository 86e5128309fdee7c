package com.norrenia.cms.entity;

import java.util.List;

import java.io.Serializable;

/**
 * 我的爆料列表(分页)。
 */
public class MyRevalationListBean implements Serializable {

    private List<DataBean> data;
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private long id;
        public long getId() {
            return id;
        }
    }
}
