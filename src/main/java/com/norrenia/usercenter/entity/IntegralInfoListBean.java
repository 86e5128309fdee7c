/*
 * Gson model for one page of coin transactions, held in a data list of DataBean rows. Each row has
 * its text, trade time, type code and a fractional coin amount. The fields use the server's key
 * names directly, which is why the getters keep snake_case.
 */
package com.norrenia.usercenter.entity;

import java.util.List;

/**
 * 金币交易记录一页；type 1、3 为收入，2、4 为支出，trade_time 为秒。
 */
public class IntegralInfoListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String information;
        private long trade_time;
        private int type;
        private double coins;

        public String getInformation() {
            return information;
        }

        public long getTrade_time() {
            return trade_time;
        }

        public int getType() {
            return type;
        }

        public double getCoins() {
            return coins;
        }
    }
}
