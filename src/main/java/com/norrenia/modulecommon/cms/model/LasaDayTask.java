/*
 * Holds one daily task parsed from a reply: its key, name and coin reward, plus day_count and
 * done_count, both exposed only through getters.
 */
package com.norrenia.modulecommon.cms.model;

/**
 * 每日任务。
 */
public class LasaDayTask {

    private String key;
    private String task_name;
    private int coins;
    private int day_count;
    private int done_count;

    public String getKey() {
        return key;
    }

    public String getTask_name() {
        return task_name;
    }

    public int getCoins() {
        return coins;
    }

    public int getDay_count() {
        return day_count;
    }

    public int getDone_count() {
        return done_count;
    }
}
