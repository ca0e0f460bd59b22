/*
 * Shows Taobao search results on top of MainSearchResultFragment and acts as the contract's View
 * for a presenter taken from the base class's mPresenter. A prompt text is shown and then hidden
 * two seconds later by a Handler message, or at once when the list changes scroll state. A tip
 * button that starts an accurate search can show once per setData call, and only when the data's
 * list state is LIST_STATE_TIP: short lists show it directly, longer ones slide it up, and two
 * flags track it. The WebView is inflated from a stub on first request and destroyed together with
 * the handler's pending messages in onDestroy, while the display record is flushed in onStop.
 */
package com.velrono.android.module.mainsearch.result.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.velrono.android.basicarc.interfaces.UUIDInfoCallback;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.ConfigCommonSearch;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.lib.R;
import com.velrono.android.module.coupon.search.record.SearchDisplayRecordEvent;
import com.velrono.android.module.mainsearch.result.TaobaoMainSearchResultContract;
import com.velrono.android.module.mainsearch.result.bean.MainSearchResultBean;
import com.velrono.android.module.mainsearch.result.bean.MainSearchResultItemEntity;
import com.velrono.browsercore.CompactWebView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * 淘宝搜索结果Fragment
 */
public class TaobaoSearchResultFragment extends MainSearchResultFragment implements TaobaoMainSearchResultContract.View {
    /**
     * Message code for the only message the handler acts on, which hides the prompt text.
     */
    public static final int HIDE_SEARCH_RESULT_PROMPT = 1;
    /**
     * Delay in milliseconds between showing the prompt and hiding it.
     */
    private final int HIDE_TIME = 2000;
    /**
     * A count below this shows the tip without animation, and a list shorter than this triggers
     * the tip check on any scroll.
     */
    private static final int LIST_STATE_TIP_MIN_THRESHOLD = 4;
    /**
     * Once the 1-based last visible position passes this value, scrolling triggers the tip check.
     */
    private static final int LIST_STATE_TIP_SCROLL_THRESHOLD = 15;
    private View mRootView;

    private Handler mHandler;
    private TextView mSearchResultPrompt;
    private Button mBtnStartH5Search;
    private TaobaoMainSearchResultContract.Presenter mTaobaoPresenter;
    /**
     * Highest 1-based last visible position reached while scrolling; it only grows.
     */
    private int mPosition;
    private CompactWebView mWebView;
    private ViewStub mWebViewStub;

    /**
     * True while the tip is on screen; showing sets it and hideStartH5SearchTip clears it.
     */
    private boolean mIsStartH5SearchTipShowing;

    /**
     * True once the tip has been shown since the last setData, which blocks showing it again;
     * hiding the tip leaves it set.
     */
    private boolean mH5SearchTipShowed;

    private View mLlStartH5SearchTip;

    /**
     * Initialised in onCreateView and recorded in onStop under DISPLAY_SUB_EVENT_ID.
     */
    private SearchDisplayRecordEvent mDisplayEvent = new SearchDisplayRecordEvent();

    private static final String DISPLAY_SUB_EVENT_ID = "search_result";

    /**
     * Arguments go into a Bundle passed to setArguments, so the framework keeps them when it
     * re-creates the fragment.
     */
    public static TaobaoSearchResultFragment newInstance(String source_id, int position, ArrayList<ConfigCommonSearch.TagsElement> tags_elements) {

        TaobaoSearchResultFragment fragment = new TaobaoSearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("source_id", source_id);
        bundle.putInt("fragment_position", position);
        bundle.putParcelableArrayList("tags_elements", tags_elements);
        fragment.setArguments(bundle);
        return fragment;
    }

    public TaobaoSearchResultFragment() {
        super();
        // The no-argument Handler binds to the looper of the thread that builds the fragment, and
        // it reacts only to HIDE_SEARCH_RESULT_PROMPT.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case HIDE_SEARCH_RESULT_PROMPT:
                        mSearchResultPrompt.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void hideSearchResultPromptDelayed() {
        // Removing any pending hide first restarts the countdown, so a prompt shown again stays up
        // the full 2000 ms instead of being hidden by the earlier timer.
        mHandler.removeMessages(HIDE_SEARCH_RESULT_PROMPT);
        mHandler.sendEmptyMessageDelayed(HIDE_SEARCH_RESULT_PROMPT, HIDE_TIME);
    }

    @Override
    public void showSearchResultPrompt(String prompt) {
        // The prompt view is null until initContentView has run, and a null or empty prompt hides
        // the view at once.
        if (mSearchResultPrompt != null) {
            if (!TextUtils.isEmpty(prompt)) {
                mSearchResultPrompt.setText(prompt);
                mSearchResultPrompt.setVisibility(View.VISIBLE);
                hideSearchResultPromptDelayed();
            } else {
                mSearchResultPrompt.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept because initContentView looks up every child view through it.
        mRootView = inflater.inflate(R.layout.fragment_main_taobao_search_result, container, false);
        mDisplayEvent.init();
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Child views are looked up before super.onViewCreated so that they are already set if the
        // base setup reaches this class's overrides.
        initContentView();
        super.onViewCreated(view, savedInstanceState);
        // This cast throws ClassCastException if the base presenter does not implement the Taobao
        // presenter contract.
        mTaobaoPresenter = (TaobaoMainSearchResultContract.Presenter) mPresenter;
        mRecyclerView.addOnScrollListener(new SearchResultScrollListener());

        if (mIsStartH5SearchTipShowing) {
            mLlStartH5SearchTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showResult(List<? extends MainSearchResultItemEntity> entities, String specificKeyword) {
        super.showResult(entities, specificKeyword);
        // Only a single-result list triggers the check here, and its count of 1 is below 4, so the
        // tip shows directly; longer lists rely on the scroll listener.
        if (entities != null && entities.size() == 1) {
            checkStartH5SearchTip(1);
        }
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        // An empty result checks with 0, which also shows the tip without animation.
        checkStartH5SearchTip(0);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initContentView() {
        mSearchResultPrompt = (TextView) mRootView.findViewById(R.id.fragment_home_search_result_tip);
        // WebView 延迟到需要时再 inflate
        mWebViewStub = (ViewStub) mRootView.findViewById(R.id.webview_content);
        mLlStartH5SearchTip = mRootView.findViewById(R.id.start_h5_search_tip_layout);
        mBtnStartH5Search = (Button) mLlStartH5SearchTip.findViewById(R.id.btn_start_h5_search);
        // A tap hides the tip, asks the presenter for an accurate search when one is attached, and
        // logs the tap.
        mBtnStartH5Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideStartH5SearchTip();
                if (mTaobaoPresenter != null) {
                    mTaobaoPresenter.doAccurateSearch(false, true);
                }
                UserActLogCenter.onEvent(mContext, "app_search_popup_accurate");
            }
        });
        // Starts with the tip invisible but still taking its space, and with the showing flag
        // cleared.
        hideStartH5SearchTip();
    }

    /**
     * @param lastVisibleItem 当前结果条数，少于阈值时直接展示，否则带动画展示
     */
    protected void checkStartH5SearchTip(int lastVisibleItem) {
        // mData comes from the base class; without data, or with another list state, no tip is
        // offered.
        if (mData == null || mData.getList_state() != MainSearchResultBean.LIST_STATE_TIP) {
            return;
        }
        // 如果提示已经展示过或正在展示，则不再检查提醒
        if (mIsStartH5SearchTipShowing || mH5SearchTipShowed) {
            return;
        }

        // For example, a count of 3 shows the tip at once, while a count of 20 slides it in.
        if (lastVisibleItem < LIST_STATE_TIP_MIN_THRESHOLD) {
            showStartH5SearchTip();
        } else {
            showStartH5SearchTipWAnimation();
        }
    }

    private void showStartH5SearchTipWAnimation() {
        // Leaves an already visible tip alone instead of restarting its slide; a hidden tip is
        // INVISIBLE, so it passes this check.
        if (mLlStartH5SearchTip.getVisibility() == View.VISIBLE) {
            return;
        }
        mLlStartH5SearchTip.setVisibility(View.VISIBLE);
        // The tip starts shifted down by its own height and moves back to 0 over 1000 ms with a
        // decelerating curve; both flags are set when the animation starts.
        float tranlationY = getResources().getDimension(R.dimen.home_search_start_h5_tip_height);
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLlStartH5SearchTip, "translationY", tranlationY, 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator);
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mIsStartH5SearchTipShowing = true;
                mH5SearchTipShowed = true;
            }
        });
        animatorSet.start();
        // Logged under a different event than the direct show, so animated and direct displays can
        // be told apart.
        UserActLogCenter.onEvent(mContext, "app_search_popup_display");
    }

    @Override
    public void hideStartH5SearchTip() {
        // INVISIBLE keeps the tip's layout space.
        mLlStartH5SearchTip.setVisibility(View.INVISIBLE);
        mIsStartH5SearchTipShowing = false;
    }

    private void showStartH5SearchTip() {
        mLlStartH5SearchTip.setVisibility(View.VISIBLE);
        mIsStartH5SearchTipShowing = true;
        mH5SearchTipShowed = true;
        UserActLogCenter.onEvent(mContext, "app_search_popup_display_direct");
    }

    @Override
    public void onStop() {
        super.onStop();
        // getUUIDCallback returns null when the host activity does not implement UUIDInfoCallback.
        mDisplayEvent.recordEvent(getUUIDCallback(), DISPLAY_SUB_EVENT_ID);
    }

    @Override
    public void setData(MainSearchResultBean data, boolean isLoadMore) {
        super.setData(data, isLoadMore);
        // The shown-once flag resets on every setData, load-more calls included, so each new batch
        // can show the tip one more time.
        mH5SearchTipShowed = false;
    }

    private class SearchResultScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Any scroll state change, idle included, hides a visible prompt and cancels its
            // pending hide.
            if (mSearchResultPrompt != null && mSearchResultPrompt.getVisibility() == View.VISIBLE) {
                mHandler.removeMessages(HIDE_SEARCH_RESULT_PROMPT);
                mSearchResultPrompt.setVisibility(View.GONE);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager layoutManager = (LinearLayoutManager)
                    recyclerView.getLayoutManager();
            // Adding 1 turns the 0-based position into a count; when nothing is visible the layout
            // manager returns -1, which gives 0. The cast requires a LinearLayoutManager.
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition() + 1;

            int lastPosition = mAdapter.getData() != null ? mAdapter.getData().size() : 0;

            // 结果少于4条时展示；滚动超过15条或到达最后一条时展示
            if (lastPosition > 0 && (lastPosition < LIST_STATE_TIP_MIN_THRESHOLD
                    || lastVisibleItem > LIST_STATE_TIP_SCROLL_THRESHOLD
                    || lastVisibleItem == lastPosition)) {
                // The total count is passed, not the visible position: a 30-item list scrolled
                // until lastVisibleItem is 16 checks with 30 and animates, while a 3-item list
                // checks with 3 and shows directly.
                checkStartH5SearchTip(lastPosition);
            }
            if (lastVisibleItem > mPosition) {
                mPosition = lastVisibleItem;
            }
        }
    }

    /**
     * Returns the host activity when it implements UUIDInfoCallback, otherwise null; a detached
     * fragment also gets null, because instanceof fails on null.
     */
    private UUIDInfoCallback getUUIDCallback() {
        FragmentActivity activity = getActivity();
        if (activity instanceof UUIDInfoCallback) {
            return (UUIDInfoCallback) activity;
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 16, an OK result with a non-empty "type" extra opens that value as a URL
        // through the host activity's helper, and any other result shows a no-auth toast; in every
        // case the host activity then finishes, including OK with an empty type.
        if (requestCode == 16) {
            if (resultCode == Activity.RESULT_OK) {
                String type = data.getStringExtra("type");
                if (!TextUtils.isEmpty(type)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", type);
                    bundle.putString("lc", VelronoConfig.VELRONO_LC + "_search_tao");
                    bundle.putString("shop_title", getString(R.string.taobao_search));
                    // Both casts require the host to be a BaseSherlockActivity.
                    bundle.putString("uuid", ((BaseSherlockActivity) getActivity()).pageProperty.getUuid());
                    ((BaseSherlockActivity) getActivity()).getActivityHelper().goUrl(bundle, true);
                }
            } else {
                VelronoToast.makeText(getActivity(), getString(R.string.msg_no_auth_error), Toast.LENGTH_SHORT).show();
            }
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Passing null drops every pending message and callback, so no hide message reaches
            // the handler after destroy.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public CompactWebView getUIWebView() {
        // ViewStub.inflate replaces the stub and can run only once, so the WebView is cached and
        // later calls return the same instance.
        if (mWebView == null) {
            View webview = mWebViewStub.inflate();
            mWebView = (CompactWebView) webview.findViewById(R.id.webview);
        }
        return mWebView;
    }
}
