/*
 * Builds one ad cell from an AdFrame: a main picture, a background, a corner image, a title shown
 * as an image or as text, a subtitle, a tag line and an optional countdown. Design sizes are
 * scaled by the ratio of the pixel width passed to updateNewWidthAndHeight to the frame's own cell
 * width. If there is no frame or no positive cell width, they fall back to screen width over area
 * width. updateNewWidthAndHeight must run before updateView, because mWidth starts at 0 and would
 * scale every size to 0. updateView stores the frame that updateImageView later reads.
 */
package com.velrono.android.module.ad.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.ui.view.CountDownView2;
import com.velrono.android.basicarc.ui.view.GradientTextView;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;
import com.velrono.android.module.ad.model.bean.AdFrame;
import com.velrono.android.module.ad.model.bean.AdGroup;
import com.velrono.android.module.ad.model.bean.TitleStyle;

/**
 * <p>
 * 活动图组件, 主图尺寸随单元格宽度缩放
 * </p>
 */
public class AdFrameFlexibleView extends AdFrameView {

    /**
     * Pixel width of the cell as laid out, used as the numerator when converting design units in
     * getPixelRealByWidth.
     */
    private float mWidth = 0;
    private RelativeLayout mMainContainer;
    private ImageView mBackgroundView;

    private ImageView mIvTitle;
    private TextView mTagTextView;


    public AdFrameFlexibleView(Context context) {
        super(context);
    }

    public AdFrameFlexibleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getRootViewLayout() {
        // Inflating with this as the root attaches the layout to this view, so the returned view
        // is this view, and the findViewById calls below search its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_ad_frame_flexible, this);
        mBackgroundView = (ImageView) findViewById(R.id.iv_background);
        mTagTextView = (TextView) findViewById(R.id.tv_tag_txt);
        mMainContainer = (RelativeLayout) findViewById(R.id.main_container);
        mIvTitle = (ImageView) findViewById(R.id.iv_title);

        return view;
    }

    @Override
    public void updateImageView() {
        // Each image comes from the frame stored by updateView. With no stored frame, showImg
        // clears all three images and displayTitle hides both title views.
        showImg(mActivity != null ? mActivity.getTagImg(): null, mIvCorner);
        showImg(mActivity != null ? mActivity.getMainImg(): null, mIvPic);
        showImg(mActivity != null ? mActivity.getBgImg(): null, mBackgroundView);
        displayTitle(mActivity);
    }

    @Override
    public void updateNewWidthAndHeight(AdFrame adBean, int newWidth, int newHeight) {
        // Only the width is kept. The height argument and the frame are ignored.
        mWidth = newWidth;
    }

    @Override
    public void updateView(AdFrame frame) {
        if (frame == null) {
            return;
        }

        mActivity = frame;

        //main pic
        if (frame.getMainImg() != null) {
            ImageBean picBean = frame.getMainImg();
            // Example: cell width 360, mWidth 540 and a picture width of 200 give 200 * 540 / 360
            // = 300 px.
            int pixelWidth = getPixelRealByWidth(picBean.getW());
            int pixelHeight = getPixelRealByWidth(picBean.getH());
            if (pixelWidth > 0 && pixelHeight > 0) {
                mIvPic.setVisibility(VISIBLE);
                RelativeLayout.LayoutParams picLayoutParams = (RelativeLayout.LayoutParams) mIvPic.getLayoutParams();
                RelativeLayout.LayoutParams containerLayoutParams = (RelativeLayout.LayoutParams) mMainContainer.getLayoutParams();
                //不需要根据图片大小，来缩放整个活动图的区域
                if (picBean.getW() < frame.getCellWidth() && picBean.getH() < frame.getCellHeight()) {
                    picLayoutParams.width = pixelWidth;
                    picLayoutParams.height = pixelHeight;
                    // A width of 720 is used when no ad area is set.
                    int areaWidth = mAdArea == null ? 720 : mAdArea.getWidth();
                    // With a 1080 px screen and an area width of 720, the margins become 20 * 1080
                    // / 720 = 30 px on the right and 12 px on the left.
                    picLayoutParams.rightMargin = getPixelReal(20, areaWidth);
                    picLayoutParams.leftMargin = getPixelReal(8, areaWidth);
                    containerLayoutParams.addRule(RelativeLayout.LEFT_OF, mIvPic.getId());
                } else {
                    picLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    picLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    picLayoutParams.rightMargin = 0;
                    picLayoutParams.leftMargin = 0;
                    containerLayoutParams.addRule(RelativeLayout.LEFT_OF, 0);
                }
                // The params objects were changed in place, so they are set again to make the
                // views lay out anew.
                mIvPic.setLayoutParams(picLayoutParams);
                mMainContainer.setLayoutParams(containerLayoutParams);
            } else {
                mIvPic.setVisibility(GONE);
            }
        } else {
            mIvPic.setVisibility(GONE);
        }

        //text
        displayTitle(frame);
        setTextContent(mTvSubtitle, frame.getSubTitle());
        setTextContent(mTagTextView, frame.getTag());

        // These margins, title 20/26, subtitle 20/72 and tag 20/110 in design units, are defaults.
        // They apply only when the matching style has no margin of its own.
        AdGroup.Margin margin = new AdGroup.Margin();
        margin.setLeft(20);
        margin.setTop(26);
        adjustTextStyle(mTvTitle, frame.getTitleStyle(), margin);

        // The title image shares the title text's default margin, so either one lands in the same
        // spot.
        adjustTitleImg(margin, frame.getTitleStyle());

        AdGroup.Margin subTitleMargin = new AdGroup.Margin();
        subTitleMargin.setLeft(20);
        subTitleMargin.setTop(72);
        adjustTextStyle(mTvSubtitle, frame.getSubtitleStyle(), subTitleMargin);

        AdGroup.Margin tagMargin = new AdGroup.Margin();
        tagMargin.setLeft(20);
        tagMargin.setTop(110);
        adjustTextStyle(mTagTextView, frame.getTagStyle(), tagMargin);
        showCountDown(frame);
        //圆角矩形
        drawCorners(frame.getCorner());
        //内描边
        showBorderLines(frame.getSideline());
    }

    /**
     * A margin from the style replaces the default margin. A null style keeps the default.
     */
    private void adjustTitleImg(AdGroup.Margin margin, TitleStyle style) {
        AdGroup.Margin tagMargin = margin;
        if (style != null && style.getMargin() != null) {
            tagMargin = style.getMargin();
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvTitle.getLayoutParams();
        adjustMargin(layoutParams, tagMargin);
    }

    /**
     * A valid title image wins over title text. At most one of the two views is visible, and none
     * is when the frame has neither.
     */
    private void displayTitle(AdFrame frame) {
        if (frame == null) {
            mIvTitle.setVisibility(GONE);
            mTvTitle.setVisibility(GONE);
            return;
        }
        ImageBean titleImgBean = frame.getTitleImg();
        if (isTitleImgValid(titleImgBean)) {
            mIvTitle.setVisibility(VISIBLE);
            mTvTitle.setVisibility(GONE);
            // Unlike showImg, the frame itself is passed with this request.
            requestImage(mIvTitle, mAdGroup, frame, titleImgBean.getUrl(), mPlaceholder);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvTitle.getLayoutParams();
            layoutParams.width = getPixelRealByWidth(titleImgBean.getW());
            // The height keeps the image's aspect ratio. Example: width 300 px and a 200x50 bean
            // give 300 * 50 / 200 = 75. getW is positive here because of isTitleImgValid, and
            // integer division truncates.
            layoutParams.height = layoutParams.width * titleImgBean.getH() / titleImgBean.getW();
            mIvTitle.setLayoutParams(layoutParams);
        } else if (!TextUtils.isEmpty(frame.getTitle())) {
            // Clearing first stops a reused view from keeping an earlier frame's title image.
            clearImage(mIvTitle);
            mIvTitle.setVisibility(GONE);
            mTvTitle.setVisibility(VISIBLE);
            setTextContent(mTvTitle, frame.getTitle());
        } else {
            clearImage(mIvTitle);
            mIvTitle.setVisibility(GONE);
            mTvTitle.setVisibility(GONE);
        }
    }

    /**
     * A URL and a positive width and height are all required, which also keeps the height division
     * above safe from zero.
     */
    private boolean isTitleImgValid(ImageBean titleImgBean) {
        return titleImgBean != null &&
                !TextUtils.isEmpty(titleImgBean.getUrl()) &&
                titleImgBean.getH() > 0 &&
                titleImgBean.getW() > 0;
    }

    /**
     * Null or empty text hides the view instead of showing a blank line.
     */
    private void setTextContent(TextView tagTextView, String tag) {
        if (!TextUtils.isEmpty(tag)) {
            tagTextView.setVisibility(VISIBLE);
            tagTextView.setText(tag);
        } else {
            tagTextView.setVisibility(GONE);
        }
    }

    /**
     * Colour, gradient and background are changed only for a GradientTextView with a non-null
     * style. Alignment, font and margin are applied in every case.
     */
    private void adjustTextStyle(TextView textView, TitleStyle subTitleStyle, AdGroup.Margin subTitleMargin) {
        if (subTitleStyle != null && textView instanceof GradientTextView) {
            GradientTextView gradientTextView = (GradientTextView) textView;
            int[] colorInt = getColors(subTitleStyle.getGradientColor());
            // Fewer than two gradient colours removes any gradient and falls back to the single
            // colour, if one is given.
            if (colorInt == null || colorInt.length < 2) {
                gradientTextView.clearGradientColor();
                String color = subTitleStyle.getColor();
                if (!TextUtils.isEmpty(color)) {
                    textView.setTextColor(Utils.parseColor(color, "ff"));
                }
            } else {
                gradientTextView.setGradientColor(colorInt[0], colorInt[1]);
            }

            // An empty background colour leaves the current background as it is. A colour that
            // fails to parse sets it transparent.
            if (!TextUtils.isEmpty(subTitleStyle.getBgColor())) {
                int[] bgColorInt = getColors(subTitleStyle.getBgColor());
                if (bgColorInt != null) {
                    int areaWidth = mAdArea == null ? 720 : mAdArea.getWidth();
                    gradientTextView.setGradientBackgroundColor(bgColorInt, getCorners(subTitleStyle.getCorner(), ",", areaWidth));
                } else {
                    gradientTextView.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }
        // With no style, the text aligns to the parent's left edge.
        int alignment = subTitleStyle == null ? RelativeLayout.ALIGN_PARENT_LEFT : subTitleStyle.getAlignment();
        adjustAlignment(alignment, textView);
        adjustFont(subTitleStyle == null ? null : subTitleStyle.getFont(), textView);
        AdGroup.Margin tagMargin = subTitleMargin;
        if (subTitleStyle != null && subTitleStyle.getMargin() != null) {
            tagMargin = subTitleStyle.getMargin();
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        adjustMargin(layoutParams, tagMargin);
    }

    /**
     * A null view is skipped. A bean without a URL clears the view so no old image remains.
     */
    private void showImg(ImageBean imageBean, ImageView imageView) {
        if (imageView != null) {
            if (imageBean != null && !TextUtils.isEmpty(imageBean.getUrl())) {
                requestImage(imageView, mAdGroup, null, imageBean.getUrl(), mPlaceholder);
            } else {
                clearImage(imageView);
            }
        }
    }

    private void showCountDown(AdFrame activity) {
        // The countdown shows only when the frame marks it valid and its end time, in seconds, is
        // still in the future.
        if (activity.isCountDownValid() && activity.getCountDown() - VelronoUtils.getCurrentTimeSeconds() > 0) {
            // The view is created once and added to the main container. Later calls reuse it, and
            // the listener hides it when the count ends.
            if (mCountDownView == null) {
                mCountDownView = new CountDownView2(getContext());
                RelativeLayout.LayoutParams countDownLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mMainContainer.addView(mCountDownView, countDownLayoutParams);
                mCountDownView.setCountDownListener(new CountDownView2.CountDownListener() {
                    @Override
                    public void onFinish() {
                        mCountDownView.setVisibility(View.GONE);
                    }
                });
            }
            mCountDownView.setVisibility(VISIBLE);
            AdGroup.Margin margin = activity.getCountDownMargin();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCountDownView.getLayoutParams();
            // The margin comes from the frame itself, not from a default.
            adjustMargin(layoutParams, margin);

            mCountDownView.updateView(activity.getCountDown(), activity.getCountDownType());
        } else if (mCountDownView != null) {
            // An existing countdown is hidden, not removed, so it can be shown again for a later
            // frame.
            mCountDownView.setVisibility(View.GONE);
        }
    }

    /**
     * Scales by cell width when there is a frame with a positive cell width. Otherwise it uses the
     * screen-based getPixelReal.
     */
    private int getPixelRealByWidth(double value) {
        if (mActivity != null && mActivity.getCellWidth() > 0) {
            return (int) (value * mWidth / mActivity.getCellWidth());
        }
        int areaWidth = mAdArea == null ? 720 : mAdArea.getWidth();
        return getPixelReal(value, areaWidth);
    }

    /**
     * An area width of 0 is treated as 720. Example: value 8, screen width 1080 and area width 720
     * give 8 * 1080 / 720 = 12 px, truncated to an int.
     */
    public static int getPixelReal(double value, int areaWidth) {
        if (areaWidth == 0) {
            areaWidth = 720;
        }
        return (int)( value * VelronoApplication.SCREEN_WIDTH / areaWidth);
    }

}
