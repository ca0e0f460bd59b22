package com.velrono.android.basicarc.util.loader.implement;

import android.widget.ImageView;

/**
 * What to show where: url, view, placeholder; hideWhiteDrawable shows no placeholder while loading.
 */
public class ImageConfig {
    private String mUrl;
    private ImageView mView;
    private int mDefaultId = -1;
    private boolean mHideWhiteDrawable;

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public ImageView getView() {
        return mView;
    }

    public void setView(ImageView view) {
        mView = view;
    }

    public int getDefaultId() {
        return mDefaultId;
    }

    public void setDefaultId(int defaultId) {
        mDefaultId = defaultId;
    }

    public boolean isHideWhiteDrawable() {
        return mHideWhiteDrawable;
    }

    public void setHideWhiteDrawable(boolean hideWhiteDrawable) {
        mHideWhiteDrawable = hideWhiteDrawable;
    }
}
