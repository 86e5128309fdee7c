/*
 * Settings object that can only be made through its nested Builder, whose build copies each field
 * into a new instance; it has getters and no setters.
 */
package com.ds.analysis;

public class AnalysisConfig {
    private int maxCacheCount;
    private boolean isRealTime;
    private int maxDurationUpload;
    private String channel;
    private String baseUrl;

    private AnalysisConfig() {
    }

    public int getMaxCacheCount() {
        return maxCacheCount;
    }

    public boolean isRealTime() {
        return isRealTime;
    }

    public int getMaxDurationUpload() {
        return maxDurationUpload;
    }

    public String getChannel() {
        return channel;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Defaults are 30 cached items, non-real-time, a 3-second upload interval and the shown
     * channel and base URL. Values are stored without validation, and each setter returns the
     * builder for chaining.
     */
    public static class Builder {
        private int maxCacheCount = 30;
        private boolean isRealTime = false;
        private int maxDurationUpload = 3 ;//埋点数据定时上传间隔（秒）
        private String channel = "DFSX";
        private String baseUrl = "http://api.analytics.example/";

        public Builder maxCacheCount(int maxCacheCount) {
            this.maxCacheCount = maxCacheCount;
            return this;
        }

        public Builder isRealTime(boolean isRealTime) {
            this.isRealTime = isRealTime;
            return this;
        }

        public Builder maxDurationUpload(int maxDurationUpload) {
            this.maxDurationUpload = maxDurationUpload;
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * Each call returns a new AnalysisConfig, so the builder can be changed and reused without
         * affecting configs already built.
         */
        public AnalysisConfig build() {
            AnalysisConfig config = new AnalysisConfig();
            config.maxCacheCount = this.maxCacheCount;
            config.isRealTime = this.isRealTime;
            config.maxDurationUpload = this.maxDurationUpload;
            config.channel = this.channel;
            config.baseUrl = this.baseUrl;

            return config;
        }
    }
}
