/*
 * Lays out an AdGroup's frames as absolutely positioned AdFrameView children of the root layout.
 * Each frame's design coordinates are scaled by SCREEN_WIDTH / mAreaWidth. Child views come from a
 * ViewRecycler: when the frame count is unchanged, active views go back to the cache for reuse,
 * and otherwise the recycler is cleared. Images are not loaded while binding; onDisplayImage later
 * walks the children and asks each AdFrameView to load its images.
 */
package com.velrono.android.module.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.EntryLayoutBean;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.ad.AdInnerViewFactory;
import com.velrono.android.module.ad.ViewRecycler;
import com.velrono.android.module.ad.model.bean.AdFrame;
import com.velrono.android.module.ad.model.bean.AdGroup;

import java.util.List;

public class AdGroupCoordinateView extends BaseAdGroupView {

    private static final String TAG = "AdGroupCoordinateView";

    /**
     * Pools child views by kind: 1 for limited frames and 2 for all others.
     */
    private ViewRecycler mViewRecycler;

    public AdGroupCoordinateView(Context context) {
        this(context, null);
    }

    public AdGroupCoordinateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewRecycler = new ViewRecycler(new AdInnerViewFactory(context));
    }

    @Override
    public void updateAdGroup(AdGroup group) {
        // A null group or one equal to the current group skips the whole rebuild.
        if(group == null || group.equals(mAdGroup)) {
            return;
        }
        // Both counts are read before super.updateAdGroup replaces mAdGroup.
        int preAdGroupFrameCount = 0;
        if(mAdGroup != null && mAdGroup.getFrames() != null) {
            preAdGroupFrameCount = mAdGroup.getFrames().size();
        }
        int newAdGroupFrameCount = 0;
        if(group.getFrames() != null) {
            newAdGroupFrameCount = group.getFrames().size();
        }
        super.updateAdGroup(group);

        this.getRootLayout().removeAllViews();

        if(preAdGroupFrameCount != newAdGroupFrameCount) {
            VelronoLog.d(TAG, "updateAdGroup: frame count does not match, clear recycler, "
                    + "preAdGroupFrameCount = " + preAdGroupFrameCount + ", newAdGroupFrameCount = " + newAdGroupFrameCount);
            mViewRecycler.clear();
        } else {
            mViewRecycler.pushActiveToCache();
        }

        List<AdFrame> frames = group.getFrames();
        if (frames == null) {
            return;
        }
        this.setMargin();
        // Example: SCREEN_WIDTH 1080 and mAreaWidth 750 give 1.44, so a frame quadruple of (10,
        // 20, 375, 200) becomes left 14, top 29, width 540 and height 288.
        final float ratio = 1.0f * VelronoApplication.SCREEN_WIDTH / mAreaWidth;
        for (int i = 0; i < frames.size(); i++) {
            AdFrame data = frames.get(i);
            // Frames without a positive cell size get no view, no callback and no cache entry.
            if (data == null || data.getCellWidth() <= 0 || data.getCellHeight() <= 0) {
                continue;
            }
            // view type 1: limited frame, 2: regular frame
            AdFrameView view;
            if (AdFrameView.VIEW_TYPE_LIMITED.equals(data.getType())) {
                // The cast assumes the factory returns AdFrameView for both kinds; the limited
                // branch below also casts to AdFrameLimitedView.
                view = (AdFrameView) mViewRecycler.populate(1);
            } else {
                view = (AdFrameView) mViewRecycler.populate(2);
            }
            // The group must be set before binding because updateView reads its style to decide on
            // the countdown.
            view.setAdGroup(mAdGroup);
            view.setGroupViewCallback(mGroupViewCallback);
            setOnViewClickListener(view, data);

            float[] frame = EntryLayoutBean.getFloatQuadruple(data.getFrame());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Math.round(frame[2] * ratio), Math.round(frame[3] * ratio));
            lp.leftMargin = Math.round(frame[0] * ratio);
            lp.topMargin = Math.round(frame[1] * ratio);
            getRootLayout().addView(view, lp);

            int left = Utils.dip2px(getContext(), 13);
            int top = Utils.dip2px(getContext(), 12);
            // The today-new and default branches apply the same padding: 12dp top and 13dp left.
            if (AdFrameView.VIEW_TYPE_TODAYNEW.equals(data.getType())) {
                view.setUiStyle(top, left);
            } else if (AdFrameView.VIEW_TYPE_LIMITED.equals(data.getType())) {
                ((AdFrameLimitedView) view).setUiStyle(Utils.dip2px(getContext(), 11), Utils.dip2px(getContext(), 22), Utils.dip2px(getContext(), 12), Utils.dip2px(getContext(), 9));
            } else {
                view.setUiStyle(top, left);
            }
            // Passes the scaled pixel size so that subclasses can size themselves before the data
            // is bound.
            view.updateViewWithWidthAndHeight(data, lp.width, lp.height);
            if (mGroupViewCallback != null) {
                mGroupViewCallback.onAdFrameDisplay(group, data);
            }

            // cache views
            mViewCache.putCache(data.getId(), view);
        }

        // Drawn once after all children are placed.
        drawLines(mAdGroup.getMargin());
    }

    @Override
    protected void onDisplayImage() {
        super.onDisplayImage();
        // display images
        for(int i = 0; i < this.getRootLayout().getChildCount(); i++) {
            View view = this.getRootLayout().getChildAt(i);
            if(view instanceof AdFrameView) {
                ((AdFrameView) view).updateImageView();
            }
        }
    }
}
