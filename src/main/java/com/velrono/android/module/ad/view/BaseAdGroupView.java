/*
 * Abstract base for ad group views: a RelativeLayout that stacks a stretched background ImageView
 * under a container layout, into which subclasses put content through the getContentView and
 * initContentView hooks run from init during construction. updateAdGroup stores the group and
 * picks up its design width. updateAdGroupImage refreshes the data and click listeners of frame
 * views already in mViewCache, then loads images only if the view has been marked visible in
 * window. Margin values are design units that are scaled to screen pixels against mAreaWidth.
 * Image loading and clearing go to AdGroupViewHelper together with the current callback.
 */
package com.velrono.android.module.ad.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.lib.R;
import com.velrono.android.module.ad.AdGroupView;
import com.velrono.android.module.ad.AdGroupViewCallback;
import com.velrono.android.module.ad.AdGroupViewHelper;
import com.velrono.android.module.ad.IImage;
import com.velrono.android.module.ad.controller.AdViewCache;
import com.velrono.android.module.ad.model.bean.AdFrame;
import com.velrono.android.module.ad.model.bean.AdGroup;

import java.util.ArrayList;
import java.util.List;

abstract public class BaseAdGroupView extends RelativeLayout implements AdGroupView {

    /**
     * Fully opaque ARGB color for the one-pixel separator lines added by drawLines.
     */
    public final static int COLOR_LINE = 0xFFDBDBDB;  //分割线颜色

    private RelativeLayout rootLayout;
    private ImageView mBgImageView;

    protected Drawable mPlaceHolder;
    protected AdGroup mAdGroup;
    protected List<AdFrameView> mItemViewList = new ArrayList<AdFrameView>();
    /**
     * Frame views keyed by frame id; updateData reaches frame views only through this cache, so a
     * view that was never put here is never refreshed.
     */
    protected AdViewCache<IImage> mViewCache = new AdViewCache<IImage>();
    private TextView mDebugTextView = null;
    /**
     * Reused by every getBounds call, so a caller that keeps the returned Rect sees it change on
     * the next call.
     */
    private Rect mBounds = new Rect();

    /**
     * Design width that margin values are measured against; it starts at 720 and is replaced only
     * by a positive area width from a group.
     */
    protected int mAreaWidth = 720;
    protected AdGroupViewCallback mGroupViewCallback = null;

    private View mLineTop;
    private View mLineBottom;

    /**
     * Gates image loading; it is set only through setVisibleInWindow.
     */
    private boolean mVisibleInWindow;

    public BaseAdGroupView(Context context) {
        this(context, null);
    }

    public BaseAdGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init runs inside the constructor, so a subclass override of getContentView or
        // initContentView runs before that subclass's own field initializers have been applied.
        init();
    }

    protected RelativeLayout getRootLayout() {
        return rootLayout;
    }

    protected void init() {
        // Added first so that it draws beneath the container; its top and bottom rules bind it to
        // the container, so the background follows the container's height.
        mBgImageView = new ImageView(getContext());
        mBgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams bgLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bgLp.addRule(RelativeLayout.ALIGN_TOP, R.id.container);
        bgLp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.container);
        addView(mBgImageView, bgLp);

        rootLayout = new RelativeLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // This id is what the background's ALIGN_TOP and ALIGN_BOTTOM rules refer to, so it must
        // stay in place for the background to track the container.
        rootLayout.setId(R.id.container);
        addView(rootLayout, layoutParams);
        // The base getContentView returns null, so initContentView receives null unless a subclass
        // overrides the first hook.
        initContentView(getContentView(rootLayout));
    }

    protected View getContentView(ViewGroup parent) {
        return null;
    }

    protected void initContentView(View contentView) {

    }

    /**
     * A zero or negative area width keeps the previous value, which may come from an earlier group
     * rather than the 720 default.
     */
    protected void processAreaProperties(AdGroup adGroup) {
        if (adGroup == null) {
            return;
        }
        if (adGroup.getArea_width() > 0) {
            mAreaWidth = adGroup.getArea_width();
        }
    }

    /**
     * Only top and bottom padding come from the margin; left and right stay 0. A margin of exactly
     * 1 gives no padding, because getPixelReal maps values of 1 or less to 0, and drawLines uses
     * that value for a line.
     */
    protected void setMargin() {
        if (mAdGroup == null) {
            return;
        }
        AdGroup.Margin margin = mAdGroup.getMargin();
        int topPixelReal = 0;
        int bottomPixelReal = 0;
        if (margin != null) {
            topPixelReal = getPixelReal(margin.getTop(), mAreaWidth);
            bottomPixelReal = getPixelReal(margin.getBottom(), mAreaWidth);
        }
        int leftPixelReal = 0;
        int rightPixelReal = 0;
        rootLayout.setPadding(leftPixelReal, topPixelReal, rightPixelReal, bottomPixelReal);
    }

    /**
     * Scales a design value to screen pixels. For example, value 20, a screen width of 1080 and an
     * area width of 720 give 20 * 1080 / 720 = 30. An area width of 0 falls back to 720; without
     * that, the double division would give Infinity and the int cast would give Integer.MAX_VALUE.
     */
    public static int getPixelReal(double value, int area_width) {
        if (value <= 1) {
            return 0;
        }
        if (area_width == 0) {
            area_width = 720;
        }
        return (int) (value * VelronoApplication.SCREEN_WIDTH / area_width);
    }

    protected void setOnViewClickListener(View view, final AdFrame adFrame) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback and mAdGroup are read at click time, so a later setCallback or a
                // group update changes what a listener registered earlier reports.
                if (mGroupViewCallback != null) {
                    mGroupViewCallback.onAdFrameClicked(mAdGroup, adFrame);
                }
            }
        });
    }

    @Override
    public Rect getBounds() {
        // Coordinates come from the last layout and are relative to the parent.
        mBounds.set(getLeft(), getTop(), getRight(), getBottom());
        return mBounds;
    }

    @Override
    public void updateAdGroup(AdGroup adGroup) {
        // Loads no images and refreshes no views. A null group is stored, but
        // processAreaProperties ignores it.
        mAdGroup = adGroup;
        processAreaProperties(adGroup);
    }

    /**
     * Null frames and frames with no cached view are skipped. The cast to View requires every
     * cache entry to be a View.
     */
    protected void updateData(@NonNull AdGroup adGroup) {
        List<AdFrame> adFrames = adGroup.getFrames();
        if (adFrames == null) {
            return;
        }
        for (AdFrame adFrame : adFrames) {
            IImage view;
            if (adFrame == null) {
                continue;
            }
            view = mViewCache.getViewById(adFrame.getId());
            if (view == null) {
                continue;
            }
            view.updateDataOnly(adFrame);
            setOnViewClickListener((View) view, adFrame);
        }
    }

    @Override
    public void updateAdGroupImage(AdGroup adGroup) {
        // Stored even when null, so a later displayImage call returns without doing anything.
        mAdGroup = adGroup;
        if (adGroup == null) {
            return;
        }
        updateData(mAdGroup);
        // While the view is not visible, loading waits for displayImage to be called after
        // setVisibleInWindow(true).
        if (mVisibleInWindow) {
            onDisplayImage();
        }
    }

    protected void onDisplayImage() {
        if (mAdGroup == null) {
            return;
        }
        ImageBean bgImage = mAdGroup.getBgImg();
        // A missing or empty URL clears the background, so an image from a previous group does not
        // remain.
        if (bgImage == null || TextUtils.isEmpty(bgImage.getUrl())) {
            clearImage(mBgImageView);
        } else {
            requestImage(mBgImageView, mAdGroup, null, bgImage.getUrl(), mPlaceHolder);
        }
    }

    protected void drawLines(AdGroup.Margin margin) {
        // Lines from an earlier call are removed first, so repeated calls never stack extra lines.
        if (mLineTop != null) {
            rootLayout.removeView(mLineTop);
            mLineTop = null;
        }
        if (mLineBottom != null) {
            rootLayout.removeView(mLineBottom);
            mLineBottom = null;
        }
        if (margin == null) {
            return;
        }
        // A margin value of exactly 1 means a one-pixel line. The top line has no rule, so it sits
        // at the top of rootLayout.
        if (margin.getTop() == 1) {
            View topLine = new View(getContext());
            topLine.setBackgroundColor(COLOR_LINE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, 1);
            rootLayout.addView(topLine, layoutParams);
            mLineTop = topLine;
        }
        if (margin.getBottom() == 1) {
            View bottomLine = new View(getContext());
            bottomLine.setBackgroundColor(COLOR_LINE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, 1);
            layoutParams.addRule(ALIGN_PARENT_BOTTOM);
            rootLayout.addView(bottomLine, layoutParams);
            mLineBottom = bottomLine;
        }
    }

    protected void requestImage(ImageView imageView, AdGroup frameGroup, AdFrame adFrame, String path, Drawable placeHolder) {
        AdGroupViewHelper.requestImage(imageView, mGroupViewCallback, frameGroup, adFrame, path, placeHolder);
    }

    protected void clearImage(ImageView imageView) {
        AdGroupViewHelper.clearImage(imageView);
    }

    @Override
    public void destroyView() {
    }

    @Override
    public void setCallback(AdGroupViewCallback callback) {
        mGroupViewCallback = callback;
    }

    @Override
    public void setPlaceholder(Drawable placeHolder) {
        this.mPlaceHolder = placeHolder;
    }

    @Override
    public void setVisibleInWindow(boolean visible) {
        // Only records the flag; call displayImage afterwards to load images that were deferred.
        this.mVisibleInWindow = visible;
    }

    @Override
    public void displayImage() {
        if (this.mVisibleInWindow) {
            onDisplayImage();
        }

    }
}
