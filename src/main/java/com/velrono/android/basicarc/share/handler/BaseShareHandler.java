package com.velrono.android.basicarc.share.handler;

import android.app.Activity;

import com.velrono.android.basicarc.share.bean.ShareBean;
import com.velrono.android.basicarc.share.callback.ShareListener;

/**
 * Shares to one kind of place; returns false when the request lacks what it needs.
 */
public abstract class BaseShareHandler {
    public abstract boolean share(Activity activity, ShareBean shareBean, ShareListener listener);
}
