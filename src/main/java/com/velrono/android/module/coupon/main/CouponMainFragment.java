/*
 * Runs the coupon home screen: a scrollable layout with a collapsing title bar (search box, hot
 * words, header entry buttons) above a child category pager fragment. A presenter supplied through
 * fillPresenter loads the data. The fragment calls create once the activity exists,
 * loadMessageNews once per visible period, updateSearchSuggestion on every resume and destroy in
 * onDestroy, and the presenter pushes results back through the view methods. The scroll position
 * drives the title bar's collapse and the status bar font colour. The fragment also asks
 * RedPacketManager for focus when it comes to the front and releases it when hidden or stopped,
 * and it tells the manager and the host activity whether a red packet or an interstitial popup may
 * show.
 */
package com.velrono.android.module.coupon.main;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.DeviceAdaptUtils;
import com.velrono.android.basicarc.datacenter.quickentry.QuickEntryDataCenter;
import com.velrono.android.basicarc.general.support.scrollable.CanScrollVerticallyDelegate;
import com.velrono.android.basicarc.general.support.scrollable.OnScrollChangedListener;
import com.velrono.android.basicarc.general.support.scrollable.ScrollableLayout;
import com.velrono.android.basicarc.interfaces.IScrollableCallBack;
import com.velrono.android.basicarc.interfaces.UserGuideShowViewInterface;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.CouponHotWordBean;
import com.velrono.android.basicarc.model.bean.CouponHotWordsElement;
import com.velrono.android.basicarc.model.bean.EntryBean;
import com.velrono.android.basicarc.model.bean.EntryCoupleBean;
import com.velrono.android.basicarc.model.bean.EntryGroup;
import com.velrono.android.basicarc.model.bean.EntryList;
import com.velrono.android.basicarc.model.bean.PageProperty;
import com.velrono.android.basicarc.model.bean.SuperInfoBean;
import com.velrono.android.basicarc.model.bean.actionlog.BtnEventParam;
import com.velrono.android.basicarc.model.bean.event.AbtestChangeEvent;
import com.velrono.android.basicarc.model.bean.event.MainFocusEvent;
import com.velrono.android.basicarc.ui.activity.base.BaseActivity;
import com.velrono.android.basicarc.ui.activity.base.BaseFragment;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.statusbar.ImmersionBar;
import com.velrono.android.lib.R;
import com.velrono.android.module.actionscene.interfaces.ActionSceneView;
import com.velrono.android.module.coupon.bean.CouponCategory;
import com.velrono.android.module.coupon.category.CouponCategoryPagerFragment;
import com.velrono.android.module.coupon.main.view.CouponTitleView;
import com.velrono.android.module.coupon.main.view.HotWordsView;
import com.velrono.android.module.main.support.BackToFrontManager;
import com.velrono.android.module.main.ui.view.CampaignView;
import com.velrono.android.module.redpacket.RedPacketManager;
import com.velrono.android.module.redpacket.RedPacketObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponMainFragment extends BaseFragment implements
		IScrollableCallBack, UserGuideShowViewInterface, CouponMainContract.View, RedPacketObserver {

	private static final String TAG = "CouponMainFragment";

	/**
	 * Set in onAttach and used as the context for presenter click handling and for the host
	 * progress bar; null until the fragment is attached.
	 */
	private Activity mContext;
	/**
	 * Loaded in onCreate only when the host is a BaseSherlockActivity, otherwise null; passed to
	 * RedPacketManager on every focus request.
	 */
	private String mHostSchemeName;
	private CouponTitleView mTitleView;
	private ScrollableLayout mScrollableLayout;
	private CouponMainContract.Presenter mPresenter;
	/**
	 * Nulled in onDestroy, so updateSearchSuggestion posts nothing afterwards; a runnable already
	 * posted still runs but finds mPresenter null.
	 */
	private Handler mHandler = new Handler();
	/**
	 * True once a message load has been requested in the current visible period; cleared when
	 * hidden or stopped so the next show or start reloads exactly once.
	 */
	private boolean mHasUpdateMessageNews;
	private boolean mFirstUpdateSearchSuggestion = true;
	/**
	 * Added to the title bar's height in addStatusBarHeight.
	 */
	private int mStatusBarHeight = 0;
	/**
	 * Holds the last answer given by shouldRedPacketShow, which shouldShowInterstitialPopUp
	 * inverts; reset to false whenever red packet focus is released.
	 */
	private boolean mIsRedPackageShown;
	/**
	 * -1 means no back-to-front time recorded yet; dealBackToForeground compares it with
	 * BackToFrontManager and replaces it when that reports a change.
	 */
	private long mLastUpdateTime = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FragmentActivity activity = getActivity();
		if (activity != null && activity instanceof BaseSherlockActivity){
			mHostSchemeName = ((BaseSherlockActivity) activity).loadSchemeName(null);
		}
		mStatusBarHeight = Utils.getStatusBarHeight(getContext());
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_main_coupon, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Order matters: initTitleView calls mScrollableLayout.setMaxScrollY, so the scrollable
		// layout must be set up first.
		initFragmentLayout(getView());
		initScrollableLayout(getView());
		initTitleView();
	}

	private void initFragmentLayout(View view) {
		View couponPager = view.findViewById(R.id.coupon_pager);
		FrameLayout.LayoutParams pagerLayoutParams = (FrameLayout.LayoutParams) couponPager.getLayoutParams();
		// The pager fills the screen minus the navigation bar and 113dp, e.g. a 1920px screen with
		// a 144px navigation bar and 113dp converting to 339px gives 1437px.
		pagerLayoutParams.height = Utils.getScreentHeight(getActivity()) - DeviceAdaptUtils.getNavigationBarHeight(getActivity()) - Utils.dip2px(113.0F);
		couponPager.setLayoutParams(pagerLayoutParams);
	}

	private void initScrollableLayout(View view) {
		mScrollableLayout = (ScrollableLayout) view.findViewById(R.id.scrollable_layout);
		mScrollableLayout
				.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
					@Override
					public boolean canScrollVertically(int direction) {
						CouponCategoryPagerFragment categoryPagerFragment = getCategoryPagerFragment();
						if (categoryPagerFragment != null) {
							return categoryPagerFragment.canScrollVertically(direction);
						}
						return false;
					}
				});
		mScrollableLayout
				.addOnScrollChangedListener(new OnScrollChangedListener() {
					@Override
					public void onScrollChanged(int l, int t, int maxY) {
						// The first argument goes to the title view with maxY, and the status bar
						// gets dark font only when that value equals maxY, otherwise light font.
						if (mTitleView != null) {
							mTitleView.onScrollChanged(l, maxY);
						}
						if (mImmersionBar != null) {
							if (l == maxY){
								mImmersionBar.statusBarDarkFont(true).init();
							} else {
								mImmersionBar.statusBarDarkFont(false).init();
							}
						}
					}
				});
	}

	private void initTitleView() {
		mTitleView = (CouponTitleView) getView().findViewById(R.id.title_bar);
		addStatusBarHeight(mTitleView);
		mTitleView
				.updateHeaderViews(VelronoApplication.panoEntryGroup.get("search"));
		EntryGroup entryGroup = QuickEntryDataCenter.getInstance()
				.getEntryGroup();
		// Cached hot words are shown at once when present; updateHotWords replaces them when the
		// presenter delivers new ones.
		if (entryGroup != null && entryGroup.getCouponHotWordBean() != null) {
			mTitleView.updateHotWords(entryGroup.getCouponHotWordBean());
		}
		// The scroll range depends on the title view's content, so updateHotWords sets it again
		// after the hot words change.
		mScrollableLayout.setMaxScrollY(mTitleView.getMaxY());
		mTitleView.setButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks arriving after the fragment is detached, or from views other than
				// CampaignView, are ignored.
				if (!isAdded() || !(v instanceof CampaignView)) {
					return;
				}
				CampaignView campaignView = (CampaignView) v;
				EntryCoupleBean data = campaignView.getData();
				// The entry's red point is cleared on every click, even when no data or presenter
				// is present.
				campaignView.updateRedPoint(null);
				if (mPresenter != null && data != null) {
					mPresenter.handleNewsClick(mContext, data);
					// The message entry logs a fixed event; every other entry logs a button event,
					// and only when its ahead entry has a non-null link.
					if (Utils.isStringEqual(data.getUniqueName(), "message")) {
						UserActLogCenter.onEvent(VelronoApplication.instance, "app_top_news");
					} else {
						EntryBean ahead = data.getAhead();
						if (ahead != null) {
							String link = ahead.getAction().getLink();
							if (link != null) {
								BtnEventParam btnEventParam = new BtnEventParam();
								btnEventParam.setBtnName("mhome_top_editicon");
								btnEventParam.put("id", data.getId() + "");
								btnEventParam.put("relation", data.getRelation());
								// The ad id is added only when the clicked view is also an
								// ActionSceneView that carries scene data.
								if (v instanceof ActionSceneView) {
									ActionSceneView imageView = (ActionSceneView) v;
									if (imageView.getActionSceneData() != null) {
										btnEventParam.put("adid", imageView.getActionSceneData()
												.getId());
									}
								}
								btnEventParam.put("link", link);
								UserActLogCenter.onEvent(getContext(), btnEventParam);
							}
						}
					}
				}
			}
		});
		mTitleView.setSearchClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isAdded()) {
					return;
				}
				if (mPresenter != null) {
					mPresenter.handleSearchClick(mContext);
				}
			}
		});
		mTitleView.setHotWordClickListener(new HotWordsView.OnHotWordClickListener() {
			@Override
			public void onHotWordClick(CouponHotWordsElement hotWord) {
				// A hot word without an action is ignored; title and link go into the log map only
				// when non-null, then the action runs with an empty extra argument.
				if (hotWord.getAction() != null) {
					Map<String, String> map = new HashMap<>();
					if (hotWord.getContent()!= null) {
						map.put("title", hotWord.getContent());
					}
					if (hotWord.getAction().getLink() != null) {
						map.put("link", hotWord.getAction().getLink());
					}
					UserActLogCenter.onEvent(getActivity(), "mhome_search_hot", map);
					Utils.doAction(getActivity(), hotWord.getAction(), "");
				}
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// fillPresenter must have been called before this point, otherwise the presenter never
		// starts loading.
		if (mPresenter != null) {
			mPresenter.create();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Showing the screen requests message news, subject to the once-per-visible-period guard;
		// hiding it releases red packet focus and resets both flags, as onStop does.
		if (!hidden) {
			updateMessageNews();
		} else {
			mHasUpdateMessageNews = false;
			RedPacketManager.getInstance().releaseFocus(getActivity());
			mIsRedPackageShown = false;
		}
	}

	@Override
	protected void initProperty() {
		FragmentActivity activity = getActivity();
		if (activity instanceof BaseSherlockActivity){
			// The page property takes the last uuid and the scheme name from the host activity,
			// only when the host is a BaseSherlockActivity.
			pageProperty.setLastUuid(((BaseSherlockActivity) activity).pageProperty.getLastUuid());
			pageProperty.setPageName(((BaseSherlockActivity)activity).mSchemeName);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// isVisible is false while the fragment is hidden, so foreground handling is skipped then,
		// but the search suggestion updates on every resume.
		if (isVisible()) {
			dealBackToForeground();
		}
		updateSearchSuggestion();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Together with onHiddenChanged, this loads message news for every return to view; the
		// flag prevents a second request within one period.
		if (isVisible()) {
			updateMessageNews();
		}
	}

	private void updateMessageNews() {
		if (!mHasUpdateMessageNews && mPresenter != null) {
			mHasUpdateMessageNews = true;
			mPresenter.loadMessageNews();
		}
	}

	private void updateSearchSuggestion() {
		// first update runs immediately, later ones are delayed
		long delay = 0;
		// Example: the first resume posts with 0 ms delay, and every later resume posts with 300
		// ms.
		if (!mFirstUpdateSearchSuggestion) {
			delay = 300;
		} else {
			mFirstUpdateSearchSuggestion = false;
		}

		if (mHandler != null) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mPresenter != null) {
						mPresenter.updateSearchSuggestion();
					}
				}
			}, delay);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Focus and both flags are reset here because the screen may come back through onStart
		// without an onHiddenChanged call.
		RedPacketManager.getInstance().releaseFocus(getActivity());
		mIsRedPackageShown = false;
		mHasUpdateMessageNews = false;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// View callbacks in this class check mTitleView for null, so presenter results arriving
		// after the view is gone are dropped.
		mTitleView = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mPresenter != null) {
			// The presenter is destroyed and dropped so its callbacks and the delayed suggestion
			// runnable stop reaching it.
			mPresenter.destroy();
			mPresenter = null;
		}
		mHandler = null;
	}

	@Override
	protected void initImmersionBar() {
		mImmersionBar = ImmersionBar
				.with(this);
		mImmersionBar.init();
	}

	private void addStatusBarHeight(View view) {
		// Only on API 19 and later does the title bar grow by the status bar height; a view
		// without layout params is left as is.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			ViewGroup.LayoutParams parmas = view.getLayoutParams();
			if (parmas != null) {
				parmas.height += mStatusBarHeight;
				view.setLayoutParams(parmas);
			}
		}
	}

	@Override
	public void updateCategories(List<CouponCategory> categories) {
		CouponCategoryPagerFragment categoryPagerFragment = getCategoryPagerFragment();
		// Without a pager fragment the categories are dropped; otherwise this fragment becomes the
		// pager's scroll callback and the outer layout resets to the top.
		if (categoryPagerFragment == null) return;
		categoryPagerFragment.updateCategories(categories);
		categoryPagerFragment.setIScrollableCallBack(this);
		onScrollToTop();
	}

	@Override
	public void updateHeader(EntryList entryList) {
		if (mTitleView != null) {
			mTitleView.updateHeaderViews(entryList);
		}
	}

	@Override
	public void updateHotWords(CouponHotWordBean couponHotWordBean) {
		if (mTitleView != null) {
			mTitleView.updateHotWords(couponHotWordBean);
			mScrollableLayout.setMaxScrollY(mTitleView.getMaxY());
		}
	}

	@Override
	public void updateTitleNewMessage(SuperInfoBean superInfoBean, EntryCoupleBean entryCoupleBean) {
		if (mTitleView != null) {
			mTitleView.updateMessage(superInfoBean, entryCoupleBean);
		}
	}

	@Override
	public void setHint(String hint) {
		// A null hint becomes blank, and surrounding whitespace is trimmed before display.
		String s = Utils.nullToBlank(hint).trim();
		if (mTitleView != null) {
			mTitleView.setSearchHintText(s);
		}
	}

	@Override
	public void setTitleVisible(boolean visible) {
		if (visible) {
			mTitleView.setVisibility(View.VISIBLE);
		} else {
			mTitleView.setVisibility(View.GONE);
		}
	}

	@Override
	public void setCategoriesVisible(boolean visible) {
		CouponCategoryPagerFragment categoryPagerFragment = getCategoryPagerFragment();
		// commitNowAllowingStateLoss applies the show or hide at once and does not throw if the
		// state is already saved.
		if (visible) {
			getChildFragmentManager().beginTransaction()
					.show(categoryPagerFragment)
					.commitNowAllowingStateLoss();
		} else {
			getChildFragmentManager().beginTransaction()
					.hide(categoryPagerFragment)
					.commitNowAllowingStateLoss();
		}
	}

	private CouponCategoryPagerFragment getCategoryPagerFragment() {
		// The pager fragment is looked up by its container id, so every caller must handle a null
		// result.
		return (CouponCategoryPagerFragment) getChildFragmentManager().findFragmentById(R.id.coupon_pager);
	}

	@Override
	public void fillPresenter(CouponMainContract.Presenter presenter) {
		mPresenter = presenter;
	}

	@Override
	public void showProgressBar() {
		// The progress bar belongs to the host activity, so nothing is shown for any other host
		// type.
		if (mContext != null && mContext instanceof BaseSherlockActivity) {
			((BaseSherlockActivity) mContext).showProgressBar();
		}
	}

	@Override
	public void hideProgressBar() {
		if (mContext != null && mContext instanceof BaseSherlockActivity) {
			((BaseSherlockActivity) mContext).hideProgressBar();
		}
	}

	@Override
	public void showErrorToast(final int errorStringId,
			final String detailedMessage) {
	}

	@Override
	protected IntentFilter getEventFilter() {
		IntentFilter filter = super.getEventFilter();
		// The parent filter may be null; the main focus and A/B test change events are added to
		// whatever filter exists.
		if(filter == null){
			filter = new IntentFilter();
		}
		filter.addAction(MainFocusEvent.class.getName());
		filter.addAction(AbtestChangeEvent.class.getName());

		return filter;

	}


	@Override
	public void pullDownEndUpdate() {

	}

	@Override
	public void runAfterFragmentVisible() {
		super.runAfterFragmentVisible();
		// Runs the same foreground handling as a visible onResume, for when the fragment becomes
		// visible without being resumed.
		dealBackToForeground();
	}

	private void dealBackToForeground() {
		// When BackToFrontManager reports a change since the stored time, the new time is recorded
		// and only the action images refresh; red packet focus is then requested unless the splash
		// is showing.
		if (BackToFrontManager.getInstance().hasChangeDateTime(
				mLastUpdateTime)) {
			mLastUpdateTime = BackToFrontManager.getInstance().getUpdateTime();
			if (mTitleView != null) {
				mTitleView.updateActionImageOnly();
			}
		}
		if(!isSplashShowing()){
			RedPacketManager.getInstance().requestFocus(getActivity(), mHostSchemeName, this);
		}
	}

	@Override
	public boolean shouldRedPacketShow() {
		// Refuses while an interstitial popup or the splash is showing, and records the answer for
		// shouldShowInterstitialPopUp.
		if (!isInterstitialPopUpShowing()&&!isSplashShowing()) {
			mIsRedPackageShown = true;
			return true;
		} else {
			mIsRedPackageShown = false;
			return false;
		}
	}

	private boolean isInterstitialPopUpShowing() {
		FragmentActivity activity = getActivity();
		return activity != null && activity instanceof BaseSherlockActivity && ((BaseSherlockActivity) activity).isInterstitialPopUpShowing();
	}

	@Override
	public boolean shouldShowInterstitialPopUp() {
		// Blocks the interstitial popup only after this fragment last allowed a red packet.
		return !mIsRedPackageShown;
	}

	private boolean isSplashShowing(){
		FragmentActivity activity = getActivity();
		return activity != null
				&& activity instanceof BaseSherlockActivity
				&& ((BaseSherlockActivity) activity).isSplashShowing();
	}

	@Override
	public void onSplashCanceled() {
		// After the splash closes, focus is requested here only for a resumed host; otherwise the
		// next dealBackToForeground requests it.
		FragmentActivity activity = getActivity();
		// 9: activity state of the hosting BaseActivity required before requesting red packet focus
		if (activity != null && activity instanceof BaseActivity && ((BaseActivity)activity).getActivityState() == BaseActivity.STATE_RESUME) {
			RedPacketManager.getInstance().requestFocus(getActivity(), mHostSchemeName, this);
		}
	}

	@Override
	public void onScrollToTop() {
		if (mScrollableLayout != null) {
			// Also called after new categories arrive, so the header starts expanded for the new
			// content.
			mScrollableLayout.scrollToTop();
		}
	}

	@Override
	public int getSearchTopHeight() {
		return mTitleView.getSearchViewTop();
	}

	@Override
	protected boolean isImmersionBarEnabled() {
		return true;
	}
}
