/*
 * Home tab screen: a pull list whose headers are a banner and an entry group, followed by an
 * activity ad area from HomeAdapter, under a search title bar and an account bar. Startup runs in
 * a fixed order: onCreate restores the cached banner, activity and user info in init, then builds
 * views from those fields in initViews. Fresh banner and activity data are fetched only after the
 * screen is visible, each through an AsyncTask that is not restarted while one is running. As the
 * list scrolls over the banner, the title background blends from transparent to a solid colour.
 * Pulling down hides the search title and releasing shows it again. A local broadcast, registered
 * in onCreate and removed in onDestroy, refreshes the entry group.
 */
package com.velrono.android.module.main.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.constants.Const;
import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.controller.PageAccountController;
import com.velrono.android.basicarc.manager.HomeAnimController;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.BannerList;
import com.velrono.android.basicarc.model.bean.EntryList;
import com.velrono.android.basicarc.model.bean.EventBean;
import com.velrono.android.basicarc.model.bean.JsonDataObject;
import com.velrono.android.basicarc.model.bean.UserInfo;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.ui.activity.AbstractMainTabActivity;
import com.velrono.android.basicarc.ui.view.EntryGroupView;
import com.velrono.android.basicarc.ui.view.MyAccountBarView;
import com.velrono.android.basicarc.ui.view.PullListView;
import com.velrono.android.basicarc.util.DataUtils;
import com.velrono.android.basicarc.util.LcGroup;
import com.velrono.android.basicarc.util.ModelAdapter;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.velrono.android.lib.R;
import com.velrono.android.module.ad.AdUtils;
import com.velrono.android.module.ad.controller.AdDisplayController;
import com.velrono.android.module.ad.model.bean.AdArea;
import com.velrono.android.module.ad.model.bean.FLActivityResponse;
import com.velrono.android.module.ad.model.bean.FLIndexActivity;
import com.velrono.android.module.ad.view.BannerView;
import com.velrono.android.module.asynctask.GetActivityTask;
import com.velrono.android.module.asynctask.GetBannerTask;
import com.velrono.android.module.asynctask.ITaskListener;
import com.velrono.android.module.main.ui.adapter.HomeAdapter;

@Deprecated
public class MainActivity extends AbstractMainTabActivity {

    private MyAccountBarView mAccountView;

    /**
     * Fallback banner size passed to DataUtils.getDefaultBannerData when building the default
     * banner data.
     */
    private static int sDefaultWidth = 720;
    private static int sDefaultHeight = 324;

    private View titleView;

    private View mTitleBg;
    private View mTitleBg2;
    private PullListView mListView;

    private UserInfo mUserInfo;
    private EntryList mEntryList;

    private BannerList banners;
    private EntryGroupView mEntryGroupView;
    private BannerView mBannerView;
    private View mBottomPlaceHolder;
    private AdArea mAdArea;
    private HomeAdapter mAdapter;

    private GetBannerTask bannertask;

    private ITaskListener mGetActivityTaskListener;
    private GetActivityTask mGetActivityTask;

    /**
     * Scroll distance over which the title background fades. It starts as screen width times the
     * banner height ratio and is then overwritten with the banner's measured height on every
     * layout pass.
     */
    private int mBannerHeight;

    /**
     * Lets the pull-down handler start the fade-out only once per pull instead of on every move
     * event.
     */
    private boolean isTitleBarGone;//标题栏是否隐藏
    private Animation mAnimSearchBarIn, mAnimSearchBarOut;

    private HomeAnimController mAnimController;

    private AdDisplayController mActivityDisplayController;
    private AdDisplayController mBannerDisplayController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both display controllers are created before init and initViews, because initViews passes
        // them to the banner view and the adapter.
        setView(R.layout.home_layout, 2);
        mBannerDisplayController = new AdDisplayController (this, AdUtils.getAdPos("apphome9index"));
        mActivityDisplayController = new AdDisplayController(this, AdUtils.getAdPos("appindex"));
        // init must run before initViews, which reads the banner, entry list, user info, ad area
        // and title animations that init sets up.
        init();

        initViews();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Const.ACTION_UPDATE_ENTRY);
        LocalBroadcastManager.getInstance(this).registerReceiver(mEntryReceiver, intentFilter);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void initData() {

    }

    /**
     * Set when the account bar is clicked so the next user info request skips the last-modified
     * check; onResumeAfterVisible clears it after the request is issued.
     */
    private boolean refreshImmediate = false;

    private BroadcastReceiver mEntryReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Const.ACTION_UPDATE_ENTRY.equals(action)) updateEntry();
        }
    };

    private void loadBannerCache() {
        // Restores the banner list stored under this key; an empty value leaves banners unchanged,
        // and a parse failure clears it to null.
        String bannerjson = VelronoPerference.getString(this, "bannerapphome9index", "");
        if (!TextUtils.isEmpty(bannerjson)) {
            try {
                banners = new BannerList(bannerjson);
            } catch (HttpException e) {
                e.printStackTrace();
                banners = null;
            }
        }
    }

    private void loadActivityCache(){
        // Cached activity data is parsed and applied here, so mAdArea is ready when initViews
        // builds the adapter.
        String json = JsonDataObject.readFromFile(context, "activityappindex");
        if (!TextUtils.isEmpty(json)) {
            FLActivityResponse response = GsonUtils.fromJson(json, FLActivityResponse.class);
            updateActivity(response);
        }
    }

    private void loadUserInfoCache() {
        mUserInfo = VelronoPerference.getUserInfo(this);
    }

    private void initViews() {
        mBottomPlaceHolder = findViewById(R.id.bottom_place_holder);

        titleView = findViewById(R.id.title);
        ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
        // The title is fixed at 54dp; setListViewPadding uses the same 54dp as list top padding
        // when there is no banner.
        layoutParams.height = Utils.dip2px(this, 54);
        titleView.setLayoutParams(layoutParams);

        final String text = VelronoApplication.configResource.getGeneral().getTaobaoSearch().placeHolder;
        if (!TextUtils.isEmpty(text)) {
            TextView tv = (TextView) findViewById(R.id.tv_search_hint);
            tv.setText(text);
            tv.setTextColor(VelronoApplication.configResource.getGeneral().getTaobaoSearch().placeHolderColor);
        }

        mTitleBg = findViewById(R.id.title_bg);
        mTitleBg2 = findViewById(R.id.title_bg2);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserActLogCenter.onEvent(getApplicationContext(), "fl52");
            }
        });

        mListView = (PullListView) findViewById(R.id.lvMain);

        ImageView iv_bg_ad = (ImageView) findViewById(R.id.bg_ad);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv_bg_ad.getLayoutParams();
        params.width = VelronoApplication.SCREEN_WIDTH;
        // The background image keeps a 300:720 aspect ratio, e.g. a 1080px screen width gives a
        // height of 1080 * 300 / 720 = 450px.
        params.height = VelronoApplication.SCREEN_WIDTH * 300 / 720;
        iv_bg_ad.setLayoutParams(params);

        mBannerView = new BannerView(this);
        mBannerView.setIsCanInterceptParentEvent(false);

        int bgResId = R.drawable.banner_bg;
        // Home page styles 3 and 4 both give the banner a transparent background; every other
        // style uses banner_bg.
        if ("3".equals(VelronoApplication.homePageStyle)) {
            bgResId = R.color.transparent;
        } else if ("4".equals(VelronoApplication.homePageStyle)){
            bgResId = R.color.transparent;
        }
        mBannerView.setDefaultBgResId(bgResId);
        mBannerView.setLc(LcGroup.BANNER_TAO);
        mBannerView.setPaddingWidth(0);
        // A negative top margin pulls the banner 15dp upward.
        mBannerView.setTopMargin(-Utils.dip2px(this, 15));

        mBannerView.setEventBean(new EventBean("ads_click"));
        // A null or cached banner list goes through the default-data helper; its result is used
        // directly by setPos, so the rest of initViews assumes it is non-null.
        banners = DataUtils.getDefaultBannerData(banners, sDefaultWidth, sDefaultHeight);
        banners.setPos("apphome9index");

        mBannerView.updateView(banners, mBannerDisplayController);
        // This listener is never removed, so mBannerHeight follows the banner's real height after
        // every layout, replacing the estimate below.
        mBannerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                int bHeight = mBannerView.getHeight();
                mBannerHeight = bHeight;
            }
        });

        // Estimate used until the first layout, e.g. a 1080px width with a height ratio of 0.45
        // gives 486px.
        mBannerHeight = (int) (VelronoApplication.SCREEN_WIDTH * banners.gethDw());

        setListViewPadding();

        mEntryGroupView = new EntryGroupView(this);
        mEntryGroupView.updateView(mEntryList);
        mBottomPlaceHolder.setBackgroundColor(EntryGroupView.spaceColor);
        mListView.setOnPullListener(new PullListView.OnPullListener() {

            @Override
            public void onPullUp(int distance) {
                // The background colour is set only if no background is present; onPullDown clears
                // it to null, so the background comes back on the next pull up.
                if (mListView.getBackground() == null) {
                    mListView.setBackgroundColor(EntryGroupView.spaceColor);
                }
            }

            @Override
            public void onPullDown(int distance) {
                mListView.setBackgroundDrawable(null);
                // Distance at or below zero means the pull has returned to rest, so the title
                // fades back in. A positive distance hides it only when a banner with a positive
                // height ratio is shown and the title is not already hidden.
                if (distance <= 0) {
                    titleView.startAnimation(mAnimSearchBarIn);
                    isTitleBarGone = false;
                } else if (banners != null && banners.gethDw() > 0 && !isTitleBarGone) {
                    isTitleBarGone = true;
                    titleView.startAnimation(mAnimSearchBarOut);
                }
            }

            @Override
            public void moveUp() {
            }

            @Override
            public void moveDown() {

            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Logs reaching the end only when scrolling stops with the last item visible.
                if (i == SCROLL_STATE_IDLE && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                    //滑动到底部
                    UserActLogCenter.onEvent(MainActivity.this, "home_toend");
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                if (null != mBannerView && banners != null && banners.gethDw() > 0) {
                    int bottom = mBannerView.getBottom();
                    // While the first visible item is at position 2 or less, the banner's bottom
                    // edge measures how much of it is still showing. Further down, it counts as
                    // fully scrolled away. E.g. a 486px banner with its bottom at 200 gives 286,
                    // and once past position 2 it gives 486, which is fully opaque.
                    int scrollbottom = i <= 2 ? bottom : 0;
                    updateTitleBg(mBannerHeight - scrollbottom);
                }
            }
        });
        if (!mBannerView.isResume()) {
            mBannerView.onResume();
        }
        mAdapter = new HomeAdapter(this, mAdArea, mActivityDisplayController);
        // The banner is added as the first header and the entry group as the second, both before
        // setAdapter.
        mListView.addHeaderView(mBannerView, null, true);
        mListView.addHeaderView(mEntryGroupView, null, true);
        mListView.setAdapter(mAdapter);
        mListView.setHeaderDividersEnabled(false);

        mAccountView = (MyAccountBarView) findViewById(R.id.my_account_view);
        mAccountView.update(mUserInfo);
        mAccountView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UserActLogCenter.onEvent(MainActivity.this, "home_setting");
                refreshImmediate = true;
                // A user action from the entry list takes priority over the built-in account page
                // scheme.
                if (mEntryList != null && mEntryList.getUserAction() != null) {
                    Utils.doAction(MainActivity.this, mEntryList.getUserAction(), null);
                } else {
                    Utils.openVelronoScheme(MainActivity.this,
                            "ifanlicoupon://m.velrono.com/app/show/web?url=http%3A%2F%2Fm.velrono.com%2Fcenter%3Flc%3Dh5_list&nologin=0&nn=account");
                }
            }
        });

        // Created last because it needs both the entry group and the account bar; onPause and the
        // user info callbacks drive it from then on.
        mAnimController = new HomeAnimController(mEntryGroupView, mAccountView);
    }

    private void init() {
        loadBannerCache();
        loadActivityCache();

        // Cached user info is used only while the login token is valid; otherwise the account bar
        // starts empty.
        if (Utils.isUserOAuthValid()) {
            loadUserInfoCache();
        } else {
            mUserInfo = null;
        }
        mEntryList = VelronoApplication.montanusEntryGroup.get("montanus");

        // The fade-in has no fill-after. The end listener makes the title VISIBLE instead, when
        // the search bar is configured to show.
        mAnimSearchBarIn = new AlphaAnimation(0.0f, 1.0f);
        mAnimSearchBarIn.setDuration(300);
        mAnimSearchBarIn.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (VelronoApplication.configResource.getGeneral().getTaobaoSearch().show == 1) {
                    titleView.setVisibility(View.VISIBLE);
                }
            }
        });

        mAnimSearchBarOut = new AlphaAnimation(1.0f, 0.0f);
        mAnimSearchBarOut.setDuration(300);
        // Fill-after keeps the title transparent once faded, and the end listener then removes it
        // from layout with GONE.
        mAnimSearchBarOut.setFillAfter(true);
        mAnimSearchBarOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                titleView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the onResume calls in the user info callback and in the logged-out branch of
        // onResumeAfterVisible.
        mAnimController.onPause();
    }

    @Override
    protected boolean isInMainPage() {
        return true;
    }

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public void goHome() {
        gotoPage(0);
    }

    @Override
    public void gotoPage(int index) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBannerView != null) {
            // Stops the banner before the entry receiver is unregistered, balancing the
            // registration made in onCreate.
            mBannerView.onPause();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mEntryReceiver);
    }

    @Override
    protected void handleTitleBarEvent(int items) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("NewApi")
    private void updateTitleBg(int scrollY) {
        // scrollY is clamped to the range 0 to mBannerHeight before it is used as a fraction.
        if (scrollY > mBannerHeight) {
            scrollY = mBannerHeight;
        }
        if (scrollY < 0) {
            scrollY = 0;
        }
        // Each ARGB channel is scaled by f = scrollY / mBannerHeight, ending at alpha 242, red 60,
        // green 177 and blue 71. At f = 1 this is 0xF23CB147, the same solid colour
        // setListViewPadding uses when there is no banner, and at f = 0 it is fully transparent.
        mTitleBg.setBackgroundColor(0x00000000 + (int) (scrollY * 1.0f / mBannerHeight * 242) * 0x01000000
                + (int) (scrollY * 1.0f / mBannerHeight * 60) * 0x00010000 + (int) (scrollY * 1.0f / mBannerHeight * 177) * 0x00000100
                + (int) (scrollY * 1.0f / mBannerHeight * 71) * 0x00000001);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The second title layer fades the opposite way, from alpha 1 at the top to 0 once the
            // banner has scrolled away.
            mTitleBg2.setAlpha((mBannerHeight - scrollY) * 1.0f / mBannerHeight);
        }
    }

    //用于调整背景color 和 padding
    private void setListViewPadding() {
        // With no banner or a zero height ratio, the title is solid and the list is padded below
        // it. Otherwise the title sits transparent over the banner, with a gradient layer and no
        // padding.
        if (banners == null || banners.gethDw() == 0f) {
            mTitleBg.setBackgroundColor(0xf23cb147);
            mTitleBg2.setBackgroundDrawable(null);
            mListView.setPadding(0, Utils.dip2px(getApplicationContext(), 54), 0, 0);
        } else {
            mTitleBg.setBackgroundColor(0x00000000);
            mTitleBg2.setBackgroundDrawable(getResources().getDrawable(R.drawable.titel_bg));
            mListView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onClickEvent() {
        super.onClickEvent();
    }

    @Override
    protected void cancelTask() {
        super.cancelTask();
        // Also drops the activity listener so updateActivity builds a new one next time.
        Utils.cancelTask(bannertask);
        Utils.cancelTask(mGetActivityTask);
        mGetActivityTaskListener = null;
    }

    private void updateBanner() {
        // A new banner request starts only when none is running, so repeated refresh triggers do
        // not stack requests.
        if (bannertask == null || bannertask.getStatus() != AsyncTask.Status.RUNNING) {
            bannertask = new GetBannerTask(MainActivity.this, "apphome9index", new ITaskListener() {

                @Override
                public void onSuccess(Object result) {
                    // The ad callback is reset on every success, even when the result is discarded
                    // as unchanged or of the wrong type.
                    mBannerDisplayController.resetAdCallBack();
                    if (!(result instanceof BannerList)) {
                        return;
                    } else {
                        BannerList bean = (BannerList) result;
                        if(bean.equals(banners)){//数据未变化时不刷新
                            return;
                        }
                        banners = bean;
                        // The height estimate, banner view and list padding are updated together,
                        // since the padding and title colours depend on the new height ratio.
                        mBannerHeight = (int) (VelronoApplication.SCREEN_WIDTH * banners.gethDw());
                        banners.setPos("apphome9index");
                        mBannerView.updateView(banners, mBannerDisplayController);
                        mBannerView.onResume();
                        setListViewPadding();
                    }
                }

                @Override
                public void onFinish() {

                }

                @Override public void onException(int code, String message) {
                }
            });
            bannertask.execute2();
        }
    }

    private void updateActivity(FLActivityResponse resp){
        // A null response leaves mAdArea as it was; otherwise mAdArea is replaced by whatever the
        // adapter derives from the activity, including when that activity is null.
        if(null != resp) {
            FLIndexActivity activity = resp.getAppindex();
            mAdArea = ModelAdapter.indexActivityToAdArea(activity);
            if(null != activity && !TextUtils.isEmpty(activity.getBgColor())){
                //TODO 背景颜色
            }
        }
    }

    private void updateActivity() {
        // The listener is created once and reused until cancelTask clears it.
        if (mGetActivityTaskListener == null) {
            mGetActivityTaskListener = new ITaskListener() {
                @Override
                public void onSuccess(Object result) {
                    mActivityDisplayController.resetAdCallBack();
                    updateActivity((FLActivityResponse) result);
                    // The adapter is given the new mAdArea after updateActivity(resp) has replaced
                    // it.
                    mAdapter.notifyDataChanged(mAdArea);
                }

                @Override public void onFinish() {

                }

                @Override public void onException(int code, String message) {

                }
            };
        }
        if (mGetActivityTask == null || mGetActivityTask.getStatus() != AsyncTask.Status.RUNNING) {
            mGetActivityTask = new GetActivityTask(getApplicationContext(), "appindex", mGetActivityTaskListener);
            mGetActivityTask.execute2();
        }
    }

    @Override
    protected void onUpdateQuickEntryOrActivity(boolean isQuickLetry){
        // A quick entry update refreshes both the entry group and the banner; anything else
        // refetches only the activity area.
        if(isQuickLetry){
            updateEntry();
            updateBanner();
        } else {
            updateActivity();
        }
    }

    private void updateEntry() {
        // Re-reads the shared entry map; if the entry is missing, the previous entry group view
        // stays as it is.
        mEntryList = VelronoApplication.montanusEntryGroup.get("montanus");
        if (mEntryList != null) {
            mEntryGroupView.updateView(mEntryList);
            mListView.setBackgroundColor(EntryGroupView.spaceColor);
        }
    }


    private void updateUserInfo() {
        PageAccountController controller = new PageAccountController(context, userListener);
        // Must be set before the request is issued; onResumeAfterVisible clears refreshImmediate
        // right after this call returns.
        controller.setDoNotCheckLastModify(refreshImmediate);
        controller.requestUserAccountInfo("main");
    }
    private AbstractController.IAdapter<UserInfo> userListener = new PageAccountController.UserAdapter() {

        @Override
        public void requestEnd() {
            // Resumes the header animation when the request ends, whether or not it succeeded.
            mAnimController.onResume();
        }

        @Override
        public void requestSuccess(UserInfo result) {
            // A null result keeps the current user info and account bar.
            if (result != null) {
                mUserInfo = result;
                mAccountView.update(mUserInfo);
            }
        }

        @Override
        public void requestError(int code, String message) {
        }

        @Override
        public void requestStart() {
        }
    };

    @Override
    public void onCreateAfterVisible() {
        // Banner and activity data are first fetched from the network here, after the screen is
        // visible, not in onCreate.
        super.onCreateAfterVisible();
        UserActLogCenter.onEvent(getApplicationContext(), "home_view");
        updateBanner();
        updateActivity();
    }

    @Override
    public void onResumeAfterVisible() {
        super.onResumeAfterVisible();
        // Title visibility is reset from config on each resume, which undoes a GONE left by an
        // earlier fade-out.
        boolean show = VelronoApplication.configResource.getGeneral().getTaobaoSearch().show == 1;
        if (show) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (Utils.isUserOAuthValid()) {
            updateUserInfo();
            refreshImmediate = false;
        } else {
            // When logged out there is no request whose end would resume the animation, so it is
            // resumed directly here.
            mUserInfo = null;
            mAccountView.update(null);
            mAnimController.onResume();
        }

        if (!mBannerView.isResume()) {
            mBannerView.onResume();
        }
    }
}
