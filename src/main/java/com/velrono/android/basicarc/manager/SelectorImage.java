package com.velrono.android.basicarc.manager;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.velrono.android.basicarc.util.imageloader.ImageUtil;

/**
 * The icon of a tab or entry with a normal and a selected picture: shows the one that matches the
 * view's selected state, with the bundled icon until the picture has loaded (or when there is no
 * picture). A picture named by a file:///android_res/ URL is one of the app's own drawables (the
 * bundled icon resolved from it): it is shown from there and never fetched.
 */
public class SelectorImage {

    private static final String BUNDLED_URL_PREFIX = "file:///android_res/";

    private final Context mContext;
    private final ImageView mImageView;
    private final String mNormalUrl;
    private final String mSelectedUrl;
    private final int mNormalDefaultId;
    private final int mSelectedDefaultId;

    public SelectorImage(Context context, ImageView imageView, String normalUrl, String selectedUrl,
                         int normalDefaultId, int selectedDefaultId) {
        mContext = context;
        mImageView = imageView;
        mNormalUrl = normalUrl;
        mSelectedUrl = selectedUrl;
        mNormalDefaultId = normalDefaultId;
        mSelectedDefaultId = selectedDefaultId;
    }

    public void display() {
        if (mImageView == null) {
            return;
        }
        boolean selected = mImageView.isSelected();
        int defaultId = selected ? mSelectedDefaultId : mNormalDefaultId;
        String url = selected ? mSelectedUrl : mNormalUrl;
        if (defaultId != 0) {
            mImageView.setImageResource(defaultId);
        }
        if (!TextUtils.isEmpty(url) && !url.startsWith(BUNDLED_URL_PREFIX)) {
            ImageUtil.with(mContext).displayImage(mImageView, url);
        }
    }
}
