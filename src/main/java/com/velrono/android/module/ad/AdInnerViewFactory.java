package com.velrono.android.module.ad;

import android.content.Context;
import android.view.View;

import com.velrono.android.module.ad.view.AdFrameLimitedView;
import com.velrono.android.module.ad.view.AdFrameFlexibleView;

/**
 * Creates the frame views of a coordinate group: type 1 a limited-sale frame, any other type a
 * regular frame whose main image scales with its cell.
 */
public class AdInnerViewFactory {

    public static final int TYPE_LIMITED = 1;
    public static final int TYPE_NORMAL = 2;

    private final Context mContext;

    public AdInnerViewFactory(Context context) {
        mContext = context;
    }

    public View create(int type) {
        if (type == TYPE_LIMITED) {
            return new AdFrameLimitedView(mContext);
        }
        return new AdFrameFlexibleView(mContext);
    }
}
