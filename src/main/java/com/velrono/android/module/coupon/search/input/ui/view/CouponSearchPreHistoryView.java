/*
 * Search history panel that inflates a layout holding a tag group and a clear icon, and turns each
 * history string into a rounded tag. Taps on a tag and taps on the clear icon both go to one
 * OnSearchTagClickListener. That listener is read at click time, so it can be set after
 * construction. Each constructor gets the inflater and then calls initContentView. If no inflater
 * could be obtained, nothing is inflated and the child views stay null.
 */
package com.velrono.android.module.coupon.search.input.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velrono.android.basicarc.ui.view.RoundTagGroup;
import com.velrono.android.lib.R;

import java.util.ArrayList;
import java.util.List;

public class CouponSearchPreHistoryView extends FrameLayout {
    private LayoutInflater mInflater;
    private RoundTagGroup mHistoryGroup;
    private ImageView mIvClear;

    private CouponSearchPreHistoryView.OnSearchTagClickListener mOnSearchTagClickListener;

    public CouponSearchPreHistoryView(Context context) {
        super(context);
        // LayoutInflater.from throws AssertionError when the context provides no inflater service.
        // Catching it lets construction finish with mInflater left null.
        try {
            mInflater = LayoutInflater.from(context);
        } catch (AssertionError error) {
            error.printStackTrace();
        }
        initContentView();
    }

    public CouponSearchPreHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            mInflater = LayoutInflater.from(context);
        } catch (AssertionError error) {
            error.printStackTrace();
        }
        initContentView();
    }

    public CouponSearchPreHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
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

        final View view = mInflater.inflate(R.layout.view_coupon_search_pre_history, this);

        mIvClear = (ImageView) view.findViewById(R.id.iv_clear);
        mHistoryGroup = (RoundTagGroup) view.findViewById(R.id.view_home_search_pre_history_group);
        mHistoryGroup.setMaxRow(4);
        mHistoryGroup.setOnTagClickListener(new RoundTagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tagName, int index) {
                if (mOnSearchTagClickListener != null) {
                    mOnSearchTagClickListener.onSearchTagClick(tagName);
                }
            }
        });
        mIvClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSearchTagClickListener != null) {
                    mOnSearchTagClickListener.onClearHistory();
                }
            }
        });
    }

    public void updateContents(List<String> historyList) {

        // A null or empty list, or a panel that never inflated, leaves the current tags as they
        // are rather than clearing them. Each tag's index is its position in the list, so the
        // third entry gets index 2.
        if (historyList!= null && historyList.size() > 0 && mHistoryGroup != null) {
            final List tagList = new ArrayList<>(historyList.size());
            for (int i = 0; i < historyList.size(); ++i) {
                RoundTagGroup.SimpleTag tag = new RoundTagGroup.SimpleTag();
                tag.backgroundResource = R.drawable.shape_search_history_tag;
                tag.index = i;
                tag.text = historyList.get(i);
                tagList.add(tag);
            }
            mHistoryGroup.setTagList(tagList);
        }
    }

    public void setClearBtnVisibility(boolean visibility) {
        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift when the
        // icon is hidden.
        mIvClear.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    public void setOnSearchTagClickLinsener(CouponSearchPreHistoryView.OnSearchTagClickListener linsener) {
        this.mOnSearchTagClickListener = linsener;
    }

    /**
     * Callbacks from the panel. onSearchTagClick receives the tapped tag's text, and
     * onClearHistory fires on the clear icon. Neither is called while no listener is set.
     */
    public interface OnSearchTagClickListener {
        void onSearchTagClick(String keyword);

        void onClearHistory();
    }
}
