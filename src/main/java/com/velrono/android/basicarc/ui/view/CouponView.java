/*
 * Shows a coupon or rebate badge for a search result row, made of a prefix ImageView and a price
 * TextView. updateCouponView first calls resetCouponStyle and then switches on the bean's ui mode
 * to one show method. Each show method sets visibility, colours, backgrounds and sizes, and some
 * start an asynchronous download through the image loader. A download stores its ImageJob in the
 * target view's tag when it starts, and the success callback applies the picture only if the tag
 * still holds that same job. Because resetCouponStyle clears the tags, a view rebound to another
 * product ignores late results from an earlier bind. Downloaded prefix images are sized from the
 * bean's w and h multiplied by the screen density and halved.
 */
package com.velrono.android.basicarc.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Compound view with a prefix image and a coupon text, inflated into this layout; updateCouponView
 * picks the look from velrono_ui_mode and the prefix fields of the style bean.
 */
public class CouponView extends LinearLayout {
    private ImageView  mIvCouponImage;        // 优惠券前缀标记图片
    private TextView   mTvCouponInfo;         // 返还/优惠券/前缀标记
    /**
     * Used only to pass to the image loader's with() call in both download methods.
     */
    private Context    mContext;              // 上下文
    private float      mDefaultTextSize;      // text size from the inflated layout, in px

    // UI显示模式
    public static final int VELRONO_UIMODE_GREEN = 0;             //返利
    /**
     * These values are compared with getVelrono_ui_mode() in updateCouponView. SUPER_MEMBER and
     * IMAGE_TEXT are also passed down to downloadCouponStyleImage, where only SUPER_MEMBER changes
     * how the height is set.
     */
    public static final int VELRONO_UIMODE_FAN_AMOUNT = 1;        // 返多少钱
    public static final int VELRONO_UIMODE_FULL_CUT = 2;          // 满减
    public static final int VELRONO_UIMODE_TEXT_WITH_RED_BACKGROUND = 3;  // FC展示为带红背景的优惠券
    public static final int VELRONO_UIMODE_TEXT_WITH_WHITE_BACKGROUND = 4;  // FC展示为带白背景的优惠券
    public static final int VELRONO_UIMODE_IMAGE = 5;             // 综合排序里的标签化
    public static final int VELRONO_UIMODE_IMAGE_TEXT = 6;        // 图片+FC件
    public static final int VELRONO_UIMODE_SUPER_MEMBER = 7;      // 超会返
    public static final int VELRONO_UIMODE_COMMON_STYLE = 8;      // 普通样式（文字/前缀标记）

    /**
     * 返利/优惠券区域前缀标记类型
     */
    private static final int PREFIX_TYPE_NONE = 0;   //按目前的样式
    /**
     * These values are compared with getPrefix_type() in showCouponStyleImage. Only
     * PREFIX_TYPE_IMAGE loads a picture; NONE, TEXT and any unknown value hide the prefix image.
     */
    private static final int PREFIX_TYPE_TEXT = 1;   //取text和text_color（相当于目前的fanli_ui_mode切换的返多少钱）
    private static final int PREFIX_TYPE_IMAGE = 2;  //显示prefix_img中的图片

    /**
     * All three constructors end in initView, so both child views and the default text size are
     * set before any update call.
     */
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
     * The layout is inflated with this view as root, so its children attach directly to the
     * LinearLayout, which the LayoutParams casts below depend on. A subclass overriding this must
     * still assign both view fields, or every update throws NullPointerException.
     */
    protected void initView(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_search_result_coupon, this);
        mIvCouponImage = (ImageView)view.findViewById(R.id.item_coupon_price_info_velrono_pre);
        mTvCouponInfo = (TextView)view.findViewById(R.id.item_coupon_price_info_velrono);
        // getTextSize returns pixels, which is why resetCouponStyle restores it with
        // COMPLEX_UNIT_PX rather than a dp or sp unit.
        mDefaultTextSize = mTvCouponInfo.getTextSize();
    }

    /**
     * 更新优惠券展示直
     * 1. 返利（包括：返XX.XX、满X元减X元、图片、图片+返XX.XX样式）
     * 2. 图片
     * 3. 其他（前缀标记）
     *
     * @param velronoText 优惠券文案
     * @param velronoStyleBean 优惠券样式相关数据
     */
    public void updateCouponView(String velronoText, CouponSearchProductStyleBean velronoStyleBean, String couponPrice) {
        // Runs before every style so that sizes and the text background set by an earlier call
        // (14dp, 12.5dp, the 9dp text size, downloaded drawables) do not carry over. Visibility,
        // padding, text colour and scale type are not reset here, so each branch sets the ones it
        // needs.
        resetCouponStyle();
        if (velronoStyleBean != null) {
            // A null bean and any unlisted mode both fall back to the default style driven by
            // velronoText alone.
            switch (velronoStyleBean.getVelrono_ui_mode()) {
                // GREEN, FAN_AMOUNT and FULL_CUT all hide both views and ignore both strings.
                // velronoText is read only on the default path; every other mode uses couponPrice.
                case VELRONO_UIMODE_GREEN:
                    hideCouponView();
                    break;
                case VELRONO_UIMODE_FAN_AMOUNT:
                case VELRONO_UIMODE_FULL_CUT:
                    hideCouponView();
                    break;
                // The red and white modes show couponPrice, not velronoText, and never touch the
                // prefix image except to hide it.
                case VELRONO_UIMODE_TEXT_WITH_RED_BACKGROUND:
                    showCouponWithRedBackground(couponPrice);
                    break;
                case VELRONO_UIMODE_TEXT_WITH_WHITE_BACKGROUND:
                    showCouponWithWhiteBackground(couponPrice);
                    break;
                case VELRONO_UIMODE_IMAGE:
                    showCouponWithImage(velronoStyleBean);
                    break;
                case VELRONO_UIMODE_IMAGE_TEXT:
                    showCouponWithImageAndText(velronoStyleBean, couponPrice);
                    break;
                case VELRONO_UIMODE_SUPER_MEMBER:
                    showCouponStyleSuperMember(velronoStyleBean, couponPrice);
                    break;
                case VELRONO_UIMODE_COMMON_STYLE:
                    showCouponStyleCommonStyle(velronoStyleBean, couponPrice);
                    break;
                default:
                    showDefaultStyleWithVelrono(velronoText);
                    break;
            }
        } else {
            showDefaultStyleWithVelrono(velronoText);
        }
    }

    /**
     * Dereferences velronoStyleBean without a check; the only caller sits inside the non-null
     * branch. An empty couponPrice leaves both views INVISIBLE, so they keep their space instead
     * of collapsing.
     */
    private void showCouponStyleSuperMember(CouponSearchProductStyleBean velronoStyleBean,
            String couponPrice) {
        if (!TextUtils.isEmpty(couponPrice)) {
            mTvCouponInfo.setVisibility(VISIBLE);
            mTvCouponInfo.setText(couponPrice);
            if (TextUtils.isEmpty(velronoStyleBean.getText_color())) {
                // With no text colour in the bean, the text is black on the fixed opaque colour
                // 0xfff0dbb7 that this mode always uses.
                setCouponTextStyleBgColor(Color.BLACK, 0xfff0dbb7);
            } else {
                setCouponTextStyleBgColor(Utils.parseColor(velronoStyleBean.getText_color(), "ff"), 0xfff0dbb7);
            }

            mIvCouponImage.setVisibility(VISIBLE);
            // The bundled drawable is set first. showCouponStyleImage may then hide it (prefix
            // NONE or TEXT), keep it as the placeholder during a download, or leave it unchanged
            // when no URL is given.
            mIvCouponImage.setImageResource(R.drawable.velrono_style_super_member);
            showCouponStyleImage(velronoStyleBean, R.drawable.velrono_style_super_member,
                    CouponView.VELRONO_UIMODE_SUPER_MEMBER);
            // Both views get a 12.5dp height. The download success path skips its 14dp height in
            // SUPER_MEMBER mode, so this height still holds after the picture arrives; only the
            // width is replaced.
            LayoutParams params = (LayoutParams)mIvCouponImage.getLayoutParams();
            params.height = Utils.dip2px(12.5f);
            mIvCouponImage.setLayoutParams(params);

            params = (LayoutParams)mTvCouponInfo.getLayoutParams();
            params.height = Utils.dip2px(12.5f);
            mTvCouponInfo.setLayoutParams(params);
            // This 9dp size stays until the next update, when resetCouponStyle restores the
            // default size.
            mTvCouponInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        } else {
            mTvCouponInfo.setVisibility(View.INVISIBLE);
            mIvCouponImage.setVisibility(View.INVISIBLE);
        }
    }

    private void showCouponStyleCommonStyle(CouponSearchProductStyleBean velronoStyleBean, String couponPrice) {
        // The image is INVISIBLE rather than GONE, so it keeps its space in the row even though
        // this mode never shows it.
        mIvCouponImage.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(couponPrice) && velronoStyleBean != null) {
            if (TextUtils.isEmpty(velronoStyleBean.getText_color())) {
                mTvCouponInfo.setTextColor(Color.BLACK);
            } else {
                mTvCouponInfo.setTextColor(Utils.parseColor(velronoStyleBean.getText_color(), "ff"));
            }
            mTvCouponInfo.setText(couponPrice);
            // Passing 0 as the default makes the download's onStart hide the text, so the text
            // reappears only with the downloaded background. With no prefix image URL nothing
            // starts, and the text keeps whatever visibility it already had.
            downloadCouponStyleBgImage(velronoStyleBean.getPrefix_img(), 0);
        } else {
            mTvCouponInfo.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 重置优惠券VIEW显示状态
     */
    private void resetCouponStyle() {
        //图片设置
        // The cast needs both views to be direct children of this LinearLayout in the inflated
        // layout, or it throws ClassCastException.
        LayoutParams params = (LayoutParams)mIvCouponImage.getLayoutParams();
        // Setting WRAP_CONTENT undoes the 14dp, 15.5dp and 12.5dp sizes and any width set from a
        // downloaded image.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mIvCouponImage.setLayoutParams(params);
        //自定义TextView设置
        LayoutParams couponInfoLayoutParams = (LayoutParams)mTvCouponInfo.getLayoutParams();
        couponInfoLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        couponInfoLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mTvCouponInfo.setLayoutParams(couponInfoLayoutParams);
        // Clears both drawable and colour backgrounds, so a mode that sets none shows plain text.
        mTvCouponInfo.setBackgroundDrawable(null);
        mTvCouponInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultTextSize);
        // Drops the jobs of earlier downloads so their callbacks no longer match.
        mTvCouponInfo.setTag(null);
        mIvCouponImage.setTag(null);
    }

    /**
     * 显示默认样式返利
     */
    private void showDefaultStyleWithVelrono(String velronoText) {
        // 默认前缀标记
        if (TextUtils.isEmpty(velronoText) || "0".equals(velronoText)) {
            // The string "0" counts as no rebate. For example, "0" or "" hides both views, while
            // "3.50" shows only the rebate image and never shows the text itself.
            hideCouponView();
        } else {
            showCouponWithUiModeGreen();
        }
    }

    /**
     * 隐藏优惠券起标记
     */
    private void hideCouponView() {
        mIvCouponImage.setVisibility(View.GONE);
        mTvCouponInfo.setVisibility(View.GONE);
    }

    /**
     * 显示默认模式下的优惠券返利样式
     */
    private void showCouponWithUiModeGreen() {
        // The text is hidden, so in this mode the caller's text only decides whether the image
        // appears.
        mIvCouponImage.setVisibility(View.VISIBLE);
        mIvCouponImage.setImageResource(R.drawable.search_has_reback);
        mTvCouponInfo.setVisibility(View.GONE);
    }

    /**
     * 显示带红背景的FC样式
     */
    private void showCouponWithRedBackground(String velronoText) {
        // White text on the red drawable background.
        showCouponTextWithFcInfo(velronoText, Color.WHITE, R.drawable.main_search_red_bg);
    }

    /**
     * 显示FC召样式
     *
     * @param velronoText 优惠券金额
     * @param textColor 文字颜色
     * @param bgResId 背景图
     */
    private void showCouponTextWithFcInfo(String velronoText, int textColor, int bgResId) {
        // An empty price makes the text INVISIBLE, so it keeps its width, and its colour and
        // background are still applied below.
        if(!TextUtils.isEmpty(velronoText)){
            mTvCouponInfo.setVisibility(VISIBLE);
            mTvCouponInfo.setText(velronoText);
        } else {
            mTvCouponInfo.setVisibility(View.INVISIBLE);
        }
        mIvCouponImage.setVisibility(View.GONE);
        setCouponTextStyle(textColor, bgResId);
    }

    /**
     * 显示带白背景FC样式
     *
     * @param velronoText
     */
    private void showCouponWithWhiteBackground(String velronoText) {
        // The colour string has the same hex digits as the literal used in
        // showCouponWithImageAndText.
        showCouponTextWithFcInfo(velronoText, Utils.parseColor("43b149", "ff"), R.drawable.main_search_white_bg);
    }

    /**
     * Passing 0 as the default means onStart hides the image until the download succeeds. A prefix
     * type other than IMAGE hides it at once.
     */
    private void showCouponWithImage(CouponSearchProductStyleBean velronoStyleBean) {
        mTvCouponInfo.setVisibility(GONE);
        showCouponStyleImage(velronoStyleBean, 0, CouponView.VELRONO_UIMODE_IMAGE);
    }

    /**
     * 显示图片+FC模式
     *
     * @param velronoStyleBean
     * @param velronoText
     */
    private void showCouponWithImageAndText(CouponSearchProductStyleBean velronoStyleBean,
            String velronoText) {
        // The fixed 14dp by 15.5dp slot is set before the price check. On a successful download it
        // is replaced by the image's own width and a 14dp height.
        LayoutParams params = (LayoutParams)mIvCouponImage.getLayoutParams();
        params.height = Utils.dip2px(14);
        params.width = Utils.dip2px(15.5f);
        mIvCouponImage.setLayoutParams(params);
        if (!TextUtils.isEmpty(velronoText)) {
            mTvCouponInfo.setVisibility(VISIBLE);
            mTvCouponInfo.setText(velronoText);
            setCouponTextStyle(0xff43b149, R.drawable.main_search_velrono_style_green_bg);

            mIvCouponImage.setVisibility(VISIBLE);
            // A transparent placeholder keeps the slot empty but sized while loading; onStart
            // applies the same resource again.
            mIvCouponImage.setImageResource(R.color.transparent);
            showCouponStyleImage(velronoStyleBean, R.color.transparent,
                    CouponView.VELRONO_UIMODE_IMAGE_TEXT);
        } else {
            mTvCouponInfo.setVisibility(View.INVISIBLE);
            mIvCouponImage.setVisibility(INVISIBLE);
        }
    }

    /**
     * 设置自定义文字框背景图
     *
     * @param bgResource 显示图资源
     */
    private void setCouponTextStyle(int textColor, int bgResource) {
        // 设置文字颜色
        mTvCouponInfo.setTextColor(textColor);
        // 设置文字背景
        mTvCouponInfo.setBackgroundResource(bgResource);
        // The 2dp side padding applies to drawable-backed text. The downloaded-background path
        // uses 5dp instead.
        mTvCouponInfo.setPadding(Utils.dip2px(2), 0, Utils.dip2px(2), 0);
    }

    /**
     * Same as setCouponTextStyle, but with a solid colour background instead of a drawable.
     */
    private void setCouponTextStyleBgColor(int textColor, int bgColor) {
        // 设置文字颜色
        mTvCouponInfo.setTextColor(textColor);
        // 设置文字背景
        mTvCouponInfo.setBackgroundColor(bgColor);
        mTvCouponInfo.setPadding(Utils.dip2px(2), 0, Utils.dip2px(2), 0);
    }

    /**
     * 显示优惠起标记图片
     *
     * @param velronoStyleBean
     * @param defaultResId
     * @param velronoUiMode
     */
    private void showCouponStyleImage(CouponSearchProductStyleBean velronoStyleBean,
                                      int defaultResId, int velronoUiMode) {
        // When the prefix type is IMAGE but the bean has no URL, no download starts and the image
        // view keeps whatever the caller last set. The null-bean branch is not reached from
        // updateCouponView, whose callers all pass the non-null bean.
        if (velronoStyleBean != null) {
            switch (velronoStyleBean.getPrefix_type()) {
                case PREFIX_TYPE_NONE:
                case PREFIX_TYPE_TEXT:
                    mIvCouponImage.setVisibility(View.GONE);
                    break;
                case PREFIX_TYPE_IMAGE:
                    downloadCouponStyleImage(velronoStyleBean.getPrefix_img(), defaultResId,
                            velronoUiMode);
                    break;
                default:
                    mIvCouponImage.setVisibility(View.GONE);
                    break;
            }
        } else {
            if (defaultResId != 0) {
                mIvCouponImage.setImageResource(defaultResId);
            } else {
                mIvCouponImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 下载优惠券样式背景图片
     *
     * @param prefixImgUrl
     * @param defaultResId
     */
    private void downloadCouponStyleBgImage(ImageBean prefixImgUrl, final int defaultResId) {
        // Nothing happens without a URL. onError has no body, so a failed load leaves the
        // placeholder background or the hidden text from onStart.
        if (prefixImgUrl != null && !TextUtils.isEmpty(prefixImgUrl.getUrl())) {
            com.velrono.android.basicarc.util.imageloader.ImageUtil.with(mContext).loadImage(prefixImgUrl.getUrl(), new ImageListener() {
                @Override
                public void onStart(ImageJob imageJob) {
                    // Tagging the text view with this job lets onSuccess drop results after a
                    // reset or a newer download has replaced the tag.
                    mTvCouponInfo.setTag(imageJob);
                    if (defaultResId != 0) {
                        mTvCouponInfo.setBackgroundResource(defaultResId);
                        mTvCouponInfo.setPadding(Utils.dip2px(5), 0, Utils.dip2px(5), 0);
                    } else {
                        mTvCouponInfo.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onSuccess(ImageData data, ImageJob job, boolean fromCache) {
                    if (mTvCouponInfo.getTag() == job) {
                        // The loaded data is cast to Bitmap and wrapped into a drawable. The 5dp
                        // padding matches the placeholder branch in onStart.
                        mTvCouponInfo.setBackgroundDrawable(ImageUtil.getDrawableFromBitmap(getResources(), (Bitmap) data.getData()));
                        mTvCouponInfo.setPadding(Utils.dip2px(5), 0, Utils.dip2px(5), 0);
                        mTvCouponInfo.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(ImageError error, ImageJob job) {

                }
            });
        }
    }

    /**
     * 下载优惠券样式图片
     *
     * @param imageBean 图片地址
     * @param defaultResId 默认图
     * @param velronoUiMode  优惠券UI显示风格（different height for different UI display mode）
     */
    private void downloadCouponStyleImage(final ImageBean imageBean, final int defaultResId,
                                          final int velronoUiMode) {
        // Nothing happens without a URL. onError has no body, so a failure keeps the default
        // resource or the GONE state set in onStart.
        if (imageBean != null && !TextUtils.isEmpty(imageBean.getUrl())) {
            com.velrono.android.basicarc.util.imageloader.ImageUtil.with(mContext)
                    .loadImage(imageBean.getUrl(), new ImageListener() {
                        @Override
                        public void onStart(ImageJob imageJob) {
                            mIvCouponImage.setTag(imageJob);
                            if (defaultResId != 0) {
                                mIvCouponImage.setImageResource(defaultResId);
                            } else {
                                mIvCouponImage.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onSuccess(ImageData data, ImageJob job, boolean fromCache) {
                            if (mIvCouponImage.getTag() == job) {
                                // For example, w=60, h=28 and density 3.0 give 90 px by 42 px. The
                                // height is only checked to be positive. If either value is 0, no
                                // size is changed and the view keeps its current layout params.
                                int couponImageWidth = (int) ((imageBean.getW() * VelronoApplication.SCREEN_DENSITY / 2.0));
                                int couponImageHeight = (int) ((imageBean.getH() * VelronoApplication.SCREEN_DENSITY) / 2.0);
                                if (couponImageWidth > 0 && couponImageHeight > 0) {
                                    LayoutParams params = (LayoutParams)mIvCouponImage.getLayoutParams();
                                    params.width = couponImageWidth;
                                    // In SUPER_MEMBER mode the height stays at the 12.5dp set by
                                    // showCouponStyleSuperMember; every other mode is forced to
                                    // 14dp.
                                    if (velronoUiMode == CouponView.VELRONO_UIMODE_SUPER_MEMBER) {
                                        // no modify
                                    } else {
                                        params.height = Utils.dip2px(14);
                                    }
                                    mIvCouponImage.setLayoutParams(params);
                                }
                                mIvCouponImage.setScaleType(ImageView.ScaleType.FIT_XY);//不保持原有尺寸大小
                                mIvCouponImage.setImageDrawable(data.getDrawable());
                                mIvCouponImage.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onError(ImageError error, ImageJob job) {

                        }
                    });
        }
    }
}
