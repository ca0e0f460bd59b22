package com.velrono.android.basicarc.util.loader.implement;

import android.content.Context;
import android.widget.ImageView;

import com.velrono.android.basicarc.util.loader.Loader;

/**
 * Builds a {@link VelronoImageHandler} for one view and url.
 */
public class VelronoImageBuilder {
    private final Context mContext;
    private final ImageView mView;
    private final String mUrl;
    private int mDefaultId = -1;
    private int mPriority;
    private Loader.IDisplayImgEvent mListener;

    public VelronoImageBuilder(Context context, ImageView view) {
        this(context, view, null);
    }

    public VelronoImageBuilder(Context context, ImageView view, String url) {
        mContext = context;
        mView = view;
        mUrl = url;
    }

    public VelronoImageBuilder setDefaultId(int defaultId) {
        mDefaultId = defaultId;
        return this;
    }

    public VelronoImageBuilder setPriority(int priority) {
        mPriority = priority;
        return this;
    }

    public VelronoImageBuilder setPropertyListener(Loader.IDisplayImgEvent listener) {
        mListener = listener;
        return this;
    }

    public VelronoImageHandler build() {
        VelronoImageHandler handler = new VelronoImageHandler(mContext);
        handler.setup(mView, mUrl, mDefaultId, mPriority, mListener);
        return handler;
    }
}
