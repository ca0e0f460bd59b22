package com.velrono.android.base.router;

/**
 * Told once whether a link was routed.
 */
public interface RouteCallback {

    void onResponse(RouteResponse response);

    void onFailure(RouteError error);
}
