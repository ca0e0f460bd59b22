package com.velrono.android.module.ad;

import android.graphics.drawable.Drawable;

import com.velrono.android.module.ad.model.bean.AdFrame;
import com.velrono.android.module.ad.model.bean.AdGroup;

/**
 * What an AdGroupView asks of its host: images, and the display and click events of its groups
 * and frames.
 */
public interface AdGroupViewCallback {

    void onAdFrameDisplay(AdGroup adGroup, AdFrame adFrame);

    void onAdGroupDisplay(AdGroup adGroup);

    void onRequestDrawable(AdGroup adGroup, AdFrame adFrame, String url, DrawableRequestCallback callback);

    void onAdFrameClicked(AdGroup adGroup, AdFrame adFrame);

    interface DrawableRequestCallback {
        void onRequestDrawableCompleted(DrawableRequestResult result);

        void onRequestDrawableFailed(String failedInfo, DrawableRequestResult result);
    }

    /**
     * The answer to one image request: the url asked for, whom it was for, and the image.
     */
    class DrawableRequestResult {
        public String url;
        public AdGroup adGroup;
        public AdFrame adFrame;
        public Drawable drawable;
    }
}
