package com.velrono.android.base.router;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.velrono.android.base.general.logger.VelronoLog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Routes links to the handler registered for the link's path, whatever its scheme and host.
 */
public class Router {

    private static final String TAG = "Router";

    private static volatile Router sInstance;

    private final Map<String, RouteHandler> mHandlers = new LinkedHashMap<String, RouteHandler>();

    public static Router getInstance() {
        if (sInstance == null) {
            synchronized (Router.class) {
                if (sInstance == null) {
                    sInstance = new Router();
                }
            }
        }
        return sInstance;
    }

    public synchronized void register(String path, RouteHandler handler) {
        if (TextUtils.isEmpty(path) || handler == null) {
            return;
        }
        mHandlers.put(normalize(path), handler);
    }

    public synchronized void unregister(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        mHandlers.remove(normalize(path));
    }

    public synchronized RouteHandler getHandler(String path) {
        if (path == null) {
            return null;
        }
        return mHandlers.get(normalize(path));
    }

    /**
     * Hands the link to its handler. The callback hears a failure when the link is empty, when no
     * handler is registered for its path, or from the handler itself.
     *
     * @return whether a handler took the link
     */
    public boolean route(Context context, String url, RouteParam param, RouteCallback callback) {
        if (TextUtils.isEmpty(url)) {
            notifyFailure(callback, new RouteError(RouteError.CODE_BAD_URL, "url is empty"));
            return false;
        }
        Uri uri;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            notifyFailure(callback, new RouteError(RouteError.CODE_BAD_URL, e.getMessage()));
            return false;
        }
        RouteHandler handler = getHandler(uri.getPath());
        if (handler == null) {
            VelronoLog.d(TAG, "no handler for " + url);
            notifyFailure(callback, new RouteError(RouteError.CODE_NO_HANDLER, "no handler for " + uri.getPath()));
            return false;
        }
        return handler.handle(new RouteRequest(context, uri, param), callback);
    }

    public boolean route(Context context, String url, RouteCallback callback) {
        return route(context, url, null, callback);
    }

    private static void notifyFailure(RouteCallback callback, RouteError error) {
        if (callback != null) {
            callback.onFailure(error);
        }
    }

    private static String normalize(String path) {
        String p = path.trim();
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }
}
