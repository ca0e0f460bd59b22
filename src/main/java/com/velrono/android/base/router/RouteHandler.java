package com.velrono.android.base.router;

/**
 * Handles the links of the paths it is registered for. Returns whether it took the request.
 */
public interface RouteHandler {

    boolean handle(RouteRequest request, RouteCallback callback);
}
