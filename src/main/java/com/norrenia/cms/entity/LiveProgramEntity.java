/*
 * The outer class has no fields of its own; each schedule entry is a LiveProgram with a name,
 * description, start and stop times and an m3u8 stream URL.
 */
package com.norrenia.cms.entity;


import java.io.Serializable;

/**
 * 直播频道节目单的一项(时间为秒)。
 */
public class LiveProgramEntity implements Serializable {

    public static class LiveProgram implements Serializable {

        private String name;
        public String getName() {
            return name;
        }

        private String description;
        public String getDescription() {
            return description;
        }

        /**
         * Subtracting start from stop gives the length, so start 3600 and stop 5400 make an
         * 1800-second program.
         */
        private long start_time;
        public long getStart_time() {
            return start_time;
        }

        private long stop_time;
        public long getStop_time() {
            return stop_time;
        }

        /**
         * Each program has its own HLS playlist URL for watching that slot.
         */
        private String m3u8_url;
        public String getM3u8_url() {
            return m3u8_url;
        }
    }
}
