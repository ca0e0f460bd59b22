package com.velrono.android.basicarc.share.handler;

import com.velrono.android.basicarc.share.ShareMediaType;

/**
 * The handler of a share target; null for a target the app doesn't know.
 */
public class ShareHandlerFactory {
    public static BaseShareHandler getShareHandler(String target) {
        ShareMediaType type = ShareMediaType.getShareMediaType(target);
        switch (type) {
            case COPY:
                return new CopyShareHandler();
            case UNKNOWN:
                return null;
            default:
                return new SystemShareHandler(type);
        }
    }
}
