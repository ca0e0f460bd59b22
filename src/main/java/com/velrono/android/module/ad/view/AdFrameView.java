/*
 * Renders one ad frame as a rounded relative layout. The constructor inflates an item layout into
 * this view and caches its children. updateView then fills in the title, the subtitle, an optional
 * countdown, the corner radii and the border lines from an AdFrame. Images are loaded separately
 * by updateImageView, which reads the frame stored by updateView or updateDataOnly, so the data
 * has to be set before images are requested. The group style decides whether a countdown may
 * appear. When an area width is present it replaces the 720 design width that server sizes are
 * scaled from to VelronoApplication.SCREEN_WIDTH.
 */
package com.velrono.android.module.ad.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.ui.view.CountDownView2;
import com.velrono.android.basicarc.ui.view.MaskCornerView;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;
import com.velrono.android.module.ad.AdGroupViewCallback;
import com.velrono.android.module.ad.AdGroupViewHelper;
import com.velrono.android.module.ad.IImage;
import com.velrono.android.module.ad.model.bean.AdArea;
import com.velrono.android.module.ad.model.bean.AdFrame;
import com.velrono.android.module.ad.model.bean.AdGroup;
import com.velrono.android.module.ad.model.bean.AdTitleFont;

public class AdFrameView extends RoundRelativeLayout implements IImage {

    /**
     * Matched against AdFrame.getType() when a group view picks a view kind and applies padding.
     */
    public static final String VIEW_TYPE_TODAYNEW = "1";
    public static final String VIEW_TYPE_LIMITED = "5";

    /**
     * Fallback design width used when no positive area width is known; server pixel values are
     * scaled by SCREEN_WIDTH / this width.
     */
    protected static final int DEFAULT_SCREEN_WIDTH = 720;
    protected ImageView mIvCorner, mIvPic;
    protected TextView mTvTitle, mTvSubtitle;
    protected MaskCornerView mMaskLT, mMaskLB, mMaskRB, mMaskRT;
    protected View mLineTop, mLineLeft, mLineBottom, mLineRight;
    protected AdArea mAdArea;
    /**
     * Holds the frame currently bound to this view; updateImageView reads image URLs from it.
     */
    protected AdFrame mActivity;
    protected AdGroup mAdGroup;
    /**
     * Passed through to every image request; it may stay null.
     */
    protected AdGroupViewCallback mGroupViewCallback = null;
    protected CountDownView2 mCountDownView;
    /**
     * The same placeholder is used for both the corner image and the main image.
     */
    protected Drawable mPlaceholder = null;
    private RelativeLayout mInfoLayout;

    public AdFrameView(Context context) {
        this(context, null);
    }

    /**
     * initLayout runs inside the constructor, so an overriding getRootViewLayout runs before the
     * subclass's own field initializers.
     */
    public AdFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    protected View getRootViewLayout() {
        // The layout is attached to this view, so the returned root is this view itself and the
        // lookups in initLayout search its new children.
        return LayoutInflater.from(getContext()).inflate(R.layout.sf_entrance_item, this);
    }

    /**
     * An id missing from an overriding layout leaves its field null; updateView and
     * showBorderLines use the title, subtitle and line views without null checks.
     */
    protected void initLayout() {
        View root = getRootViewLayout();
        mIvPic = root.findViewById(R.id.iv_pic);
        mIvCorner = root.findViewById(R.id.iv_corner);
        mTvTitle = root.findViewById(R.id.tv_title);
        mTvSubtitle = root.findViewById(R.id.tv_subtitle);
        mInfoLayout = root.findViewById(R.id.info_layout);
        mMaskLT = root.findViewById(R.id.mask_lt);
        mMaskLB = root.findViewById(R.id.mask_lb);
        mMaskRB = root.findViewById(R.id.mask_rb);
        mMaskRT = root.findViewById(R.id.mask_rt);
        mLineTop = root.findViewById(R.id.line_top);
        mLineLeft = root.findViewById(R.id.line_left);
        mLineBottom = root.findViewById(R.id.line_bottom);
        mLineRight = root.findViewById(R.id.line_right);
    }

    @Override
    public void updateImageView() {
        // Each image slot is either requested or cleared, so a reused view never keeps the image
        // of an earlier frame.
        if (mIvCorner != null) {
            if (mActivity != null && mActivity.getTagImg() != null
                    && !TextUtils.isEmpty(mActivity.getTagImg().getUrl())) {
                requestImage(mIvCorner, mAdGroup, mActivity, mActivity.getTagImg().getUrl(), mPlaceholder);
            } else {
                clearImage(mIvCorner);
            }
        }
        if (mIvPic != null) {
            if (mActivity != null && mActivity.getMainImg() != null
                    && !TextUtils.isEmpty(mActivity.getMainImg().getUrl())) {
                requestImage(mIvPic, mAdGroup, mActivity, mActivity.getMainImg().getUrl(), mPlaceholder);
            } else {
                clearImage(mIvPic);
            }
        }
    }

    @Override
    public void updateDataOnly(AdFrame data) {
        // Only stores the frame, without touching any views; the next updateImageView call uses
        // it.
        this.mActivity = data;
    }

    public void updateViewWithWidthAndHeight(AdFrame data, int width, int height) {
        // The size hook runs before binding, so subclasses can resize before text and countdown
        // are applied.
        updateNewWidthAndHeight(data, width, height);
        updateView(data);
    }

    public void updateView(AdFrame data) {
        if (data == null) {
            return;
        }
        mActivity = data;
        // Empty values set empty text rather than leaving the old text on a reused view.
        if (!TextUtils.isEmpty(data.getTitle())) {
            mTvTitle.setText(data.getTitle());
        } else {
            mTvTitle.setText("");
        }
        if (!TextUtils.isEmpty(data.getSubTitle())) {
            mTvSubtitle.setText(data.getSubTitle());
        } else {
            mTvSubtitle.setText("");
        }

        String style = null;
        if (mAdGroup != null) {
            style = mAdGroup.getStyle();
        }

        // only these group styles show a countdown
        if ("1000".equals(style) || "2000".equals(style)) {
            // The countdown shows only when the flag is set and the end time is still ahead of
            // VelronoUtils.getCurrentTimeSeconds(). The end time must therefore be in the same unit
            // and clock.
            boolean isCountDownValid = data.isCountDownValid() && data.getCountDown() - VelronoUtils.getCurrentTimeSeconds() > 0;
            if (isCountDownValid) {
                // The countdown view is created once, added to the info layout and kept; later
                // binds only change its visibility and position, and it hides itself when it
                // finishes.
                if (mCountDownView == null) {
                    mCountDownView = new CountDownView2(getContext());
                    final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // Adding it to the RelativeLayout gives it RelativeLayout params, which the
                    // cast in the next block relies on.
                    mInfoLayout.addView(mCountDownView, params);
                    mCountDownView.setCountDownListener(new CountDownView2.CountDownListener() {
                        @Override
                        public void onFinish() {
                            mCountDownView.setVisibility(View.GONE);
                        }
                    });
                }
                mCountDownView.setVisibility(View.VISIBLE);
                // Margins scale half the screen width against a 375 design unit. With SCREEN_WIDTH
                // 1080: 540*75/375 = 108 px when there is a subtitle, 540*40/375 = 57 px with only
                // a title, 0 otherwise, and a left margin of 540*2/375 = 2 px.
                int topMargin = 0;
                if(!TextUtils.isEmpty(data.getSubTitle())) {
                    topMargin = VelronoApplication.SCREEN_WIDTH / 2 * 75 / 375;
                } else if(!TextUtils.isEmpty(data.getTitle())) {
                    topMargin = VelronoApplication.SCREEN_WIDTH / 2 * 40 / 375;
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCountDownView.getLayoutParams();
                params.topMargin = topMargin;
                params.leftMargin = VelronoApplication.SCREEN_WIDTH / 2 * 2 / 375;
                mCountDownView.setLayoutParams(params);
                // Hands over the end time and its type; CountDownView2 does the ticking.
                mCountDownView.updateView(data.getCountDown(), data.getCountDownType());
            } else {
                if (mCountDownView != null) {
                    mCountDownView.setVisibility(View.GONE);
                }
            }
        } else {
            if (mCountDownView != null) {
                mCountDownView.setVisibility(View.GONE);
            }
        }

        // Corners and lines are reapplied on every bind, whatever the countdown state.
        drawCorners(data.getCorner());
        showBorderLines(data.getSideline());
    }

    /**
     * Bit flags: 1 right, 2 bottom, 4 left, 8 top.
     */
    protected void showBorderLines(int lines) {
        // Example: lines = 5 (binary 0101) shows the right and left lines and hides the bottom and
        // top ones.
        if ((lines & 0x01) == 0x01) {
            mLineRight.setVisibility(VISIBLE);
        } else {
            mLineRight.setVisibility(GONE);
        }
        if ((lines & 0x02) == 0x02) {
            mLineBottom.setVisibility(VISIBLE);
        } else {
            mLineBottom.setVisibility(GONE);
        }
        if ((lines & 0x04) == 0x04) {
            mLineLeft.setVisibility(VISIBLE);
        } else {
            mLineLeft.setVisibility(GONE);
        }
        if ((lines & 0x08) == 0x08) {
            mLineTop.setVisibility(VISIBLE);
        } else {
            mLineTop.setVisibility(GONE);
        }
    }

    protected void drawCorners(String corner) {

        // Only a four-part comma list sets radii; an empty string or any other part count resets
        // all four to 0.
        if (!TextUtils.isEmpty(corner)) {
            String[] values = corner.split(",");
            if (values.length == 4) {
                int[] v = new int[4];
                // Example: "20,20,0,0" with no area width and SCREEN_WIDTH 1080 gives 20*1080/720
                // = 30 px for the first two values and 0 for the others.
                int screenWidth = DEFAULT_SCREEN_WIDTH;
                if (mAdArea != null && mAdArea.getWidth() > 0) {
                    screenWidth = mAdArea.getWidth();
                }
                for (int i = 0; i < values.length; i++) {
                    // Multiplying before dividing keeps the integer precision.
                    v[i] = Utils.parseInteger(values[i]) * VelronoApplication.SCREEN_WIDTH / screenWidth;
                }
                setCorner(v[0], v[1], v[2], v[3]);
            } else {
                setCorner(0, 0, 0, 0);
            }
        } else {
            setCorner(0, 0, 0, 0);
        }
    }

    public void setUiStyle(final int paddingTop, final int paddingLeft) {
        setUiStyle(paddingTop, paddingLeft, 0);
    }

    /**
     * A non-positive subtitle margin falls back to 5dp; only the top and left padding change,
     * while the right and bottom padding are kept.
     */
    public void setUiStyle(final int paddingTop, final int paddingLeft, int subTiTleTopMargin) {
        // Returns before touching the subtitle when the layout has no info container.
        if (mInfoLayout == null) {
            return;
        }
        if (subTiTleTopMargin <= 0) {
            subTiTleTopMargin = Utils.dip2px(5);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTvSubtitle.getLayoutParams();
        params.topMargin = subTiTleTopMargin;
        mTvSubtitle.setLayoutParams(params);
        mInfoLayout.setPadding(paddingLeft, paddingTop, mInfoLayout.getPaddingRight(), mInfoLayout.getPaddingBottom());
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        mIvPic.setScaleType(scaleType);
    }

    public void setAdGroup(AdGroup adGroup) {
        this.mAdGroup = adGroup;
    }

    public void setGroupViewCallback(AdGroupViewCallback groupViewCallback) {
        this.mGroupViewCallback = groupViewCallback;
    }

    public void setPlaceholder(Drawable placeholder) {
        this.mPlaceholder = placeholder;
    }

    protected void requestImage(ImageView imageView, AdGroup parent, AdFrame data, String url, Drawable placeholder) {
        AdGroupViewHelper.requestImage(imageView, mGroupViewCallback, parent, data, url, placeholder);
    }

    protected void clearImage(ImageView imageView) {
        AdGroupViewHelper.clearImage(imageView);
    }

    /**
     * The size is scaled from the design width. An area that is present with width 0 still works
     * because getPixelReal substitutes 720. Bit 0 of the style turns fake bold on, and nothing
     * here turns it off again.
     */
    protected void adjustFont(AdTitleFont titleFont, TextView textView) {
        if (titleFont == null) {
            return;
        }
        if (titleFont.getSize() > 0) {
            int width = mAdArea == null ? DEFAULT_SCREEN_WIDTH : mAdArea.getWidth();
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getPixelReal(titleFont.getSize(), width));
        }
        int style = titleFont.getStyle();
        int bold = Utils.getBinaryValue(style, 0);
        if (bold == 1) {
            textView.getPaint().setFakeBoldText(true);
        }
        Utils.getBinaryValue(style, 1);
    }

    /**
     * The three horizontal rules are removed first so the new rule does not combine with one from
     * an earlier bind. A value of 2 aligns right, 1 centres, and any other value aligns left.
     */
    protected void adjustAlignment(int align, TextView textView) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);

        if (align == 2) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (align == 1) {
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
    }

    /**
     * Top takes priority: a positive top zeroes the bottom margin and anchors to the top,
     * otherwise a positive bottom anchors to the bottom, and when both are zero it anchors to the
     * top.
     */
    protected void adjustMargin(RelativeLayout.LayoutParams lp, AdGroup.Margin margin) {
        if (margin == null || lp == null) {
            return;
        }
        int width = mAdArea == null ? DEFAULT_SCREEN_WIDTH : mAdArea.getWidth();
        int left = getPixelReal(margin.getLeft(), width);
        int top = getPixelReal(margin.getTop(), width);
        int right = getPixelReal(margin.getRight(), width);
        int bottom = getPixelReal(margin.getBottom(), width);
        if (top > 0) {
            bottom = 0;
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else if (bottom > 0) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        lp.setMargins(left, top, right, bottom);
    }

    /**
     * Empty hook that subclasses override to react to the frame's pixel size before it is bound.
     */
    protected void updateNewWidthAndHeight(AdFrame data, int width, int height) {

    }

    /**
     * The result is truncated toward zero. Example: pt 24, width 750, SCREEN_WIDTH 1080 gives
     * 24*1080/750 = 34.56, so 34; a width of 0 is treated as 720.
     */
    public static int getPixelReal(double pt, int width) {
        if (width == 0) {
            width = 720;
        }
        return (int) (pt * VelronoApplication.SCREEN_WIDTH / width);
    }

    /**
     * Returns null for an empty value. A value without '-' fills both slots with the same color,
     * while "a-b" yields a start and an end color; a missing part stays 0.
     */
    protected int[] getColors(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        int[] c = new int[]{0, 0};
        if (!color.contains("-")) {
            c[0] = c[1] = Utils.parseColor(color, "ff");
        } else {
            String[] cc = color.split("-");
            if (cc.length >= 1) {
                c[0] = Utils.parseColor(cc[0], "ff");
            }
            if (cc.length >= 2) {
                c[1] = Utils.parseColor(cc[1], "ff");
            }
        }
        return c;
    }

    /**
     * Builds the 8-entry radius array by writing each of up to four values into an x,y pair.
     * splitSign goes to String.split, so it is a regex. Example: "10,20" with "," and width 720 at
     * SCREEN_WIDTH 1080 gives 15,15,30,30,0,0,0,0. An unparsable entry leaves its pair at 0.
     */
    public static float[] getCorners(String tell, @NonNull String splitSign, int screenWidth) {
        float[] floats = new float[8];
        if (TextUtils.isEmpty(tell)) {
            return floats;
        }
        String telv[] = tell.split(splitSign);
        // The loop covers i from 0 to 3 and stops early when there are fewer parts.
        for (int i = 0; i * 2 + 1 < floats.length; i++) {
            if (i >= telv.length) {
                break;
            }
            try {
                floats[i * 2 + 1] = floats[i * 2] = getPixelReal(Float.parseFloat(telv[i]), screenWidth);
            } catch (Exception e) {
                floats[i * 2] = 0;
                floats[i * 2 + 1] = 0;
            }
        }
        return floats;
    }
}
