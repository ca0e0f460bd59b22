package com.velrono.android.base.router;

import android.content.Context;
import android.net.Uri;

/**
 * One link to route: where it comes from, the parsed link and the caller's parameters.
 */
public class RouteRequest {

    private final Context mContext;
    private final Uri mUri;
    private final RouteParam mParam;

    public RouteRequest(Context context, Uri uri, RouteParam param) {
        mContext = context;
        mUri = uri;
        mParam = param;
    }

    public Context getContext() {
        return mContext;
    }

    public Uri getUri() {
        return mUri;
    }

    public RouteParam getParam() {
        return mParam;
    }
}
