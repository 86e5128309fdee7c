/*
 * Holds one page of the user's own revelation posts as a list of DataBean rows. Each row has an
 * id, a text body, a creation time and a state, and the class exposes them through getters only.
 */
package com.norrenia.cms.entity;

import java.util.List;

import java.io.Serializable;

/**
 * 我的爆料列表(分页)。
 */
public class MyRevalationListBean implements Serializable {

    /**
     * Nothing in this class assigns the list, so it stays null when no value is given; check it
     * before iterating.
     */
    private List<DataBean> data;
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private long id;
        private String body;
        private long creation_time;
        private int state;

        public long getId() {
            return id;
        }

        public String getBody() {
            return body;
        }

        public long getCreation_time() {
            return creation_time;
        }

        public int getState() {
            return state;
        }
    }
}
