/*
 * One schedule entry: name, description, start and stop times, a replaceable url, and two separate
 * flags for selected and playing.
 */
package com.norrenia.cms.entity;


import java.io.Serializable;

/**
 * 节目单的一项(时间为秒)；select 为选中，playing 为正在播放。
 */
public class ProgramListModel implements Serializable {

    private String name;
    public String getName() {
        return name;
    }

    private String description;
    public String getDescription() {
        return description;
    }

    private long start_time;

    private long stop_time;

    private String url;
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * select and playing are independent booleans, so an entry may be selected without playing, or
     * playing without being selected.
     */
    private boolean select;
    public boolean isSelect() {
        return select;
    }
    public void setSelect(boolean select) {
        this.select = select;
    }

    private boolean playing;
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * These camelCase getters return the underscore fields. Their difference gives the length in
     * the same unit; for example, start 3600 and stop 5400 give 1800.
     */
    public long getStartTime() {
        return start_time;
    }
    public long getStopTime() {
        return stop_time;
    }
}
