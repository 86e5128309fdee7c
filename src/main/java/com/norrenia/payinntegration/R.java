package com.norrenia.payinntegration;

public final class R {

    private R() {
    }

    public static final class string {

        private string() {
        }

        public static final int app_name = 0x7f120070;
        public static final int third_wechat_app_id = 0x7f120676;

    }

}
