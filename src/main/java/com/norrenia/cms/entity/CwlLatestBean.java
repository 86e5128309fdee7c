/*
 * Serializable draw results for one lottery game, each with its name, draw code, pool amount and
 * the red and blue numbers.
 */
package com.norrenia.cms.entity;

import java.util.List;

import java.io.Serializable;

/**
 * 某一福彩玩法的开奖记录(最新一期在前)。
 */
public class CwlLatestBean implements Serializable {

    private List<DataBean> data;
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String name;
        public String getName() {
            return name;
        }

        private String code;
        public String getCode() {
            return code;
        }

        /**
         * Kept as a long; its unit is not stated here.
         */
        private long poolmoney;
        public long getPoolmoney() {
            return poolmoney;
        }

        /**
         * The numbers stay strings exactly as sent, so a value such as "05" keeps its leading
         * zero.
         */
        private List<String> red;
        public List<String> getRed() {
            return red;
        }

        private List<String> blue;
        public List<String> getBlue() {
            return blue;
        }
    }
}
