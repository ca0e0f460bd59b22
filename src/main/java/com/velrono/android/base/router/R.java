package com.velrono.android.base.router;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131624198;

        private string() {
        }
    }
}
