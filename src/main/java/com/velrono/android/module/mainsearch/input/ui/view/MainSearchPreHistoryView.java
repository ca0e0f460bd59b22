/*
 * A panel of recent search terms shown as tappable tags, with a clear icon. Each constructor
 * inflates the panel layout into this view and wires both the tag group and the icon to the single
 * listener set through setOnSearchTagClickLinsener. updateContents turns a list of strings into
 * styled tags. Both click handlers read the listener field at click time, so it may be set before
 * or after content arrives.
 */
package com.velrono.android.module.mainsearch.input.ui.view;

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

public class MainSearchPreHistoryView extends FrameLayout {

	public MainSearchPreHistoryView(Context context) {
		super(context);
		// LayoutInflater.from throws AssertionError when no inflater is available; catching it
		// lets initContentView skip inflation, and the child views stay null.
		try {
			mInflater = LayoutInflater.from(context);
		} catch (AssertionError e) {
			e.printStackTrace();
		}
		initContentView();
	}

	public MainSearchPreHistoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		try {
			mInflater = LayoutInflater.from(context);
		} catch (AssertionError e) {
			e.printStackTrace();
		}
		initContentView();
	}

	public MainSearchPreHistoryView(Context context, AttributeSet attrs, int defStyle) {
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

		View view = mInflater.inflate(R.layout.view_main_search_pre_history, this);
		mIvClear = (ImageView) view.findViewById(R.id.iv_clear);
		mHistoryGroup = (RoundTagGroup) view.findViewById(R.id.view_home_search_pre_history_group);
		mHistoryGroup.setMaxRow(COUNT_HISTORY_SINGLE_LINE);
		mHistoryGroup.setOnTagClickListener(new RoundTagGroup.OnTagClickListener() {

			@Override
			public void onTagClick(String tag, int index) {
				// The tag's index is dropped; only its text reaches the listener, and clicks do
				// nothing while no listener is set.
				if (mOnSearchTagClickListener != null) {
					mOnSearchTagClickListener.onSearchTagClick(tag);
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
		// A null or empty list leaves the tags already shown in place instead of clearing them.
		if (historyList != null && historyList.size() > 0 && mHistoryGroup != null) {
			List tagList = new ArrayList<>(historyList.size());
			for (int i = 0; i < historyList.size(); i++) {
				RoundTagGroup.SimpleTag tag = new RoundTagGroup.SimpleTag();
				tag.backgroundResource = R.drawable.shape_search_history_tag;
				// Each tag keeps its position in historyList as its index, so the third term gets
				// index 2.
				tag.index = i;
				tag.text = historyList.get(i);
				tagList.add(tag);
			}
			mHistoryGroup.setTagList(tagList);
		}
	}

	public void setClearBtnVisibility(boolean visibility) {
		// INVISIBLE rather than GONE, so the icon keeps its space in the layout when hidden.
		mIvClear.setVisibility(visibility ? VISIBLE : INVISIBLE);
	}
	
	public void setOnSearchTagClickLinsener(OnSearchTagClickListener listener) {
		mOnSearchTagClickListener = listener;
	}
	
	private static final int COUNT_HISTORY_SINGLE_LINE = 4; 
	private LayoutInflater mInflater;
	private ImageView mIvClear;
	private RoundTagGroup mHistoryGroup;
	private OnSearchTagClickListener mOnSearchTagClickListener;
	
	public interface OnSearchTagClickListener {
		void onSearchTagClick(String text);
		
		void onClearHistory();
	}
}
