/*
 * Mutable holder for a room id, a password and two entry flags. Being Serializable, the whole
 * object can be put into an Intent as one extra. Until a setter runs, the fields keep the Java
 * defaults: 0, null and false.
 */
package com.norrenia.modulecommon.liveroom.model;

import java.io.Serializable;

/**
 * 进入直播间的参数，作为 Intent extra 传给直播间页面。
 */
public class ChatRoomIntentData implements Serializable {

    private long roomId;
    /**
     * Stays null when no password is set. A reader of this object has to allow for that.
     */
    private String roomPassword;
    /**
     * When false, joining is left to a later step on the room page.
     */
    private boolean autoJoinRoomAtOnce;
    private boolean showEntryAd;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getRoomPassword() {
        return roomPassword;
    }

    public void setRoomPassword(String roomPassword) {
        this.roomPassword = roomPassword;
    }

    public boolean isAutoJoinRoomAtOnce() {
        return autoJoinRoomAtOnce;
    }

    public void setAutoJoinRoomAtOnce(boolean autoJoinRoomAtOnce) {
        this.autoJoinRoomAtOnce = autoJoinRoomAtOnce;
    }

    public boolean isShowEntryAd() {
        return showEntryAd;
    }

    public void setShowEntryAd(boolean showEntryAd) {
        this.showEntryAd = showEntryAd;
    }
}
