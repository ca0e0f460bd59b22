/*
 * Builds the list shown before a search query is typed, with operation posters, activity entries,
 * a hot-word block and one history block, all in a single ListView adapter. All history strings
 * are packed into one SearchResultBean through setContents, and that block supplies its own clear
 * button and tag-tap callbacks. showHotWords and showHistories each append to the inherited
 * mAdapterList and notify mAdapter, so blocks appear in the order the two calls arrive. Clearing
 * deletes stored history through the business layer, then drops every bean that has contents from
 * the list.
 */
package com.velrono.android.module.mainsearch.input.ui.fragment;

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
import com.velrono.android.module.mainsearch.input.ui.view.MainSearchPreHistoryView;
import com.velrono.android.module.mainsearch.input.ui.view.MainSearchPreHotWordView;
import com.velrono.android.module.mainsearch.ui.view.SearchPreActivitiesView;
import com.velrono.android.module.mainsearch.ui.view.SearchPreOperationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewMainSearchPreFragment extends BaseMainSearchPreFragment {
	private static final String TAG = "NewMainSearchPreFragment";

	/**
	 * Arguments are attached only when a bundle is given, so passing null leaves getArguments()
	 * returning null.
	 */
	public static NewMainSearchPreFragment newInstance(Bundle args) {
		NewMainSearchPreFragment fragment = new NewMainSearchPreFragment();
		if (args != null) {
			fragment.setArguments(args);
		}
		return fragment;
	}

	@Override
	protected BaseAdapter generateAdapter() {
		return new NewMainSearchPreAdapter();
	}

	@Override
	public void showHistories(List<SearchResultBean> historyList) {
		VelronoLog.d(TAG, "showHistories()___");
		// History becomes one packed bean. When nothing usable comes back, no row is added, but
		// the adapter is still notified.
		SearchResultBean bean = generateHistoryItem(historyList);
		if (bean != null) {
			mAdapterList.add(bean);
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void showHotWords(SearchResultBean item) {
		VelronoLog.d(TAG, "showHotWords()___");
		// Hot words are appended without reordering, so whether they sit above or below history
		// depends on which call came first.
		if (item != null) {
			mAdapterList.add(item);
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Runs after the history block's clear button is tapped. Notifying makes the list drop the
	 * history view at once.
	 */
	private void clearHistory() {
		removeOldHistory();
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Keeps non-null beans whose contents are null. The packed bean built by generateHistoryItem
	 * has contents, so it is dropped. The list is edited in place rather than replaced.
	 */
	private void removeOldHistory() {
		List<SearchResultBean> temp = new ArrayList<SearchResultBean>();
		for (SearchResultBean bean : mAdapterList) {
			if (bean != null) {
				if (bean.getContents() == null) {
					temp.add(bean);
				}
			}
		}
		mAdapterList.clear();
		mAdapterList.addAll(temp);
	}

	/**
	 * For example, [a, null, b] gives one bean with contents [a's content, b's content]. Null
	 * input, empty input, or input of only nulls returns null, so showHistories adds nothing.
	 */
	private SearchResultBean generateHistoryItem(
			List<SearchResultBean> histories) {
		if (histories != null) {
			int size = histories.size();
			if (size > 0) {
				List<String> contents = new ArrayList<>();
				for (int i = 0; i < size; i++) {
					SearchResultBean bean = histories.get(i);
					if (bean != null) {
						contents.add(bean.getContent());
					}
				}
				int contentSize = contents.size();
				if (contentSize > 0) {
					SearchResultBean bean = new SearchResultBean();
					bean.setContents(contents);
					return bean;
				}
			}
		}

		return null;
	}

	private class NewMainSearchPreAdapter extends BaseAdapter {
		/**
		 * These values must stay below VIEW_TYPE_COUNT, because Android list views keep one
		 * recycle pool per view type.
		 */
		private final int VIEW_TYPE_OPERATION = 0;
		private final int VIEW_TYPE_HOTWORD = 1;
		private final int VIEW_TYPE_HISTORY = 2;
		private final int VIEW_TYPE_CLEAR = 3;
		private final int VIEW_TYPE_ACTIVITIES = 4;
		private final int VIEW_TYPE_COUNT = 5;

		@Override
		public int getItemViewType(int position) {
			// Hot words take priority over type. Type 2 is an operation poster and type 1 an
			// activity. Every other non-null bean, including the packed history bean, is bound as
			// a history block. A null entry gets BaseAdapter's default 0, the operation type.
			if (mAdapterList != null) {
				SearchResultBean bean = mAdapterList.get(position);
				if (bean != null) {
					if (bean.getHotwords() != null) {
						return VIEW_TYPE_HOTWORD;
					} else if (bean.getType() == 2) {
						return VIEW_TYPE_OPERATION;
					} else if (bean.getType() == 1) {
						return VIEW_TYPE_ACTIVITIES;
					}
					return VIEW_TYPE_HISTORY;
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
			// Each branch reuses convertView only when it is already the right view class.
			// Listeners are set again on every bind because a recycled view still holds the
			// closure for its previous bean.
			View view = convertView;
			int itemType = getItemViewType(position);
			final SearchResultBean resultBean = getItem(position);
			switch (itemType) {
			case VIEW_TYPE_HISTORY:
				if (convertView == null
						|| !(convertView instanceof MainSearchPreHistoryView)) {
					convertView = new MainSearchPreHistoryView(mContext);
				}
				view = convertView;
				MainSearchPreHistoryView historyView = (MainSearchPreHistoryView) convertView;
				if (resultBean != null) {
					// The clear button is shown on every bound history block. One listener handles
					// both clearing and tag taps.
					historyView.setClearBtnVisibility(true);
					historyView.updateContents(resultBean.getContents());
					historyView
							.setOnSearchTagClickLinsener(new MainSearchPreHistoryView.OnSearchTagClickListener() {

								@Override
								public void onClearHistory() {
									UserActLogCenter.onEvent(mContext,
											"search_clear_his");
									// Deletes stored history first, then removes the packed
									// history bean so the block disappears without reloading.
									VelronoBusiness.getInstance(mContext)
											.deleteSearchHistory();
									clearHistory();
								}

								@Override
								public void onSearchTagClick(String hotWord) {
									// Empty or rapidly repeated taps are dropped, so only a real
									// tap is logged as search_his_click and searched.
									if (TextUtils.isEmpty(hotWord)) {
										return;
									}
									if (isFastDoubleClick()) {
										return;
									}
									HashMap<String, String> map = new HashMap<>();
									map.put("wd", hotWord);
									UserActLogCenter.onEvent(mContext,
											"search_his_click", map);
									if (mPresenter != null) {
										mPresenter.doSearch(hotWord);
									}
								}
							});
				}
				break;
			case VIEW_TYPE_HOTWORD:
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
							// Uses the same filtering as history tags, but logs search_hot_word
							// instead.
							if (TextUtils.isEmpty(hotWord)) {
								return;
							}
							if (isFastDoubleClick()) {
								return;
							}
							HashMap<String, String> map = new HashMap<>();
							map.put("wd", hotWord);
							UserActLogCenter.onEvent(mContext,
									"search_hot_word", map);
							if (mPresenter != null) {
								mPresenter.doSearch(hotWord);
							}
						}
					});
				}
				break;
			case VIEW_TYPE_OPERATION:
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
			case VIEW_TYPE_ACTIVITIES:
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
						// The activity path passes no source tag, unlike the operation poster.
						// Both log the same event, told apart by typ.
						if (action != null) {
							Utils.doAction(mContext, action, null);
							HashMap<String, String> map = new HashMap<>();
							map.put("typ", "text"); //此处是活动运营位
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
