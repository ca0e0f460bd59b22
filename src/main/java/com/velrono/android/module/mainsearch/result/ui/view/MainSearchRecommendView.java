/*
 * Shows recommended search words as one row of tags, hides the row when there are no words, and
 * passes a tapped word to the listener that was registered.
 */
package com.velrono.android.module.mainsearch.result.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.velrono.android.basicarc.ui.view.RoundTagGroup;
import com.velrono.android.lib.R;

import java.util.List;

public class MainSearchRecommendView extends LinearLayout {

    private RoundTagGroup mRecWordsView;
    private LayoutInflater mInflater;
    private OnSearchTagClickListener mOnSearchTagClickListener;

    public MainSearchRecommendView(Context context) {
        super(context);
        initContentView(context);
    }

    public MainSearchRecommendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initContentView(context);
    }

    public MainSearchRecommendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContentView(context);
    }

    /**
     * When LayoutInflater.from throws AssertionError, nothing is inflated and the tag view stays
     * null.
     */
    private void initContentView(Context context) {
        try {
            mInflater = LayoutInflater.from(context);
        } catch (AssertionError e) {
            e.printStackTrace();
            return;
        }
        View viewWrapper = mInflater.inflate(R.layout.view_main_search_rec_words, this);
        mRecWordsView = (RoundTagGroup) viewWrapper.findViewById(R.id.rec_words);
        // The tags are limited to a single row.
        mRecWordsView.setMaxRow(1);
        // The tag index is dropped and only the word is passed on; a tap does nothing while no
        // listener is set.
        mRecWordsView.setOnTagClickListener(new RoundTagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String recommendWord, int index) {
                if (mOnSearchTagClickListener != null) {
                    mOnSearchTagClickListener.onSearchTagClick(recommendWord);
                }
            }
        });
    }

    public void updateRecWord(List<String> recommendWords) {
        // A null or empty list hides the tag row and leaves the tags it already holds in place.
        if (recommendWords != null && recommendWords.size() > 0) {
            this.mRecWordsView.setVisibility(VISIBLE);
            this.mRecWordsView.setTags(recommendWords);
        } else {
            this.mRecWordsView.setVisibility(GONE);
        }
    }

    /**
     * Holds a single listener, so each call replaces the last one, and null stops taps from being
     * passed on.
     */
    public void setOnSearchTagClickLinsener(OnSearchTagClickListener listener) {
        this.mOnSearchTagClickListener = listener;
    }

    public interface OnSearchTagClickListener {
        void onSearchTagClick(String recommendWord);
    }
}
