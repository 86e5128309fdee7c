package com.norrenia.bugly;

public final class R {
    private R() {
    }

    public static final class string {
        public final static int app_name = 2131886192;
        public final static int config_bugly_app_id = 2131886307;

        private string() {
        }
    }
}
