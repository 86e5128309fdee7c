/*
 * Holds one log entry that Gson builds from a JSON object, with the snake_case keys mapped onto
 * the annotated fields, and formats its creation time for display. getTimeStr is the only value
 * derived here. The two-argument constructor builds an entry locally from a detail text and a
 * check state.
 */
package com.norrenia.serviceaccounts.net.response;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class CommendLog {
    @SerializedName("thread_id")
    private long threadId;
    private long id;
    private int type;
    private int score;
    private String detail;
    @SerializedName("operator_id")
    private long operatorId;
    @SerializedName("creation_time")
    private long creationTime;
    /**
     * Starts true when the no-argument constructor is used. With no SerializedName on this field,
     * the JSON key that maps to it is the field name itself.
     */
    private boolean isChecked = true;

    public CommendLog() {
    }

    public CommendLog(String detail, boolean isChecked) {
        this.detail = detail;
        this.isChecked = isChecked;
    }

    public int getScore() {
        return score;
    }

    public long getOperatorId() {
        return operatorId;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public int getType() {
        return type;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * Reads creationTime as seconds and multiplies it by 1000 for the formatter, so 1 becomes 1000
     * ms. Zero or a negative value returns the dash placeholder instead. Formatting uses the
     * default locale and the default time zone.
     */
    public String getTimeStr() {
        String timeStr="——";
        if (creationTime>0){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss",
                    Locale.getDefault());
            timeStr= sdf.format(creationTime * 1000);
        }
        return timeStr;
    }
}
