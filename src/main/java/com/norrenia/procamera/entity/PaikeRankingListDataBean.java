/*
 * Holds one page of activity ranking rows.
 */
package com.norrenia.procamera.entity;

import java.util.List;

/**
 * 活动用户排行的一页。
 */
public class PaikeRankingListDataBean {
    private List<PaikeActRankBean> data;

    public List<PaikeActRankBean> getData() {
        return data;
    }
}
