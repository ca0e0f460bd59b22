/*
 * Builds one horizontal row for coupon hot words: a fixed-width title text followed by a container
 * of rounded tags, one per hot word, rebuilt from scratch on every updateView call. The tagType
 * argument picks the layout. With "width_fixed" every tag gets the same dp width, and tags that
 * would overflow the screen width are dropped. With "width_warp" tags share the row by equal
 * weight, and an empty weighted placeholder pads the row up to mForceLayoutCount slots. Tag
 * background images arrive asynchronously and are applied when loaded, and a tap hands the tag's
 * element to the listener set through setOnHotWordClickListener.
 */
package com.velrono.android.module.coupon.main.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.CouponHotWordBean;
import com.velrono.android.basicarc.model.bean.CouponHotWordsElement;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.ui.view.RoundCornerTextView;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.imageloader.ImageJob;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;
import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.implement.ImageListener;
import com.velrono.android.basicarc.util.imageloader.model.ImageError;

import java.util.List;

public class HotWordsView extends LinearLayout {
    public static final String TYPE_TAG_WIDTH_FIXED = "width_fixed";
    public static final String TYPE_TAG_WIDTH_WARP = "width_warp";
    private static final int TEXT_SIZE_SP = 12;
    private static final int DEFAULT_TAG_BG_COLOR = 0x4CFFFFFF;
    private static final int DEFAULT_TEXT_COLOR = 0xFFFFFFFF;
    private static final float DEFAULT_CORNER_RADIUS = 100f;// 默认圆角
    /**
     * In dp, not pixels; buildTag and canAddNewTag convert it with Utils.dip2px at each use.
     */
    private static final int TAG_WIDTH = 72;// 默认tag标签宽度
    /**
     * Unlike TAG_WIDTH this is already in pixels, converted once when the class loads, so it can
     * go straight into TextView.setWidth.
     */
    private static final int TITLE_WIDTH_DP = Utils.dip2px(36);// 默认title宽度
    private static final int DEFAULT_MARGIN = Utils.dip2px(5f);
    private static final int DEFAULT_PADDING = Utils.dip2px(4f);
    private Context mContext;

    private OnHotWordClickListener mOnHotWordClickListener;

    /**
     * buildTag reads this field, so updateView must assign it before building any tag; it is only
     * assigned when the bean has a non-null hot word list.
     */
    private String mTagType;// width_fixed（标签固定宽度）/width_warp（标签自适应宽度，等比例拉伸）
    /**
     * Stays 0 unless setForceLayoutCount is called, and it must be called before updateView to
     * affect the layout; it only has an effect in "width_warp" mode.
     */
    private int mForceLayoutCount;// 强制占位tag数量

    public HotWordsView(Context context) {
        super(context);
        init(context);
    }

    public HotWordsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Clears all children first, so repeated calls replace the row rather than append to it; a
     * null bean leaves the view empty. A tagType matching neither constant still adds an empty tag
     * container after the title.
     */
    public void updateView(@Nullable CouponHotWordBean couponHotWordBean, String tagType) {
        removeAllViews();
        if (couponHotWordBean == null) {
            return;
        }
        // title
        final String title = couponHotWordBean.getTitle();
        // The title is added even when its text is empty; buildTitle then makes it INVISIBLE
        // rather than GONE, so it keeps its width and the tags start at the same position.
        addView(buildTitle(title, couponHotWordBean.getTitleTextColor()));

        // hotWords
        List<CouponHotWordsElement> hotWords = couponHotWordBean.getHotWords();
        if (hotWords != null) {
            mTagType = tagType;
            LinearLayout tagContainer = new LinearLayout(mContext);
            LayoutParams tagContainerParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            tagContainer.setOrientation(HORIZONTAL);
            tagContainer.setLayoutParams(tagContainerParams);
            tagContainer.setGravity(Gravity.CENTER_VERTICAL);
            for (int i = 0; i < hotWords.size(); i++) {
                if (TYPE_TAG_WIDTH_FIXED.equals(tagType)) {
                    // The loop index equals the number of tags already placed, because the
                    // required width only grows with i, so once one tag fails every later one
                    // fails too and the tags kept are a prefix of the list.
                    if (canAddNewTag(i)) {
                        tagContainer.addView(buildTag(hotWords.get(i), 1, 0, DEFAULT_MARGIN));
                    }
                } else if (TYPE_TAG_WIDTH_WARP.equals(tagType)) {
                    // Every tag but the last gets a right margin, so the row ends flush with no
                    // trailing gap.
                    if (i < hotWords.size() - 1) {
                        tagContainer.addView(buildTag(hotWords.get(i), 1, 0, DEFAULT_MARGIN));
                    } else {
                        tagContainer.addView(buildTag(hotWords.get(i), 1, 0, 0));
                    }
                }

            }
            if (TYPE_TAG_WIDTH_WARP.equals(tagType)) {
                // Example: with mForceLayoutCount 4 and 3 hot words, one placeholder of weight 1
                // is added, so the three tags each take a quarter of the container. Its left
                // margin stands in for the right margin the last real tag did not get.
                if (mForceLayoutCount > hotWords.size()) {
                    tagContainer.addView(buildTag(null, mForceLayoutCount - hotWords.size(), DEFAULT_MARGIN, 0));
                }
            }
            addView(tagContainer);
        }
    }

    public int getForceLayoutCount() {
        return mForceLayoutCount;
    }

    public void setForceLayoutCount(int forceLayoutCount) {
        this.mForceLayoutCount = forceLayoutCount;
    }

    /**
     * Estimates the needed width in dp as 77 per tag already placed (72 width plus 5 margin), plus
     * 36 for the title, 20 of side spacing, and 72 for the new tag, then compares it in pixels.
     * Example: on a screen 360dp wide, index 3 needs 3*77+36+20+72 = 359dp and fits, while index 4
     * needs 436dp and does not, so at most four tags show.
     */
    private boolean canAddNewTag(int newTagCount) {
        int screenWidth = VelronoApplication.instance.getResources().getDisplayMetrics().widthPixels;
        // width in dp: existing tags with their margins, title, side spacing and the new tag
        int needWidth = Utils.dip2px(newTagCount * 77 + 36 + 20 + TAG_WIDTH);
        return needWidth <= screenWidth;
    }

    private TextView buildTitle(String title, String titleColor) {
        TextView titleTv = new TextView(mContext);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        // The color comes from the bean's color string, with DEFAULT_TEXT_COLOR passed to
        // Utils.parseColor as the default.
        titleTv.setTextColor(Utils.parseColor(titleColor, "ff", DEFAULT_TEXT_COLOR));
        titleTv.setText(title);
        titleTv.setMaxLines(1);
        // setWidth takes pixels, which is why the precomputed pixel constant is used here.
        titleTv.setWidth(TITLE_WIDTH_DP);
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(INVISIBLE);
        } else {
            titleTv.setVisibility(VISIBLE);
        }
        return titleTv;
    }

    /**
     * The weight argument is used only when the mode is not "width_fixed"; in fixed mode the tag
     * gets a set width and any weight is ignored. A null element produces a blank placeholder
     * instead of a text tag.
     */
    private View buildTag(final CouponHotWordsElement hotWordsElement, int weight, int leftMargin, int rightMargin) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        if (TYPE_TAG_WIDTH_FIXED.equals(mTagType)) {
            params.width = Utils.dip2px(TAG_WIDTH);
        } else {
            params.width = 0;
            params.weight = weight;
        }
        params.leftMargin = leftMargin;
        params.rightMargin = rightMargin;

        if (hotWordsElement == null) {
            // A width of 0 makes the placeholder take its size only from its weight, even if the
            // fixed-width branch had set a width.
            params.width = 0;
            View placeHolderView = new View(mContext);
            placeHolderView.setLayoutParams(params);
            return placeHolderView;
        }
        final RoundCornerTextView tag = new RoundCornerTextView(mContext);
        tag.setMaxLines(1);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        tag.setCorner(DEFAULT_CORNER_RADIUS);
        tag.setGravity(Gravity.CENTER);
        tag.setPadding(DEFAULT_PADDING, 0, DEFAULT_PADDING, 0);
        tag.setText(hotWordsElement.getContent());
        tag.setTextColor(Utils.parseColor(hotWordsElement.getColor(), "ff", DEFAULT_TEXT_COLOR));
        // Default translucent fill, which the element's own background color below may override.
        tag.setSolid(DEFAULT_TAG_BG_COLOR);

        if (hotWordsElement.getBg() != null) {
            ImageBean imgBean = hotWordsElement.getBg().getImg();
            if (imgBean != null) {
                String url = imgBean.getUrl();
                // The load runs asynchronously, and the callback captures this tag, so the image
                // is applied after the method has already returned the tag. The start and error
                // callbacks do nothing, so on failure the tag keeps its solid fill.
                ImageUtil.with(getContext()).loadImage(url, new ImageListener() {
                    @Override
                    public void onStart(ImageJob imageJob) {

                    }

                    @Override
                    public void onSuccess(ImageData data, ImageJob imageJob, boolean is) {
                        if (data == null) {
                            return;
                        }
                        Object imageData = data.getData();
                        // Only a Bitmap payload is applied; any other data type is ignored.
                        if (imageData != null && imageData instanceof Bitmap) {
                            Bitmap imgBitmap = (Bitmap) imageData;
                            tag.setBackgroundImage(imgBitmap);
                        }
                    }

                    @Override
                    public void onError(ImageError imageError, ImageJob imageJob) {

                    }
                });
            }
            // The background color is read whether or not an image was requested, so a tag can get
            // both a fill color and a background image.
            String bgColor = hotWordsElement.getBg().getColor();
            if (bgColor != null) {
                int bg = Utils.parseColor(bgColor, "ff", DEFAULT_TAG_BG_COLOR);
                // A parsed value of 0, which is fully transparent black, is treated as no color,
                // and the default fill stays.
                if (bg != 0) {
                    tag.setSolid(bg);
                }
            }
        }
        // The listener field is read at click time, so a listener set after updateView still
        // receives clicks.
        tag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnHotWordClickListener != null) {
                    mOnHotWordClickListener.onHotWordClick(hotWordsElement);
                }
            }
        });
        tag.setLayoutParams(params);
        return tag;
    }

    public void setOnHotWordClickListener(OnHotWordClickListener onHotWordClickListener) {
        this.mOnHotWordClickListener = onHotWordClickListener;
    }

    public interface OnHotWordClickListener {
        void onHotWordClick(CouponHotWordsElement hotWordsElement);
    }
}
