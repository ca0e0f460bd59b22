package com.velrono.android.basicarc.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrono.android.basicarc.util.imageloader.ImageJob;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;
import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.implement.ImageListener;
import com.velrono.android.basicarc.util.imageloader.model.ImageError;
import com.velrono.android.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 圆角标签组：标签从左到右排列，放不下时换行，最多显示 maxRow 行
 */
public class RoundTagGroup extends ViewGroup {

    private static final int DEFAULT_TEXT_COLOR = 0xFF333333;

    private int mMaxRow = Integer.MAX_VALUE;
    private int mHorizontalSpacing;
    private int mVerticalSpacing;
    private OnTagClickListener mOnTagClickListener;

    public RoundTagGroup(Context context) {
        this(context, null);
    }

    public RoundTagGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTagGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mHorizontalSpacing = (int) (8 * density);
        mVerticalSpacing = (int) (8 * density);
    }

    public void setMaxRow(int maxRow) {
        mMaxRow = maxRow <= 0 ? Integer.MAX_VALUE : maxRow;
        requestLayout();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /**
     * 以纯文字设置标签
     */
    public void setTags(List<String> tags) {
        List<SimpleTag> list = new ArrayList<>();
        if (tags != null) {
            for (int i = 0; i < tags.size(); i++) {
                SimpleTag tag = new SimpleTag();
                tag.index = i;
                tag.text = tags.get(i);
                list.add(tag);
            }
        }
        setTagList(list);
    }

    public void setTagList(List<SimpleTag> tags) {
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (SimpleTag tag : tags) {
            if (tag == null || TextUtils.isEmpty(tag.text)) {
                continue;
            }
            addView(createTagView(tag));
        }
    }

    private TextView createTagView(final SimpleTag tag) {
        final TextView view = new TextView(getContext());
        float density = getResources().getDisplayMetrics().density;
        view.setText(tag.text);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setTextColor(tag.textColor != 0 ? tag.textColor : DEFAULT_TEXT_COLOR);
        view.setBackgroundResource(tag.backgroundResource != 0 ? tag.backgroundResource : R.drawable.shape_search_history_tag);
        view.setPadding((int) (12 * density), (int) (5 * density), (int) (12 * density), (int) (5 * density));
        view.setCompoundDrawablePadding(tag.drawablePadding);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(tag.text.toString(), tag.index);
                }
            }
        });
        final TagDrawable left = tag.mTagDrawableLeft;
        if (left != null && !TextUtils.isEmpty(left.url)) {
            ImageUtil.with(getContext()).loadImage(left.url, new ImageListener() {
                @Override
                public void onStart(ImageJob imageJob) {
                }

                @Override
                public void onSuccess(ImageData data, ImageJob imageJob, boolean isSync) {
                    if (data != null && data.getData() instanceof Bitmap) {
                        Drawable d = new BitmapDrawable(getResources(), (Bitmap) data.getData());
                        d.setBounds(0, 0, left.width, left.height);
                        view.setCompoundDrawables(d, null, null, null);
                    }
                }

                @Override
                public void onError(ImageError imageError, ImageJob imageJob) {
                }
            });
        }
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int row = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(maxWidth == Integer.MAX_VALUE ? 0 : maxWidth,
                    maxWidth == Integer.MAX_VALUE ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + mHorizontalSpacing + cw > maxWidth) {
                row++;
                totalHeight += lineHeight + (row < mMaxRow ? mVerticalSpacing : 0);
                lineWidth = 0;
                lineHeight = 0;
            }
            if (row >= mMaxRow) {
                child.setTag(R.id.round_tag_hidden, Boolean.TRUE);
                continue;
            }
            child.setTag(R.id.round_tag_hidden, Boolean.FALSE);
            lineWidth += (lineWidth > 0 ? mHorizontalSpacing : 0) + cw;
            lineHeight = Math.max(lineHeight, ch);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        totalHeight += lineHeight;
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (Boolean.TRUE.equals(child.getTag(R.id.round_tag_hidden))) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mVerticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + mHorizontalSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    public interface OnTagClickListener {
        void onTagClick(String tag, int index);
    }

    /**
     * 标签左侧的网络图片
     */
    public static class TagDrawable {
        public String url;
        public int width;
        public int height;

        public TagDrawable(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }
    }

    public static class SimpleTag {
        public CharSequence text;
        public int index;
        public int backgroundResource;
        public int textColor;
        public int drawablePadding;
        private TagDrawable mTagDrawableLeft;

        public void setTagDrawableLeft(TagDrawable drawable) {
            mTagDrawableLeft = drawable;
        }
    }
}
