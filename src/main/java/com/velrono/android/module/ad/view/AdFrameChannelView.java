/*
 * Shows a channel tile with a main icon, a title and a background image inflated from
 * ad_channel_item. updateView stores the frame in mActivity, sets the title and applies its
 * TitleStyle. updateImageView requests or clears both images from that frame's URLs. onMeasure
 * sizes the icon from the measured height and the image's aspect ratio before the parent measures.
 */
package com.velrono.android.module.ad.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.ui.view.GradientTextView;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;
import com.velrono.android.module.ad.model.bean.AdFrame;
import com.velrono.android.module.ad.model.bean.AdGroup;
import com.velrono.android.module.ad.model.bean.TitleStyle;

/**
 * N.B. the class represents A CHANNEL NOT AN AdFrame
 * 频道View样式，主图 + Title + 背景图
 *
 */
public class AdFrameChannelView extends AdFrameView {

    private ImageView mIvBg;

    public AdFrameChannelView(Context context) {
        super(context);
    }

    public AdFrameChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initLayout() {
        // Inflated with this as root, so the layout's views attach directly. mIvPic and mTvTitle
        // are inherited fields filled here.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.ad_channel_item, this);
        mIvPic = (ImageView) root.findViewById(R.id.iv_icon);
        mTvTitle = (TextView) root.findViewById(R.id.tv_title);
        mIvBg = (ImageView) root.findViewById(R.id.iv_bg);
    }

    @Override
    public void updateImageView() {
        // Each image is requested only when it has a non-empty URL; otherwise it is cleared so an
        // earlier frame's image does not stay.
        if (mIvPic != null) {
            if (mActivity != null && mActivity.getMainImg() != null && !TextUtils.isEmpty(mActivity.getMainImg().getUrl())) {
                requestImage(mIvPic, mAdGroup, mActivity, mActivity.getMainImg().getUrl(), mPlaceholder);
            } else {
                clearImage(mIvPic);
            }
        }

        if (mIvBg != null) {
            if (mActivity != null && mActivity.getBgImg() != null && !TextUtils.isEmpty(mActivity.getBgImg().getUrl())) {
                requestImage(mIvBg, mAdGroup, mActivity, mActivity.getBgImg().getUrl(), mPlaceholder);
            } else {
                clearImage(mIvBg);
            }
        }
    }

    @Override
    public void updateView(AdFrame adFrame) {
        // 我们将实体命名为了 AdFrame, 实际上它是 Channel
        if (adFrame == null) {
            return;
        }
        mActivity = adFrame;

        if (!TextUtils.isEmpty(adFrame.getTitle())) {
            mTvTitle.setText(adFrame.getTitle());
        } else {
            // Explicitly setting empty text removes an earlier title.
            mTvTitle.setText("");
        }

        // Used only when the style has no margin. Only left and bottom are set here.
        AdGroup.Margin defaultMargin = new AdGroup.Margin();
        defaultMargin.setLeft(0);
        defaultMargin.setBottom(10);
        adjustTextStyle(mTvTitle, adFrame.getTitleStyle(), defaultMargin);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // vWidth scales the constants by SCREEN_WIDTH/720. For example, at width 1080, vWidth is
        // 1.5 and top is 15, so a measured height of 200 gives targetHeight = (int)(200 - 15 -
        // 64.5) = 120.
        if (mActivity != null) {

            ImageBean img = mActivity.getMainImg();
            if (img != null) {
                int viewHeight = MeasureSpec.getSize(heightMeasureSpec);
                float vWidth = VelronoApplication.SCREEN_WIDTH / 720f;
                int top = (int) (10 * vWidth);

                int targetHeight = (int) (viewHeight - top - 43 * vWidth);
                int targetWidth = targetHeight;

                int width = img.getW();
                int height = img.getH();
                // Width follows the image's aspect ratio, so 200x100 with targetHeight 120 gives
                // 240. When the height is 0 the icon stays square.
                if (height > 0) {
                    targetWidth = width * targetHeight / height;
                }

                if (mIvPic != null) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mIvPic.getLayoutParams();
                    if (lp != null) {
                        lp.topMargin = top;
                        lp.width = targetWidth;
                        lp.height = targetHeight;

                        // Params are set before super.onMeasure so that this measure pass already
                        // uses them.
                        mIvPic.setLayoutParams(lp);
                    }
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void adjustTextStyle(TextView view, TitleStyle titleStyle, AdGroup.Margin defaultMargin) {
        // Color and background apply only to GradientTextView; font, alignment and margin apply to
        // any TextView.
        if (titleStyle != null && view instanceof GradientTextView) {
            GradientTextView v = (GradientTextView)view;
            int[] gradientColor = getColors(titleStyle.getGradientColor());
            // With fewer than two parsed colors the gradient is dropped, and the plain color is
            // used if one is given.
            if (gradientColor == null || gradientColor.length < 2){
                v.clearGradientColor();
                String colorStr = titleStyle.getColor();
                if (!TextUtils.isEmpty(colorStr)){
                    view.setTextColor(Utils.parseColor(colorStr, "ff"));
                }
            } else {
                v.setGradientColor(gradientColor[0], gradientColor[1]);
            }
            if (!TextUtils.isEmpty(titleStyle.getBgColor())) {
                int[] bgColor = getColors(titleStyle.getBgColor());
                if (bgColor != null) {
                    // Corners are resolved against the area width, or 720 when there is no area.
                    int adWidth = mAdArea == null ? 720 : mAdArea.getWidth();
                    v.setGradientBackgroundColor(bgColor, getCorners(titleStyle.getCorner(), ",", adWidth));
                } else {
                    // A background color that fails to parse leaves a transparent background.
                    v.setBackgroundColor(0);
                }
            }
        }

        adjustFont(titleStyle == null ? null : titleStyle.getFont(), view);

        // Alignment is 1 when there is no style. Alignment and margin go to mTvTitle, which is the
        // view passed in from updateView.
        int align = (titleStyle != null ? titleStyle.getAlignment() : 1);
        adjustAlignment(align, mTvTitle);

        AdGroup.Margin margin = (titleStyle != null && titleStyle.getMargin() != null) ? titleStyle.getMargin() : defaultMargin;
        adjustMargin((RelativeLayout.LayoutParams) mTvTitle.getLayoutParams(), margin);

    }
}
