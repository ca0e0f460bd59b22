package com.velrono.android.basicarc.util.ifanli.base;

import android.content.Context;

import com.velrono.android.base.general.util.Parameters;

/**
 * A handler of some link paths; returns whether it took the link.
 */
public interface IBaseIfanliHandler {
    boolean handle(Context context, String url, Parameters params, String path);
}
