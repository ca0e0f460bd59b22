/*
 * Shows Taobao search results on top of the base search result fragment, adding three behaviours:
 * a short prompt text, a tip banner that offers an accurate search, and a web view that is created
 * on first use. The presenter pushes results through showResult, showEmptyView and setData, and
 * the scroll listener feeds the last visible position into checkStartH5SearchTip. Two flags decide
 * whether the tip may appear: mIsStartH5SearchTipShowing means it is on screen now, and
 * mH5SearchTipShowed means it has already been shown since the last setData. The prompt hides
 * itself 2000 ms after it is shown, or as soon as the list scroll state changes. A display event
 * is set up when the view is created and recorded each time the fragment stops.
 */
package com.velrono.android.module.coupon.search.result.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.velrono.android.module.coupon.search.result.TaobaoMainSearchResultContract;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchResultBean;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchResultItemEntity;
import com.velrono.browsercore.CompactWebView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

public class CouponTaobaoSearchResultFragment extends CouponSearchResultFragment implements TaobaoMainSearchResultContract.View {

    /**
     * Message code that the handler treats as "hide the prompt".
     */
    public final static int HIDE_SEARCH_RESULT_PROMPT = 1;
    /**
     * Delay in milliseconds before the prompt hides itself.
     */
    private final int HIDE_TIME = 2000;
    /**
     * Lists with fewer items than this show the tip at once, without animation, and the scroll
     * check always runs for them.
     */
    private final static int LIST_STATE_TIP_MIN_THRESHOLD = 4;
    /**
     * The scroll check runs once the one-based last visible position goes past this value.
     */
    private final static int LIST_STATE_TIP_SCROLL_THRESHOLD = 15;

    private View mRootView;
    private TextView mSearchResultPrompt;
    private TaobaoMainSearchResultContract.Presenter mTaobaoPresenter;
    private CompactWebView mWebView;
    private ViewStub mWebViewStub;

    private Button mBtnStartH5Search;
    private View mLlStartH5SearchTip;
    /**
     * True while the tip banner is on screen; hideStartH5SearchTip sets it back to false.
     */
    private boolean mIsStartH5SearchTipShowing;
    /**
     * True once the tip has been shown, so it appears at most once between setData calls.
     */
    private boolean mH5SearchTipShowed;

    private static final String DISPLAY_SUB_EVENT_ID = "search_result";

    /**
     * Highest one-based last visible position reached while scrolling; it only ever grows.
     */
    private int mPosition;

    /**
     * Initialised in onCreateView and recorded in onStop.
     */
    private SearchDisplayRecordEvent mDisplayEvent = new SearchDisplayRecordEvent();

    /**
     * Puts the arguments into the fragment's arguments bundle, so the framework keeps them when it
     * re-creates the fragment.
     */
    public static CouponTaobaoSearchResultFragment newInstance(String sourceId, int position,
                                                               ArrayList<ConfigCommonSearch.TagsElement> tagsElements, String mtc) {
        CouponTaobaoSearchResultFragment fragment = new CouponTaobaoSearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("source_id", sourceId);
        bundle.putString("mtc", mtc);
        bundle.putInt("fragment_position", position);
        bundle.putParcelableArrayList("tags_elements", tagsElements);
        fragment.setArguments(bundle);
        return fragment;
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HIDE_SEARCH_RESULT_PROMPT:
                    mSearchResultPrompt.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Any pending hide is removed first, so showing a new prompt restarts the full 2000 ms count
     * instead of being cut short by an earlier message.
     */
    private void hideSearchResultPromptDelayed() {
        mHandler.removeMessages(HIDE_SEARCH_RESULT_PROMPT);
        mHandler.sendEmptyMessageDelayed(HIDE_SEARCH_RESULT_PROMPT, HIDE_TIME);
    }

    @Override
    public void showSearchResultPrompt(String prompt) {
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

        mRootView = inflater.inflate(R.layout.fragment_main_taobao_search_result, container, false);
        mDisplayEvent.init();
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initContentView();
        super.onViewCreated(view, savedInstanceState);
        // The cast throws if the base class's presenter does not implement the Taobao presenter
        // contract.
        mTaobaoPresenter = (TaobaoMainSearchResultContract.Presenter) mPresenter;
        mRecyclerView.addOnScrollListener(new SearchResultScrollListener());

        if (mIsStartH5SearchTipShowing) {
            mLlStartH5SearchTip.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showResult(List<? extends CouponSearchResultItemEntity> result, String nextPage) {
        super.showResult(result, nextPage);
        // A single result passes 1 as the count, which is below the threshold of 4, so the tip
        // shows directly.
        if (result != null && result.size() == 1) {
            checkStartH5SearchTip(1);
        }
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        // An empty result passes 0, which also shows the tip without animation.
        checkStartH5SearchTip(0);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initContentView() {

        mSearchResultPrompt = (TextView) mRootView.findViewById(R.id.fragment_home_search_result_tip);

        mWebViewStub = (ViewStub) mRootView.findViewById(R.id.webview_content);

        mLlStartH5SearchTip = mRootView.findViewById(R.id.start_h5_search_tip_layout);
        mBtnStartH5Search = (Button) mLlStartH5SearchTip.findViewById(R.id.btn_start_h5_search);
        mBtnStartH5Search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideStartH5SearchTip();
                if (mTaobaoPresenter != null) {
                    mTaobaoPresenter.doAccurateSearch(false, true);
                }
                UserActLogCenter.onEvent(mContext, "app_search_popup_accurate");
            }
        });

        hideStartH5SearchTip();
    }

    protected void checkStartH5SearchTip(int itemCount) {
        // Three gates, checked in order: the bean must be in the tip list state, the tip must not
        // be on screen, and it must not have been shown since the last setData.
        if (mData == null || mData.getList_state() != CouponSearchResultBean.LIST_STATE_TIP) {
            return;
        }

        if (mIsStartH5SearchTipShowing) {
            return;
        }

        if (mH5SearchTipShowed) {
            return;
        }

        // For example, a count of 3 shows the tip at once, while a count of 20 slides it in.
        if (itemCount < LIST_STATE_TIP_MIN_THRESHOLD) {
            showStartH5SearchTip();
        } else {
            // 动画显示
            showStartH5SearchTipWAnimation();
        }
    }

    private void showStartH5SearchTipWAnimation() {
        // Returns early if the banner is already visible, so a second call never starts another
        // animation.
        if (mLlStartH5SearchTip.getVisibility() == View.VISIBLE) {
            return;
        }
        mLlStartH5SearchTip.setVisibility(View.VISIBLE);
        float distance = this.getResources().getDimension(R.dimen.home_search_start_h5_tip_height);
        // Slides the banner from one tip height below its place up to its resting position over
        // 1000 ms, slowing as it arrives.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mLlStartH5SearchTip, "translationY", distance, 0);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator1);
        set.setDuration(1000);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Both flags are set when the animation set starts, not when it ends.
                mIsStartH5SearchTipShowing = true;
                mH5SearchTipShowed = true;

            }
        });
        set.start();
        UserActLogCenter.onEvent(mContext, "app_search_popup_display");
    }

    /**
     * INVISIBLE keeps the banner's layout space. mH5SearchTipShowed is left as it is, so the tip
     * stays away until the next setData.
     */
    public void hideStartH5SearchTip() {
        mLlStartH5SearchTip.setVisibility(View.INVISIBLE);
        mIsStartH5SearchTipShowing = false;
    }

    /**
     * Shows the tip without animation and logs a different event from the animated path.
     */
    private void showStartH5SearchTip() {
        mLlStartH5SearchTip.setVisibility(View.VISIBLE);
        mIsStartH5SearchTipShowing = true;
        mH5SearchTipShowed = true;
        UserActLogCenter.onEvent(mContext, "app_search_popup_display_direct");
    }

    @Override
    public void onStop() {
        super.onStop();
        // The callback is null when the host activity does not implement UUIDInfoCallback.
        mDisplayEvent.recordEvent(getUUIDCallback(), DISPLAY_SUB_EVENT_ID);
    }

    @Override
    public void setData(CouponSearchResultBean data, boolean append, boolean goTop) {
        super.setData(data, append, goTop);
        // The flag is reset even when data is appended, so loading more pages lets the tip appear
        // again.
        mH5SearchTipShowed = false;
    }

    private UUIDInfoCallback getUUIDCallback() {
        FragmentActivity activity = getActivity();
        if (activity instanceof UUIDInfoCallback)
            return (UUIDInfoCallback) activity;
        else
            return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 16, an OK result reads the "type" extra as a URL and opens it through
        // the host activity. The host must be a BaseSherlockActivity, or the cast throws. Any
        // other result shows a toast. In both cases the host activity is finished.
        if (requestCode == 16) {
            if (resultCode == Activity.RESULT_OK) {
                String url = data.getStringExtra("type");
                if (!TextUtils.isEmpty(url)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("lc", VelronoConfig.VELRONO_LC + "_search_tao");
                    bundle.putString("shop_title", getString(R.string.taobao_search));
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
        // Pending hide messages are removed, so none of them touches the prompt after the fragment
        // is destroyed.
        if (mHandler != null) {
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
        // A ViewStub can be inflated only once, so the web view is inflated on the first call and
        // cached for every later call.
        if (mWebView == null) {
            mWebView = (CompactWebView) mWebViewStub.inflate().findViewById(R.id.webview);
        }
        return mWebView;
    }

    private class SearchResultScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Any change of scroll state hides a visible prompt at once and cancels its pending
            // timed hide.
            if (mSearchResultPrompt != null && mSearchResultPrompt.getVisibility() == View.VISIBLE) {
                mHandler.removeMessages(CouponTaobaoSearchResultFragment.HIDE_SEARCH_RESULT_PROMPT);
                mSearchResultPrompt.setVisibility(View.GONE);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            // A staggered grid reports one last visible position per span, and the loop keeps the
            // largest of them.
            int[] ints = manager.findLastVisibleItemPositions(null);
            if ((ints == null) || (ints.length <= 0))
                return;
            int max = 0;
            for (int i = 0; i < ints.length; i++) {
                if (max < ints[i]) {
                    max = ints[i];
                }
            }

            // Turns the zero-based position into a one-based count; for example, spans reporting
            // [7, 9] give 10.
            max++;
            int count = 0;
            if (mAdapter.getData() != null) {
                count = mAdapter.getData().size();
            }
            if (count > 0) {
                // Checks the tip for short lists, past position 15, or when the last item is
                // visible. For example, with 30 items a max of 16 triggers it; with 10 items a max
                // of 10 does too.
                if (count < LIST_STATE_TIP_MIN_THRESHOLD || max > LIST_STATE_TIP_SCROLL_THRESHOLD || max == count) {
                    checkStartH5SearchTip(count);
                }
            }
            if (max > mPosition) {
                mPosition = max;
            }
        }
    }
}
