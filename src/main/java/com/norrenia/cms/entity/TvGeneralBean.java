/*
 * A schedule date tab: three strings fixed at construction and a selected flag that callers toggle
 * with setSelect.
 */
package com.norrenia.cms.entity;


import java.io.Serializable;

/**
 * 节目单日期标签的一天：星期、月日、日期(yyyy-MM-dd，按它取节目单)、是否选中。
 */
public class TvGeneralBean implements Serializable {

    private String week;
    public String getWeek() {
        return week;
    }

    private String weekDay;
    public String getWeekDay() {
        return weekDay;
    }

    private String data;
    public String getData() {
        return data;
    }

    private boolean select;
    public boolean isSelect() {
        return select;
    }
    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Arguments go in the order week, weekDay, data, select. All three strings are stored without
     * checks, so a null argument is kept as null.
     */
    public TvGeneralBean(String week, String weekDay, String data, boolean select) {
        this.week = week;
        this.weekDay = weekDay;
        this.data = data;
        this.select = select;
    }
}
