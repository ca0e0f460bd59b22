package com.velrono.android.module.ad;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.velrono.android.module.ad.model.bean.AdGroup;

/**
 * The view of one AdGroup. Images are requested through the callback, and only while the view is
 * visible in the window.
 */
public interface AdGroupView {
    Rect getBounds();

    void updateAdGroup(AdGroup adGroup);

    void updateAdGroupImage(AdGroup adGroup);

    void destroyView();

    void setCallback(AdGroupViewCallback callback);

    void setPlaceholder(Drawable placeHolder);

    void setVisibleInWindow(boolean visible);

    void displayImage();
}
