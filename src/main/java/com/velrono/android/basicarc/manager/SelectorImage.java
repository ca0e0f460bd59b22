package com.velrono.android.basicarc.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.StateSet;
import android.widget.ImageView;

import com.velrono.android.basicarc.util.imageloader.ImageJob;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;
import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.implement.ImageListener;
import com.velrono.android.basicarc.util.imageloader.model.ImageError;

/**
 * The icon of a tab or entry with a normal and a selected picture: shows the one that matches the
 * view's selected state, each time the state changes, with the bundled icon until the picture has
 * loaded (or when there is no picture). Both pictures are fetched on the first display. A picture
 * named by a file:///android_res/ URL is one of the app's own drawables (the bundled icon resolved
 * from it): it is shown from there and never fetched.
 */
public class SelectorImage {

    private static final String BUNDLED_URL_PREFIX = "file:///android_res/";
    private static final int[] STATE_SELECTED = {android.R.attr.state_selected};

    private final Context mContext;
    private final ImageView mImageView;
    private final String mNormalUrl;
    private final String mSelectedUrl;
    private final int mNormalDefaultId;
    private final int mSelectedDefaultId;
    private Drawable mNormal;
    private Drawable mSelected;
    private boolean mFetched;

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
        if (!mFetched) {
            mFetched = true;
            mNormal = bundled(mNormalDefaultId);
            mSelected = bundled(mSelectedDefaultId);
            fetch(mNormalUrl, false);
            fetch(mSelectedUrl, true);
        }
        show();
    }

    private Drawable bundled(int id) {
        return id > 0 ? mContext.getResources().getDrawable(id) : null;
    }

    private void fetch(String url, final boolean selected) {
        if (TextUtils.isEmpty(url) || url.startsWith(BUNDLED_URL_PREFIX)) {
            return;
        }
        ImageUtil.with(mContext).loadImage(url, new ImageListener() {
            @Override
            public void onStart(ImageJob task) {
            }

            @Override
            public void onSuccess(ImageData<?> result, ImageJob task, boolean isFromMemory) {
                Drawable drawable = result == null ? null : result.getDrawable();
                if (drawable == null) {
                    return;
                }
                if (selected) {
                    mSelected = drawable;
                } else {
                    mNormal = drawable;
                }
                show();
            }

            @Override
            public void onError(ImageError error, ImageJob task) {
            }
        });
    }

    /**
     * A state list of the two pictures, so the view itself switches them as its selected state
     * changes; without any picture the view keeps what it shows.
     */
    private void show() {
        if (mNormal == null && mSelected == null) {
            return;
        }
        StateListDrawable drawable = new StateListDrawable();
        if (mSelected != null) {
            drawable.addState(STATE_SELECTED, mSelected);
        }
        if (mNormal != null) {
            drawable.addState(StateSet.WILD_CARD, mNormal);
        }
        mImageView.setImageDrawable(drawable);
    }
}
