/*
 * Hosts one CouponProductListFragment for a single coupon category beneath a title bar with back
 * and search buttons. Category id, keyword, title and mtc arrive as intent extras built by
 * makeIntent, and title and category id are also saved across recreation. The activity registers
 * itself as the fragment's IScrollableCallBack: transitionImmersiveTitleView slides the title bar
 * up by changing its top margin, and onScrollToTop puts it back. The immersive status bar is
 * styled according to device support and released in onDestroy.
 */
package com.velrono.android.module.coupon.category;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.velrono.android.basicarc.interfaces.IScrollableCallBack;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.ui.view.TangFontTextView;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.statusbar.ImmersionBar;
import com.velrono.android.lib.R;
import com.velrono.android.module.coupon.search.input.CouponSearchInputActivity;
import com.velrono.android.module.jsbridge.operationobserver.CouponCategoryOpen;

import java.util.HashMap;
import java.util.Map;

public class CouponCategoryActivity extends BaseSherlockActivity implements IScrollableCallBack {

    private static final String TAG = "CouponCategoryActivity";

    private static final String TAG_KEYWORD = "keyword";

    private static final String TAG_TITLE = "title";

    private static final String TAG_CATEGORY_ID = "category_id";

    private static final String TAG_MTC = "mtc";

    private String mTitle;

    private String mCid;

    // modify margin of this view to make the title appear and disappear like
    // weixin's friendcircle
    private View mTitleView;
    private int mStatusBarHeight = 0;

    /**
     * Any of the four values may be null. onCreate reads them back under the same keys, and after
     * recreation it takes title and category id from the saved state instead.
     */
    public static Intent makeIntent(final Context context, final String category_id, final String keyword,
            final String title, final String mtc) {
        final Intent intent = new Intent(context, CouponCategoryActivity.class);
        intent.putExtra(TAG_CATEGORY_ID, category_id);
        intent.putExtra(TAG_KEYWORD, keyword);
        intent.putExtra(TAG_TITLE, title);
        intent.putExtra(TAG_MTC, mtc);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStatusBarHeight = Utils.getStatusBarHeight(this);
        // The layout has to be set first, because initTitle and addCouponProductListFragment look
        // up lyTitleBar, iv_left, iv_right, tv_title and container in it.
        setView2(R.layout.activity_coupon_category, 2, true);

        initTitle(savedInstanceState);
        addCouponProductListFragment();
    }

    private void initTitle(final Bundle savedInstanceState) {
        mTitleView = findViewById(R.id.lyTitleBar);

        // After recreation the bundle written by onSaveInstanceState takes precedence over the
        // intent. If neither is available, mTitle and mCid both stay null.
        if (savedInstanceState != null) {
            mTitle = savedInstanceState.getString(TAG_TITLE);
            mCid = savedInstanceState.getString(TAG_CATEGORY_ID);
        } else {
            final Intent intent = getIntent();
            if (intent != null) {
                mTitle = intent.getStringExtra(TAG_TITLE);
                mCid = intent.getStringExtra(TAG_CATEGORY_ID);
            }
        }

        final View btnBack = findViewById(R.id.iv_left);

        final View btnSearch = findViewById(R.id.iv_right);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                finish();
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                recordSearchButtonClicked();
                // The search screen is opened with all three arguments null, so it gets no
                // category context from this page.
                final Intent intent = CouponSearchInputActivity.makeIntent(CouponCategoryActivity.this, null, null,
                        null);
                startActivity(intent);
            }
        });

        final TangFontTextView tvTitle = (TangFontTextView) findViewById(R.id.tv_title);
        tvTitle.setText(Utils.nullToBlank(mTitle));
    }

    private void recordSearchButtonClicked() {
        final Map<String, String> map = new HashMap<String, String>(1);
        map.put("btn_name", "qcr_cat_search");
        // cid can be null when neither the intent nor the saved state supplied one.
        map.put("cid", mCid);
        UserActLogCenter.onEvent(CouponCategoryActivity.this, "btn_click", map);
    }

    public String getCid() {
        return mCid;
    }

    @Override
    protected void initImmersionBar() {
        // A white bar with dark icons is used only when the library reports dark-font support and
        // the API level is KitKat or higher. Otherwise a black bar with default icons is used.
        if (ImmersionBar.isSupportStatusBarDarkFont() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true)
                    .navigationBarWithKitkatEnable(false).init();
        } else {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarColor(R.color.black).fitsSystemWindows(true).init();
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(TAG_TITLE, mTitle);
        outState.putString(TAG_CATEGORY_ID, mCid);
    }

    private void addCouponProductListFragment() {
        // After recreation the fragment manager restores the existing list fragment into
        // container. Without this guard a second list would be stacked on top, and the open
        // trigger would fire again.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            String categoryId = null;
            String keyword = null;
            String mtc = null;
            // The arguments come from the intent alone, which is enough because this branch runs
            // only when no fragment was restored.
            final Intent intent = getIntent();
            if (intent != null) {
                categoryId = intent.getStringExtra(TAG_CATEGORY_ID);
                keyword = intent.getStringExtra(TAG_KEYWORD);
                mtc = intent.getStringExtra(TAG_MTC);
            }
            VelronoLog.d(TAG, "onCreate: category id = " + categoryId);
            final CouponProductListFragment couponProductListFragment = CouponProductListFragment.newInstance(categoryId, keyword,
                    mtc, true);
            // Notifies the CouponCategoryOpen singleton with the category id each time a new list
            // fragment is created.
            CouponCategoryOpen.getInstance().onTrigger(categoryId);

            // This registration is what lets the list fragment call onScrollToTop on this
            // activity.
            couponProductListFragment.setIScrollableCallBack(this);
            getSupportFragmentManager().beginTransaction().add(R.id.container, couponProductListFragment).commit();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Once the window is attached, the hosted list is marked visible so that it starts its
        // visible-only work. The null check skips this when no fragment is in the container.
        final CouponProductListFragment couponProductListFragment = (CouponProductListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.container);
        if (couponProductListFragment != null) {
            couponProductListFragment.setUserVisibleHint(true);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status bar helper created in initImmersionBar.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * The new margin is the current margin minus scrollY, clamped between 0 and -(title_height +
     * 40dp). For example, with title_height 144px and 40dp = 120px, the limit is -264. From 0,
     * scrollY 30 gives -30; scrollY 300 would give -300, which clamps to -264; and a scroll of -50
     * from -30 gives 20, which clamps to 0.
     */
    public void transitionImmersiveTitleView(final int scrollY) {
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitleView.getLayoutParams();
        final int topMargin = layoutParams.topMargin - scrollY;
        if (topMargin < -(getResources().getDimension(R.dimen.title_height) + Utils.dip2px(40.0f))) {
            // The cast truncates the float limit toward zero.
            layoutParams.topMargin = (int) -(getResources().getDimension(R.dimen.title_height) + Utils.dip2px(40.0f));
        } else if (topMargin > 0) {
            layoutParams.topMargin = 0;
        } else {
            layoutParams.topMargin = topMargin;
        }
        mTitleView.setLayoutParams(layoutParams);
    }

    @Override
    public void onScrollToTop() {
        restoreTitleView();
    }

    /**
     * Resets the top margin to 0 so the title bar is fully shown. It does nothing if initTitle has
     * not yet found the view.
     */
    public void restoreTitleView() {
        if (mTitleView != null) {
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitleView.getLayoutParams();
            layoutParams.topMargin = 0;
            mTitleView.setLayoutParams(layoutParams);
        }
    }

    /**
     * No title bar events are handled here; the back and search buttons are wired directly in
     * initTitle.
     */
    @Override
    protected void handleTitleBarEvent(int eventId) {

    }

    @Override
    public String getPageName() {
        return "qcr";
    }
}
