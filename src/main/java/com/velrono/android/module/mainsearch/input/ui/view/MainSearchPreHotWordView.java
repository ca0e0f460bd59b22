/*
 * A panel of hot search words shown as tappable tags. Each constructor inflates the panel layout
 * into this view and connects the tag group's clicks to the listener set through
 * setOnSearchTagClickLinsener, passing on only the tag text. updateHotWord hands the strings to
 * the group unchanged.
 */
package com.velrono.android.module.mainsearch.input.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.velrono.android.basicarc.ui.view.RoundTagGroup;
import com.velrono.android.lib.R;

import java.util.List;

public class MainSearchPreHotWordView extends FrameLayout {

	public MainSearchPreHotWordView(Context context) {
		super(context);
		// An AssertionError from LayoutInflater.from is caught so construction goes on;
		// initContentView then returns early and mHotWordsGroup stays null.
		try {
			mInflater = LayoutInflater.from(context);
		} catch (AssertionError e) {
			e.printStackTrace();
		}

		initContentView();
	}

	public MainSearchPreHotWordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		try {
			mInflater = LayoutInflater.from(context);
		} catch (AssertionError e) {
			e.printStackTrace();
		}

		initContentView();
	}

	public MainSearchPreHotWordView(Context context, AttributeSet attrs, int defStyle) {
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

		View view = mInflater.inflate(R.layout.view_main_search_pre_hotword, this);
		mHotWordsGroup = (RoundTagGroup) view.findViewById(R.id.view_main_search_pre_hotword_group);
		mHotWordsGroup.setOnTagClickListener(new RoundTagGroup.OnTagClickListener() {

			@Override
			public void onTagClick(String tag, int index) {
				if (mOnSearchTagClickListener != null) {
					mOnSearchTagClickListener.onSearchTagClick(tag);
				}
			}
		});
	}
	
	public void updateHotWord(List<String> hotword) {
		// Ignores null or empty lists and calls made when the group was never inflated, so the
		// earlier words stay on screen.
		if (hotword != null && hotword.size() > 0 && mHotWordsGroup != null) {
			mHotWordsGroup.setTags(hotword);
		}
	}
	
	public void setOnSearchTagClickLinsener(OnSearchTagClickListener listener) {
		mOnSearchTagClickListener = listener;
	}

	private LayoutInflater mInflater;
	private RoundTagGroup mHotWordsGroup;
	private OnSearchTagClickListener mOnSearchTagClickListener;
	
	/**
	 * Separate from the history view's interface of the same name; it has no clear-history
	 * callback.
	 */
	public interface OnSearchTagClickListener {
		void onSearchTagClick(String text);
	}
}
