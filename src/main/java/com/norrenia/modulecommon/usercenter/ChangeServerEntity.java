/*
 * Mutable pair of a server URL and a flag marking whether that entry is the chosen one; the single
 * constructor overwrites both field defaults.
 */
package com.norrenia.modulecommon.usercenter;

public class ChangeServerEntity {
    private boolean isChose = false;
    private String url = "";

    public ChangeServerEntity(String url, boolean isChose) {
        this.url = url;
        this.isChose = isChose;
    }

    public boolean isChose() {
        return isChose;
    }

    public void setChose(boolean chose) {
        isChose = chose;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
