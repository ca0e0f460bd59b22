/*
 * Shows recommended search words as a single row of tags and passes a tapped word to whichever
 * OnSearchTagClickListener is set at tap time. updateRecWord shows the row for a non-empty list
 * and hides it otherwise.
 */
package com.velrono.android.module.coupon.search.result.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.velrono.android.basicarc.ui.view.RoundTagGroup;
import com.velrono.android.lib.R;

import java.util.List;

public class CouponSearchRecommendView extends LinearLayout {

	private LayoutInflater mInflater;
	private RoundTagGroup mRecWordsView;
	private OnSearchTagClickListener mOnSearchTagClickListener;

	public CouponSearchRecommendView(Context context) {
		super(context);
		initContentView(context);
	}

	public CouponSearchRecommendView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initContentView(context);
	}

	public CouponSearchRecommendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initContentView(context);
	}

	private void initContentView(Context context){
		try {
			mInflater = LayoutInflater.from(context);
		} catch (AssertionError e) {
			e.printStackTrace();
			return;
		}
		View view = mInflater.inflate(R.layout.view_main_search_rec_words, this);
		mRecWordsView = view.findViewById(R.id.rec_words);
		// Limits the tag group to one row. The click listener is read only when a tag is tapped,
		// so it may be set before or after tags are added, and taps with no listener are ignored.
		mRecWordsView.setMaxRow(1);
		mRecWordsView.setOnTagClickListener(new RoundTagGroup.OnTagClickListener() {
			@Override
			public void onTagClick(String tag, int position) {
				if(mOnSearchTagClickListener != null) {
					mOnSearchTagClickListener.onSearchTagClick(tag);
				}
			}
		});
	}

	/**
	 * 如果为null或size <= 0则隐藏该view
	 * @param tags 可为null
	 */
	public void updateRecWord(List<String> tags) {
		// A null or empty list hides the tag group without calling setTags, so its previous tags
		// stay in place.
		if(tags != null && tags.size() > 0) {
			mRecWordsView.setVisibility(VISIBLE);
			mRecWordsView.setTags(tags);
		} else {
			mRecWordsView.setVisibility(GONE);
		}
	}

	public void setOnSearchTagClickLinsener(OnSearchTagClickListener linsener) {
		mOnSearchTagClickListener = linsener;
	}

	public interface OnSearchTagClickListener {
		void onSearchTagClick(String keyWord);
	}
}
