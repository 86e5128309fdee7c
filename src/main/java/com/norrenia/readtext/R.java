package com.norrenia.readtext;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131886192;
        public static final int baidu_tts_appId = app_name + 8;
        public static final int baidu_tts_appKey = baidu_tts_appId + 1;
        public static final int baidu_tts_mode = baidu_tts_appId + 2;
        public static final int baidu_tts_offline_params_model_file = baidu_tts_appId + 3;
        public static final int baidu_tts_params_pitch = baidu_tts_appId + 4;
        public static final int baidu_tts_params_speaker = baidu_tts_appId + 5;
        public static final int baidu_tts_params_speed = baidu_tts_appId + 6;
        public static final int baidu_tts_params_volume = baidu_tts_appId + 7;
        public static final int baidu_tts_secretKey = baidu_tts_appId + 8;

        private string() {
        }
    }
}
