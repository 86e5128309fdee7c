/*
 * Outer container for LiveChannel, a public-field entry for one program that gets its id when it
 * is constructed.
 */
package com.norrenia.modulecommon.liveroom.model;

/**
 * 电视/广播直播相关的数据。
 */
public class LiveEntity {

    /**
     * 节目单中的一个节目：直播中(isLive)或可回看(isPlayback)。
     */
    public static class LiveChannel {

        /**
         * A counter shared by all LiveChannel instances in the process. Ids start at 1 and go up
         * by one for each construction.
         */
        private static long nextChannelId;

        public long channelID;
        public String url;
        public String channelName;
        public String description;
        public String startTime;
        public String stopTime;
        public boolean isLive;
        public boolean isPlayback;

        public LiveChannel(String url, String channelName, String description, String startTime, String stopTime) {
            // Locking on the class makes the read-increment-write one step, so two threads
            // constructing at the same time never get the same id.
            synchronized (LiveChannel.class) {
                this.channelID = ++nextChannelId;
            }
            this.url = url;
            this.channelName = channelName;
            this.description = description;
            this.startTime = startTime;
            this.stopTime = stopTime;
        }
    }
}
