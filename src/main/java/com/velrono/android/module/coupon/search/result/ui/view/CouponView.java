/*
 * Shows a coupon label as an optional icon plus a text, styled by the velrono_ui_mode value of a
 * style bean. updateCouponView first resets sizes, text size, tags and text background left by an
 * earlier call, then branches on the mode. Each branch sets visibility, colors and sizes. Remote
 * images load asynchronously: onStart stores the job as the target view's tag, and onSuccess
 * applies the result only while that tag is still the same job, so a reset or a newer load
 * discards late results.
 */
package com.velrono.android.module.coupon.search.result.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.util.ImageUtil;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.imageloader.ImageJob;
import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.implement.ImageListener;
import com.velrono.android.basicarc.util.imageloader.model.ImageError;
import com.velrono.android.lib.R;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchProductStyleBean;

/**
 * Shows a coupon as an optional prefix icon plus a text label, styled by the velrono_ui_mode of the
 * style bean.
 */
public class CouponView extends LinearLayout {

    /**
     * Values compared with getVelrono_ui_mode in updateCouponView; modes 0 to 2 hide both views.
     */
    public static final int VELRONO_UIMODE_GREEN = 0;
    public static final int VELRONO_UIMODE_FAN_AMOUNT = 1;
    public static final int VELRONO_UIMODE_FULL_CUT = 2;
    public static final int VELRONO_UIMODE_TEXT_WITH_RED_BACKGROUND = 3;
    public static final int VELRONO_UIMODE_TEXT_WITH_WHITE_BACKGROUND = 4;
    public static final int VELRONO_UIMODE_IMAGE = 5;
    public static final int VELRONO_UIMODE_IMAGE_TEXT = 6;
    public static final int VELRONO_UIMODE_SUPER_MEMBER = 7;
    public static final int VELRONO_UIMODE_COMMON_STYLE = 8;

    /**
     * Values of getPrefix_type; only PREFIX_TYPE_IMAGE starts an icon download.
     */
    private static final int PREFIX_TYPE_NONE = 0;
    private static final int PREFIX_TYPE_TEXT = 1;
    private static final int PREFIX_TYPE_IMAGE = 2;

    private Context mContext;

    private ImageView mIvCouponImage;
    private TextView mTvCouponInfo;
    /**
     * Text size in pixels taken from the inflated layout, restored by resetCouponStyle with
     * COMPLEX_UNIT_PX.
     */
    private float mDefaultTextSize;

    public CouponView(Context context) {
        super(context);
        initView(context);
    }

    public CouponView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CouponView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Inflates the coupon layout into this LinearLayout and keeps its icon and text views; every
     * constructor runs this.
     */
    protected void initView(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon_search_result_coupon, this);
        mIvCouponImage = (ImageView) view.findViewById(R.id.item_coupon_price_info_velrono_pre);
        mTvCouponInfo = (TextView) view.findViewById(R.id.item_coupon_price_info_velrono);
        mDefaultTextSize = mTvCouponInfo.getTextSize();
    }

    /**
     * suffixText is only used when the style is null or its mode is unknown; every other path
     * shows couponInfo.
     */
    public void updateCouponView(String suffixText, CouponSearchProductStyleBean couponStyle, String couponInfo) {
        // The reset must run first, because the super-member and image-text modes change sizes and
        // the text size, and pending loads are tied to the tags.
        resetCouponStyle();
        if (couponStyle == null) {
            showDefaultStyleWithVelrono(suffixText);
            return;
        }

        switch (couponStyle.getVelrono_ui_mode()) {
            case VELRONO_UIMODE_GREEN:
                hideCouponView();
                break;
            case VELRONO_UIMODE_FAN_AMOUNT:
                hideCouponView();
                break;
            case VELRONO_UIMODE_FULL_CUT:
                hideCouponView();
                break;
            case VELRONO_UIMODE_TEXT_WITH_RED_BACKGROUND:
                showCouponWithRedBackground(couponInfo);
                break;
            case VELRONO_UIMODE_TEXT_WITH_WHITE_BACKGROUND:
                showCouponWithWhiteBackground(couponInfo);
                break;
            case VELRONO_UIMODE_IMAGE:
                showCouponWithImage(couponStyle);
                break;
            case VELRONO_UIMODE_IMAGE_TEXT:
                showCouponWithImageAndText(couponStyle, couponInfo);
                break;
            case VELRONO_UIMODE_SUPER_MEMBER:
                showCouponStyleSuperMember(couponStyle, couponInfo);
                break;
            case VELRONO_UIMODE_COMMON_STYLE:
                showCouponStyleCommonStyle(couponStyle, couponInfo);
                break;
            // An unknown mode is handled like a missing style.
            default:
                showDefaultStyleWithVelrono(suffixText);
                break;
        }
    }

    /**
     * Shows a fixed light background behind the text, with black text unless the bean gives a
     * color. If the info is empty, both views turn INVISIBLE and keep their space.
     */
    private void showCouponStyleSuperMember(CouponSearchProductStyleBean couponStyle, String couponInfo) {
        if (!TextUtils.isEmpty(couponInfo)) {
            mTvCouponInfo.setVisibility(VISIBLE);
            mTvCouponInfo.setText(couponInfo);
            String textColor = couponStyle.getText_color();
            if (TextUtils.isEmpty(textColor)) {
                setCouponTextStyleBgColor(0xFF000000, 0xFFF0DBB7);
            } else {
                setCouponTextStyleBgColor(Utils.parseColor(couponStyle.getText_color(), "ff"), 0xFFF0DBB7);
            }

            // The local drawable stays when showCouponStyleImage skips the download because the
            // image or URL is empty; a successful download replaces it.
            mIvCouponImage.setVisibility(View.VISIBLE);
            mIvCouponImage.setImageResource(R.drawable.velrono_style_super_member);
            showCouponStyleImage(couponStyle, R.drawable.velrono_style_super_member, VELRONO_UIMODE_SUPER_MEMBER);

            // Icon and text both get a height of 12.5dp; downloadCouponStyleImage leaves that icon
            // height in place for this mode.
            LayoutParams iconParams = (LayoutParams) mIvCouponImage.getLayoutParams();
            iconParams.height = Utils.dip2px(12.5f);
            mIvCouponImage.setLayoutParams(iconParams);

            LayoutParams textParams = (LayoutParams) mTvCouponInfo.getLayoutParams();
            textParams.height = Utils.dip2px(12.5f);
            mTvCouponInfo.setLayoutParams(textParams);
            mTvCouponInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        } else {
            mTvCouponInfo.setVisibility(INVISIBLE);
            mIvCouponImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Uses the bean's prefix image as the text background instead of an icon, so the icon stays
     * INVISIBLE.
     */
    private void showCouponStyleCommonStyle(CouponSearchProductStyleBean couponStyle, String couponInfo) {
        mIvCouponImage.setVisibility(View.INVISIBLE);

        if (!TextUtils.isEmpty(couponInfo) && couponStyle != null) {
            String textColor = couponStyle.getText_color();
            if (TextUtils.isEmpty(textColor)) {
                mTvCouponInfo.setTextColor(0xFF000000);
            } else {
                mTvCouponInfo.setTextColor(Utils.parseColor(couponStyle.getText_color(), "ff"));
            }
            mTvCouponInfo.setText(couponInfo);
            // Passing 0 means the text is hidden when the download starts and shown again only
            // when the bitmap arrives.
            downloadCouponStyleBgImage(couponStyle.getPrefix_img(), 0);
        } else {
            mTvCouponInfo.setVisibility(INVISIBLE);
        }
    }

    /**
     * Undoes size, text-size, tag and background changes that an earlier mode may have left;
     * visibility, text color and padding are set by each branch instead.
     */
    private void resetCouponStyle() {
        LayoutParams params = (LayoutParams) mIvCouponImage.getLayoutParams();
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mIvCouponImage.setLayoutParams(params);
        // Clearing the tags makes any load still in flight fail its tag check in onSuccess, so its
        // image is dropped.
        mIvCouponImage.setTag(null);

        LayoutParams textParams = (LayoutParams) mTvCouponInfo.getLayoutParams();
        textParams.height = LayoutParams.WRAP_CONTENT;
        textParams.width = LayoutParams.WRAP_CONTENT;
        mTvCouponInfo.setLayoutParams(textParams);
        mTvCouponInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultTextSize);
        mTvCouponInfo.setTag(null);
        mTvCouponInfo.setBackgroundDrawable(null);
    }

    /**
     * GONE removes both views from the row, unlike the INVISIBLE used by other branches when the
     * info is empty.
     */
    private void hideCouponView() {
        mIvCouponImage.setVisibility(View.GONE);
        mTvCouponInfo.setVisibility(View.GONE);
    }

    private void showCouponWithRedBackground(String couponInfo) {
        showCouponTextWithFcInfo(couponInfo, Color.WHITE, R.drawable.main_search_red_bg);
    }

    /**
     * Shows the text with the given color and background drawable and always removes the icon;
     * empty info leaves the text INVISIBLE but still styled.
     */
    private void showCouponTextWithFcInfo(String couponInfo, int textColor, int textBackgroundResId) {
        if (!TextUtils.isEmpty(couponInfo)) {
            mTvCouponInfo.setVisibility(View.VISIBLE);
            mTvCouponInfo.setText(couponInfo);
        } else {
            mTvCouponInfo.setVisibility(View.INVISIBLE);
        }

        mIvCouponImage.setVisibility(View.GONE);
        setCouponTextStyle(textColor, textBackgroundResId);
    }

    private void showCouponWithWhiteBackground(String couponInfo) {
        int fontColor = Utils.parseColor("43b149", "ff");
        showCouponTextWithFcInfo(couponInfo, fontColor, R.drawable.main_search_white_bg);
    }

    /**
     * Passing 0 as the placeholder means the icon is hidden while loading or when the style is
     * null.
     */
    private void showCouponWithImage(CouponSearchProductStyleBean mCouponStyle) {
        mTvCouponInfo.setVisibility(View.GONE);
        showCouponStyleImage(mCouponStyle, 0, VELRONO_UIMODE_IMAGE);
    }

    private void showCouponWithImageAndText(CouponSearchProductStyleBean couponStyle, String couponInfo) {
        // Fixed 15.5 by 14dp icon slot; a successful download may widen it from the bean's size.
        LayoutParams params = (LayoutParams) mIvCouponImage.getLayoutParams();
        params.height = Utils.dip2px(14f);
        params.width = Utils.dip2px(15.5f);
        mIvCouponImage.setLayoutParams(params);

        if (!TextUtils.isEmpty(couponInfo)) {
            mTvCouponInfo.setVisibility(View.VISIBLE);

            mTvCouponInfo.setText(couponInfo);
            setCouponTextStyle(0xFF43B149, R.drawable.main_search_velrono_style_green_bg);

            mIvCouponImage.setVisibility(View.VISIBLE);
            mIvCouponImage.setImageResource(R.color.transparent);
            showCouponStyleImage(couponStyle, R.color.transparent, VELRONO_UIMODE_IMAGE_TEXT);
        } else {
            mTvCouponInfo.setVisibility(View.INVISIBLE);
            mIvCouponImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Both text style helpers apply the same 2dp side padding; background images later switch it
     * to 5dp.
     */
    private void setCouponTextStyle(int color, int resid) {
        mTvCouponInfo.setTextColor(color);
        mTvCouponInfo.setBackgroundResource(resid);
        mTvCouponInfo.setPadding(Utils.dip2px(2.0f), 0, Utils.dip2px(2.0f), 0);
    }

    private void setCouponTextStyleBgColor(int textColor, int bgColor) {
        mTvCouponInfo.setTextColor(textColor);
        mTvCouponInfo.setBackgroundColor(bgColor);
        mTvCouponInfo.setPadding(Utils.dip2px(2.0f), 0, Utils.dip2px(2.0f), 0);
    }

    /**
     * Only PREFIX_TYPE_IMAGE loads a remote icon; every other prefix type removes the icon. With a
     * null style, a non-zero defaultImage is shown, otherwise the icon is removed.
     */
    private void showCouponStyleImage(CouponSearchProductStyleBean couponStyle, int defaultImage, int velronoUimode) {
        if (couponStyle == null) {
            if (defaultImage != 0) {
                mIvCouponImage.setImageResource(defaultImage);
            } else {
                mIvCouponImage.setVisibility(View.GONE);
            }
            return;
        }
        switch (couponStyle.getPrefix_type()) {
            case PREFIX_TYPE_IMAGE:
                downloadCouponStyleImage(couponStyle.getPrefix_img(), defaultImage, velronoUimode);
                break;
            case PREFIX_TYPE_NONE:
            case PREFIX_TYPE_TEXT:
            default:
                mIvCouponImage.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns at once when there is no image or URL, which leaves the text as the caller set it.
     */
    private void downloadCouponStyleBgImage(final ImageBean couponImage, final int defaultImage) {
        if (couponImage == null || TextUtils.isEmpty(couponImage.getUrl())) {
            return;
        }
        com.velrono.android.basicarc.util.imageloader.ImageUtil.with(mContext)
                .loadImage(couponImage.getUrl(), new ImageListener() {

                    @Override
                    public void onStart(ImageJob job) {
                        // The job stored as the tag is what onSuccess later compares against.
                        mTvCouponInfo.setTag(job);
                        if (defaultImage != 0) {
                            mTvCouponInfo.setBackgroundResource(defaultImage);
                            mTvCouponInfo.setPadding(Utils.dip2px(5.0f), 0, Utils.dip2px(5.0f), 0);
                        } else {
                            mTvCouponInfo.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(ImageData respond, ImageJob job, boolean cache) {
                        // A different tag means a reset or a newer load took over this view, so
                        // this result is dropped.
                        if (mTvCouponInfo.getTag() != job) {
                            return;
                        }
                        Bitmap bitmap = (Bitmap) respond.getData();
                        mTvCouponInfo.setBackgroundDrawable(ImageUtil.getDrawableFromBitmap(getResources(),
                                bitmap));
                        mTvCouponInfo.setPadding(Utils.dip2px(5.0f), 0, Utils.dip2px(5.0f), 0);
                        mTvCouponInfo.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(ImageError error, ImageJob job) {

                    }
                });
    }

    private void downloadCouponStyleImage(final ImageBean couponImage, final int defaultImage, final int velronoUimode) {
        if (couponImage == null || TextUtils.isEmpty(couponImage.getUrl())) {
            return;
        }
        com.velrono.android.basicarc.util.imageloader.ImageUtil.with(mContext)
                .loadImage(couponImage.getUrl(), new ImageListener() {
                    @Override
                    public void onStart(ImageJob job) {
                        mIvCouponImage.setTag(job);
                        if (defaultImage != 0) {
                            mIvCouponImage.setImageResource(defaultImage);
                        } else {
                            mIvCouponImage.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(ImageData respond, ImageJob job, boolean cache) {
                        if (mIvCouponImage.getTag() != job) {
                            return;
                        }

                        // The bean's size is scaled by screen density and halved: with w = 60 and
                        // density 3, the width becomes 90 px. If either side comes out as zero,
                        // the current params are kept.
                        int imageWidth = (int) (couponImage.getW() * VelronoApplication.SCREEN_DENSITY / 2.0);
                        int imageHeight = (int) (couponImage.getH() * VelronoApplication.SCREEN_DENSITY / 2.0);

                        if (imageWidth > 0 && imageHeight > 0) {
                            LayoutParams params = (LayoutParams) mIvCouponImage.getLayoutParams();
                            params.width = imageWidth;
                            // The super-member mode keeps its 12.5dp height; every other mode gets
                            // 14dp.
                            if (velronoUimode != VELRONO_UIMODE_SUPER_MEMBER) {
                                params.height = Utils.dip2px(14f);
                            }
                            mIvCouponImage.setLayoutParams(params);
                        }

                        // FIT_XY stretches the drawable to the icon's set size.
                        mIvCouponImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        mIvCouponImage.setImageDrawable(respond.getDrawable());
                        mIvCouponImage.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onError(ImageError error, ImageJob job) {
                    }
                });
    }

    /**
     * An empty value or "0" hides everything; any other value shows only the fixed icon and
     * removes the text, and the value itself is never displayed.
     */
    private void showDefaultStyleWithVelrono(String couponInfo) {
        if (TextUtils.isEmpty(couponInfo) || "0".equals(couponInfo)) {
            hideCouponView();
        } else {
            showCouponWithUiModeGreen();
        }
    }

    private void showCouponWithUiModeGreen() {
        mIvCouponImage.setVisibility(VISIBLE);
        mIvCouponImage.setImageResource(R.drawable.search_has_reback);
        mTvCouponInfo.setVisibility(View.GONE);
    }
}
