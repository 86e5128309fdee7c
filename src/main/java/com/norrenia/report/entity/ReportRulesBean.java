/*
 * One selectable report reason: its title and whether the user has checked it.
 */
package com.norrenia.report.entity;

/**
 * 举报页的一条举报原因：标题及是否选中。
 */
public class ReportRulesBean {

    private String title;
    private boolean check;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
