/*
 * Shows one search-history entry as clickable text, with a header container that is shown or
 * hidden per entry. Constructors get an inflater and inflate the layout into this frame.
 * updateHistory fills in the text and toggles the header. A tap on the text passes whatever text
 * is currently displayed to the registered listener.
 */
package com.velrono.android.module.coupon.search.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velrono.android.basicarc.model.bean.SearchResultBean;
import com.velrono.android.lib.R;

/*
当前「搜索」-》搜索历史的view
 */
public class SearchPreHistoryView extends FrameLayout {
    private TextView mTitle;
    private LayoutInflater mInflater;

    private OnHistoryContentClickListener mOnHistoryContentClickListener;
    private View mHistoryTitleContainer;

    public SearchPreHistoryView(Context context) {
        super(context);

        // An AssertionError here is caught and printed, which leaves mInflater null so that
        // initContentView does nothing.
        try {
            mInflater = LayoutInflater.from(context);
        } catch (AssertionError e) {
            e.printStackTrace();
        }
        initContentView();
    }

    public SearchPreHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        try {
            mInflater = LayoutInflater.from(context);
        } catch (AssertionError e) {
            e.printStackTrace();
        }
        initContentView();
    }

    public SearchPreHistoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        try {
            mInflater = LayoutInflater.from(context);
        } catch (AssertionError e) {
            e.printStackTrace();
        }
        initContentView();
    }

    private void initContentView() {
        // Without an inflater, no views are inflated and mTitle and mHistoryTitleContainer stay
        // unset.
        if (mInflater == null) {
            return;
        }

        View v = mInflater.inflate(R.layout.view_home_search_pre_history, this);
        mTitle = (TextView) v.findViewById(R.id.view_home_search_pre_history_title);
        if (null != mTitle) {
            mTitle.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnHistoryContentClickListener != null) {
                        // The listener gets the text currently displayed rather than a stored
                        // bean, so it always reflects the most recent updateHistory call.
                        mOnHistoryContentClickListener.onHistoryContentClick(mTitle.getText());
                    }
                }
            });
        }

        mHistoryTitleContainer = v.findViewById(R.id.view_home_search_pre_history_container);
        // The header container is marked non-clickable, so only the title text responds to taps.
        mHistoryTitleContainer.setClickable(false);
    }

    public void updateHistory(SearchResultBean bean) {
        // A null bean is ignored and the previously shown content and header state remain.
        if (null == bean) {
            return;
        }

        mTitle.setText(bean.getContent());

        // GONE rather than INVISIBLE, so a hidden header takes up no space and the entry shrinks.
        if (bean.isShowTitle()) {
            mHistoryTitleContainer.setVisibility(VISIBLE);
        } else {
            mHistoryTitleContainer.setVisibility(GONE);
        }
    }

    public void setOnHistoryContentClickListener(OnHistoryContentClickListener listener) {
        mOnHistoryContentClickListener = listener;
    }

    /**
     * Receives the displayed history text, as a CharSequence taken straight from the TextView.
     */
    public interface OnHistoryContentClickListener {
        void onHistoryContentClick(CharSequence content);
    }
}
