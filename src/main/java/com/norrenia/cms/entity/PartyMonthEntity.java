/*
 * A work-record month tab: the month label is fixed by the constructor, while the selected flag
 * can change later through setSelect.
 */
package com.norrenia.cms.entity;


import java.io.Serializable;

/**
 * 工作记录的月份标签。
 */
public class PartyMonthEntity implements Serializable {

    private String month;
    public String getMonth() {
        return month;
    }

    private boolean select;
    public boolean isSelect() {
        return select;
    }
    /**
     * Each instance holds only its own flag, so keeping a single tab selected is up to the caller.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    public PartyMonthEntity(String month, boolean select) {
        this.month = month;
        this.select = select;
    }
}
