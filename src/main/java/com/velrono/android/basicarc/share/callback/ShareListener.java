package com.velrono.android.basicarc.share.callback;

import com.velrono.android.basicarc.share.ShareMediaType;

/**
 * Hears how a share ended.
 */
public interface ShareListener {
    void onResult(ShareMediaType shareMedia);

    void onError(ShareMediaType shareMedia, Throwable e);

    void onCancel(ShareMediaType shareMedia);
}
