package com.velrono.android.basicarc.util;

import android.content.Context;

import com.velrono.android.base.router.RouteCallback;

/**
 * What {@link RouterUtils} opens: a link, from where, and who hears the outcome.
 */
public class RouterParams {
    private final Context context;
    private final String url;
    private final RouteCallback callback;

    private RouterParams(Builder builder) {
        context = builder.context;
        url = builder.url;
        callback = builder.callback;
    }

    public Context getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }

    public RouteCallback getCallback() {
        return callback;
    }

    public static class Builder {
        private Context context;
        private String url;
        private RouteCallback callback;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setCallback(RouteCallback callback) {
            this.callback = callback;
            return this;
        }

        public RouterParams build() {
            return new RouterParams(this);
        }
    }
}
