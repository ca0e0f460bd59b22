/*
 * Shows one search-history row: a title whose current text is handed to a registered listener when
 * tapped, plus a header container that is shown or hidden per entry. The constructors obtain an
 * inflater, and initContentView inflates the layout and wires the tap. updateHistory then sets the
 * text and the header visibility from a SearchResultBean.
 */
package com.velrono.android.module.mainsearch.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velrono.android.basicarc.model.bean.SearchResultBean;
import com.velrono.android.lib.R;

public class SearchPreHistoryView extends FrameLayout {
    
    private LayoutInflater mInflater;
    private View mHistoryTitleContainer;
    private TextView mTitle;
    
    public SearchPreHistoryView(Context context) {
        super(context);
        // LayoutInflater.from throws AssertionError when no inflater is available; it is caught so
        // construction completes, leaving mInflater null, and initContentView then inflates
        // nothing.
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
        if (mInflater == null) {
            return;
        }
        View view = mInflater.inflate(R.layout.view_home_search_pre_history, this);
        mTitle = (TextView) view.findViewById(R.id.view_home_search_pre_history_title);
        if (mTitle != null) {
            mTitle.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    if (mOnHistoryContentClickListener != null) {
                        // The word is read from the TextView at tap time, so it is whatever
                        // updateHistory last set, not a stored bean.
                        mOnHistoryContentClickListener.onHistoryContentClick(mTitle.getText());
                    }
                }
            });
        }
        mHistoryTitleContainer = view.findViewById(R.id.view_home_search_pre_history_container);
        // Only the title is wired for taps; the header container is made non-clickable.
        mHistoryTitleContainer.setClickable(false);
    }
    
    public void updateHistory(SearchResultBean title) {
        // A null bean leaves the previously shown text and header visibility unchanged.
        if (title == null) {
            return;
        }
        mTitle.setText(title.getContent());
        if (title.isShowTitle()) {            
            mHistoryTitleContainer.setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a hidden header takes no space in the row.
            mHistoryTitleContainer.setVisibility(GONE);
        }
    }
    
    // 历史点击回调接口
    private OnHistoryContentClickListener mOnHistoryContentClickListener;
    
    public void setOnHistoryContentClickListener(OnHistoryContentClickListener listener) {
        mOnHistoryContentClickListener = listener;
    }
    
    public interface OnHistoryContentClickListener {
        void onHistoryContentClick(CharSequence word);
    }
}
