/*
 * Single-row panel that shows one quick search suggestion as a rounded tag, using the same
 * background drawable as the history tags. Construction gets an inflater, inflates the layout into
 * this frame and wires the tag group's clicks to the listener. The listener is read at click time
 * and may be null. updateContent replaces the group's tags with a one-element list built from the
 * given text.
 */
package com.velrono.android.module.coupon.search.input.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.velrono.android.basicarc.ui.view.RoundTagGroup;
import com.velrono.android.lib.R;

import java.util.ArrayList;
import java.util.List;

public class CouponSearchQuickTipView extends FrameLayout {
    private LayoutInflater mInflater;
    private RoundTagGroup mQuickTipGroup;

    private OnSearchTagClickListener mOnSearchTagClickListener;

    public CouponSearchQuickTipView(Context context) {
        super(context);
        // A missing inflater service shows up as AssertionError. Catching it lets the view exist
        // with no content, and initContentView then returns early.
        try {
            mInflater = LayoutInflater.from(context);
        } catch (AssertionError error) {
            error.printStackTrace();
        }
        initContentView();
    }

    public CouponSearchQuickTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            mInflater = LayoutInflater.from(context);
        } catch (AssertionError error) {
            error.printStackTrace();
        }
        initContentView();
    }

    public CouponSearchQuickTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            mInflater = LayoutInflater.from(context);
        } catch (AssertionError error) {
            error.printStackTrace();
        }
        initContentView();
    }

    private void initContentView() {
        if (mInflater == null) {
            return;
        }

        final View view = mInflater.inflate(R.layout.view_coupon_search_pre_quick_tip, this);

        mQuickTipGroup = (RoundTagGroup) view.findViewById(R.id.view_home_search_quick_tip_group);
        mQuickTipGroup.setMaxRow(1);
        mQuickTipGroup.setOnTagClickListener(new RoundTagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tagName, int index) {
                if (mOnSearchTagClickListener != null) {
                    mOnSearchTagClickListener.onSearchTagClick(tagName);
                }
            }
        });
    }

    public void updateContent(String quickTip) {

        // Empty or null text, or a view that never inflated, leaves the previously shown tip in
        // place.
        if (!TextUtils.isEmpty(quickTip) && mQuickTipGroup != null) {
            final List tagList = new ArrayList<>();
            RoundTagGroup.SimpleTag tag = new RoundTagGroup.SimpleTag();
            tag.backgroundResource = R.drawable.shape_search_history_tag;
            tag.index = 0;
            tag.text = quickTip;
            tagList.add(tag);
            mQuickTipGroup.setTagList(tagList);
        }
    }

    public void setOnSearchTagClickLinsener(OnSearchTagClickListener linsener) {
        this.mOnSearchTagClickListener = linsener;
    }

    /**
     * Only tag taps are reported, and the keyword passed on is the tapped tag's text.
     */
    public interface OnSearchTagClickListener {
        void onSearchTagClick(String keyword);
    }
}
