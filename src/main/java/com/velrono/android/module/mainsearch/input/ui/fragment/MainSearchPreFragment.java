/*
 * Builds the list shown before a search query is typed, mixing operation posters, activity
 * entries, a hot-word block, individual history rows and a trailing clear-history row in one
 * ListView adapter. showHotWords and showHistories append to the inherited mAdapterList and then
 * notify mAdapter. getItemType classifies each SearchResultBean so the adapter picks the matching
 * row view. The processed history is also kept in mHistories so that a later showHotWords call can
 * strip the history rows and re-append them after the hot-word block. sClearContent is set in
 * onAttach, and getItemType compares bean content against it.
 */
package com.velrono.android.module.mainsearch.input.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.SearchResultBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.network.business.VelronoBusiness;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;
import com.velrono.android.module.mainsearch.input.ui.view.MainSearchClearHistoryView;
import com.velrono.android.module.mainsearch.input.ui.view.MainSearchPreHotWordView;
import com.velrono.android.module.mainsearch.ui.view.SearchPreActivitiesView;
import com.velrono.android.module.mainsearch.ui.view.SearchPreHistoryView;
import com.velrono.android.module.mainsearch.ui.view.SearchPreOperationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainSearchPreFragment extends BaseMainSearchPreFragment {
	private static final String TAG = "MainSearchPreFragment";

	/**
	 * Android list views require every value from getItemViewType to lie between 0 and this count
	 * minus one, so it must exceed the largest TYPE_ constant, 4.
	 */
	private static final int VIEW_TYPE_COUNT = 5;
	private static final int TYPE_OPERATION = 0;
	private static final int TYPE_HOTWORD = 1;
	private static final int TYPE_HISTORY = 2;
	private static final int TYPE_CLEAR = 3;
	private static final int TYPE_ACTIVITIES = 4;
	/**
	 * Label of the clear row, read from resources in onAttach. getItemType also uses it to
	 * recognise that row, which carries no type of its own. Being static, it is shared by every
	 * instance.
	 */
	public static String sClearContent;

	/**
	 * Cleaned history rows plus the clear row, held until showHotWords moves them behind the
	 * hot-word block. It is null once consumed or cleared.
	 */
	private List<SearchResultBean> mHistories;

	/**
	 * Arguments are attached only when a bundle is given, so passing null leaves getArguments()
	 * returning null.
	 */
	public static MainSearchPreFragment newInstance(Bundle args) {
		MainSearchPreFragment fragment = new MainSearchPreFragment();
		if (args != null) {
			fragment.setArguments(args);
		}
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		sClearContent = mContext.getString(R.string.clear_history_search);
	}

	@Override
	public void showHistories(List<SearchResultBean> historyList) {
		VelronoLog.d(TAG, "showHistories()___");
		// History is appended right away and also remembered, so that if hot words arrive later
		// the rows can be moved below them.
		mHistories = generateHistorys(historyList);
		mAdapterList.addAll(mHistories);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void showHotWords(SearchResultBean item) {
		VelronoLog.d(TAG, "showHotWords()___");
		// Removing history and clear rows first, then re-adding mHistories after the hot-word
		// item, puts history below hot words whichever call came first. If history arrived first,
		// [ops, hist, clear] becomes [ops, hot, hist, clear]. If hot words came first,
		// showHistories simply appends to [ops, hot].
		removeOldHistory();
		if (item != null) {
			mAdapterList.add(item);
		}
		if (mHistories != null) {
			mAdapterList.addAll(mHistories);
			mHistories = null;
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Nulling mHistories stops a later showHotWords from restoring rows the user just deleted.
	 */
	private void clearHistory() {
		removeOldHistory();
		mHistories = null;
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Builds a new list without history rows, clear rows or null entries and swaps mAdapterList to
	 * it. The adapter reads the field on every call, so it sees the new list once notified.
	 */
	private void removeOldHistory() {
		List<SearchResultBean> temp = new ArrayList<SearchResultBean>();
		for (SearchResultBean bean : mAdapterList) {
			if (bean != null) {
				if (getItemType(bean) != TYPE_HISTORY
						&& getItemType(bean) != TYPE_CLEAR) {
					temp.add(bean);
				}
			}
		}
		mAdapterList = temp;
	}

	/**
	 * For example, [a, null, b] gives [a, b, clear], with a flagged to show the section title.
	 * Null input, empty input, or input of only nulls gives an empty list with no clear row.
	 */
	private List<SearchResultBean> generateHistorys(
			List<SearchResultBean> histories) {
		List<SearchResultBean> temp = new ArrayList<SearchResultBean>();
		if (histories != null && !histories.isEmpty()) {
			for (SearchResultBean bean : histories) {
				if (bean != null) {
					temp.add(bean);
				}
			}
			if (!temp.isEmpty()) {
				// 默认第一条是可以显示标题的
				temp.get(0).setShowTitle(true);
				// The clear row is a bare bean whose only content is the label, which is how
				// getItemType later tells it apart from history.
				SearchResultBean bean = new SearchResultBean();
				bean.setContent(sClearContent);
				temp.add(bean);
			}
		}
		return temp;
	}

	/**
	 * The checks run in a fixed order. A bean with hot words is the hot-word block whatever its
	 * type. Type 2 is an operation poster and type 1 an activity. Otherwise, content equal to
	 * sClearContent marks the clear row, and anything else is a history row.
	 */
	private int getItemType(SearchResultBean bean) {
		int result;

		if (bean.getHotwords() != null) {
			result = TYPE_HOTWORD;
		} else if (bean.getType() == 2) {
			result = TYPE_OPERATION;
		} else if (bean.getType() == 1) {
			result = TYPE_ACTIVITIES;
		} else if (sClearContent.equals(bean.getContent())) {
			result = TYPE_CLEAR;
		} else {
			result = TYPE_HISTORY;
		}
		return result;
	}

	@Override
	protected BaseAdapter generateAdapter() {
		return new MainSearchPreAdapter();
	}

	private class MainSearchPreAdapter extends BaseAdapter {

		@Override
		public int getItemViewType(int position) {
			// A null entry falls back to BaseAdapter's default type 0, which is TYPE_OPERATION, so
			// it is bound as an operation view.
			if (mAdapterList != null) {
				SearchResultBean bean = mAdapterList.get(position);
				if (bean != null) {
					return getItemType(bean);
				}
			}

			return super.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return VIEW_TYPE_COUNT;
		}

		@Override
		public int getCount() {
			return mAdapterList == null ? 0 : mAdapterList.size();
		}

		@Override
		public SearchResultBean getItem(int position) {
			return mAdapterList == null ? null : mAdapterList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			int itemType = getItemViewType(position);
			// Each branch reuses convertView only when it is already the right view class,
			// otherwise it creates a new one. Listeners are set again on every bind because a
			// recycled view still holds the closure for its previous position's bean.
			final SearchResultBean resultBean = getItem(position);
			switch (itemType) {
			case TYPE_HISTORY:
				if (convertView == null
						|| !(convertView instanceof SearchPreHistoryView)) {
					convertView = new SearchPreHistoryView(mContext);
				}
				view = convertView;
				SearchPreHistoryView historyView = (SearchPreHistoryView) convertView;
				historyView.updateHistory(resultBean);
				historyView
						.setOnHistoryContentClickListener(new SearchPreHistoryView.OnHistoryContentClickListener() {

							@Override
							public void onHistoryContentClick(CharSequence seq) {
								HashMap<String, String> map = new HashMap<>();
								map.put("wd", seq.toString());
								UserActLogCenter.onEvent(mContext,
										"search_his_click", map);
								if (mPresenter != null) {
									mPresenter.doSearch(seq.toString());
								}
							}
						});
				break;
			case TYPE_CLEAR:
				if (convertView == null
						|| !(convertView instanceof MainSearchClearHistoryView)) {
					convertView = new MainSearchClearHistoryView(mContext);
				}
				view = convertView;
				MainSearchClearHistoryView clearHistoryView = (MainSearchClearHistoryView) convertView;
				clearHistoryView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						UserActLogCenter.onEvent(mContext,
								"search_clear_his");
						// Deletes stored history first, then drops history and clear rows locally
						// so the list updates without reloading.
						VelronoBusiness.getInstance(mContext)
								.deleteSearchHistory();
						clearHistory();
					}
				});
				break;
			case TYPE_HOTWORD:
				if (convertView == null
						|| !(convertView instanceof MainSearchPreHotWordView)) {
					convertView = new MainSearchPreHotWordView(mContext);
				}
				view = convertView;
				MainSearchPreHotWordView wordView = (MainSearchPreHotWordView) convertView;
				if (resultBean != null) {
					wordView.updateHotWord(resultBean.getHotwords());
					wordView.setOnSearchTagClickLinsener(new MainSearchPreHotWordView.OnSearchTagClickListener() {

								@Override
								public void onSearchTagClick(String hotWord) {
									// Empty tags and rapid repeat taps return before logging, so
									// neither starts a search.
									if (TextUtils.isEmpty(hotWord)) {
										return;
									}
									if (isFastDoubleClick()) {
										return;
									}
									HashMap<String, String> map = new HashMap<>();
									map.put("wd", hotWord);
									UserActLogCenter
											.onEvent(mContext,
													"search_hot_word", map);
									if (mPresenter != null) {
										mPresenter.doSearch(hotWord);
									}
								}
							});
				}
				break;
			case TYPE_OPERATION:
				if (convertView == null
						|| !(convertView instanceof SearchPreOperationView)) {
					convertView = new SearchPreOperationView(mContext);
				}
				view = convertView;
				SearchPreOperationView operationView = (SearchPreOperationView) convertView;
				operationView.updatePoster(resultBean);
				operationView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Nothing happens when the bean or its action is missing. Otherwise the
						// action runs with a source tag and the tap is logged as a picture slot.
						if (resultBean != null) {
							SuperfanActionBean act = resultBean.getAction();
							if (act != null) {
								Utils.doAction(mContext, act, "search_shop_and");
								HashMap<String, String> map = new HashMap<>();
								map.put("typ", "pic");
								UserActLogCenter
										.onEvent(mContext,
												"search_footprint_click", map);
							}
						}
					}
				});
				break;
			case TYPE_ACTIVITIES:
				if (convertView == null
						|| !(convertView instanceof SearchPreActivitiesView)) {
					convertView = new SearchPreActivitiesView(mContext);
				}
				view = convertView;
				SearchPreActivitiesView activitiesView = (SearchPreActivitiesView) convertView;
				activitiesView.updateActivity(resultBean);
				activitiesView.setOnActivityClickListener(new SearchPreActivitiesView.OnActivityClickListener() {

					@Override
					public void onActivityClick(SuperfanActionBean action) {
						// The activity path runs the action with no source tag, while the
						// operation poster passes one. Both log the same event, told apart by typ.
						if (action != null) {
							Utils.doAction(mContext, action, null);
							HashMap<String, String> map = new HashMap<>();
							map.put("typ", "text"); // 此处是活动运营位
							UserActLogCenter.onEvent(mContext,
									"search_footprint_click", map);
						}
					}
				});
				break;
			default:
				break;
			}
			return view;
		}

	}

}
