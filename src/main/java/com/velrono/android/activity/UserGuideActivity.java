/*
 * Shows an install guide as a pager of full-screen images, logs every page change and gesture as
 * "install_guide" events, and opens the main tab activity when the user swipes left or taps on the
 * last page. The touch listener stores the gesture type in mOperation before the pager moves;
 * onPageSelected logs that type together with the step being left, then clears it. currentPage
 * keeps the last selected page for both the step labels and the last-page checks. On creation the
 * first-use record keyed by the current app version is removed.
 */
package com.velrono.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.actionlog.BtnEventParam;
import com.velrono.android.basicarc.model.bean.actionlog.EventParam;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.GestureListener;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.statusbar.ImmersionBar;
import com.velrono.android.lib.R;

public class UserGuideActivity extends BaseSherlockActivity implements ViewPager.OnPageChangeListener {

    private ViewPagerAdapter vpAdapter; // viewpager适配器
    private ViewPager vp;

    /**
     * The image list: its length sets the page count and the total in every "step" label.
     */
    private int[] imageIdA = {R.drawable.coupon_guide_1, R.drawable.coupon_guide_2};
    /**
     * Starts at 0 and changes only at the end of onPageSelected, so during that method it still
     * holds the page being left.
     */
    private int currentPage;
    /**
     * Gesture type handed from the touch listener to onPageSelected; null means the page changed
     * without a tracked gesture.
     */
    private String mOperation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNeedTagProperty(false);
        // The window feature request comes before setContentView, because Android accepts feature
        // requests only before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        isShowInterstitialEnabled = false;
        this.setContentView(R.layout.activity_user_guide);

        VelronoPerference.removeFirstUse(this, Utils.getVersion(this));

        vp = (ViewPager) findViewById(R.id.viewpager);
        vpAdapter = new ViewPagerAdapter(imageIdA);

        vp.setAdapter(vpAdapter);
        vp.setOnPageChangeListener(this);
        vp.setOnTouchListener(new GestureListener(this) {

            @Override
            public boolean left() {
                mOperation = "leftscroll";
                if (currentPage == imageIdA.length - 1) {
                    BtnEventParam param = new BtnEventParam();
                    param.setUuid(pageProperty.getUuid());
                    param.setBtnName("install_guide");
                    param.put("type", mOperation);
                    // The step label is 1-based: on the last page, currentPage 1 with two images
                    // gives "2-2".
                    param.put("step", currentPage + 1 + "-" + imageIdA.length);
                    UserActLogCenter.onEvent(UserGuideActivity.this, param);

                    startMainActivity();
                    finish();
                    return true;
                }
                // On any page but the last, the base gesture handling runs, and the pager's own
                // page change is then logged as "leftscroll" by onPageSelected.
                return super.left();
            }
            
            @Override
            public boolean right() {
                mOperation = "rightscroll";
                return super.right();
            }
            
            @Override
            public boolean click() {
                mOperation = "nextclick";
                if (currentPage == imageIdA.length - 1) {
                    BtnEventParam param = new BtnEventParam();
                    param.setUuid(pageProperty.getUuid());
                    param.setBtnName("install_guide");
                    param.put("type", mOperation);
                    param.put("step", currentPage + 1 + "-" + imageIdA.length);
                    UserActLogCenter.onEvent(UserGuideActivity.this, param);

                    startMainActivity();
                    finish();
                    return true;
                }
                // Tapping any page but the last advances one page; onPageSelected then logs the
                // change with type "nextclick".
                vp.setCurrentItem(currentPage + 1);
                return true;
            }
            
        });

        // The first page is logged here as "1-2", because onPageSelected reports only pages
        // selected later.
        EventParam param = new EventParam();
        param.setEventId("install_guide_display");
        param.put("step", "1-" + imageIdA.length);
        UserActLogCenter.onEvent(this, param);
    }
    
    /**
     * Passes the last uuid to the main tab activity, clears activities above it if it is already
     * in the stack, and records it under its class name as "main" in the application's scheme map.
     */
    private void startMainActivity() {
        Class<?> mainActivityClass = VelronoApplication.mIGetActivityClass.getMainTabActivity();
        Intent intent = new Intent(UserGuideActivity.this, mainActivityClass);
        intent.putExtra("uuid", pageProperty.getLastUuid());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        VelronoApplication.mSchemeActivityMap.put(mainActivityClass.getName(), "main");
    }

    /**
     * Back closes the guide without opening the main screen, but only on the first key event, not
     * on a repeat; menu and search are swallowed, and while finishing every key is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isFinishing()) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void checkUpdate() {
    }

    @Override
    protected void handleTitleBarEvent(int itemId) {
    }

    @Override
    protected void initLocalComInfo() {
    }

    // 自定义的适配器
    private class ViewPagerAdapter extends PagerAdapter {

        private int[] resIds;

        private ViewPagerAdapter(int[] resIds) {
            this.resIds = resIds;
        }

        /**
         * Removes the page view that instantiateItem returned for that position.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);

        }

        @Override
        public int getCount() {
            // A null image list gives an empty pager.
            if (null != resIds) {
                return resIds.length;
            } else {
                return 0;
            }
        }

        /**
         * Builds a fresh view for each position and returns the view itself as the page key, which
         * is why isViewFromObject compares by identity.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            View item = getItemView(resIds[position]);
            ((ViewPager) container).addView(item, 0);
            return item;
        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public boolean isViewFromObject(View container, Object object) {
            return container == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {

        }

    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Swiping from page 0 to page 1 first logs type "leftscroll" with step "1-2" for the page
     * being left, then logs a display event with step "2-2", and finally sets currentPage to 1. If
     * no gesture set the type, the direction is inferred by comparing position with currentPage.
     */
    @Override
    public void onPageSelected(int position) {
        if (TextUtils.isEmpty(mOperation)) {
            VelronoLog.d("hxdg", "mOperation is empty arg0=" + position + ",currentPage=" + currentPage);
            if (position > currentPage) {
                mOperation = "leftscroll";
            } else {
                mOperation = "rightscroll";
            }
        }
        BtnEventParam param = new BtnEventParam();
        param.setUuid(pageProperty.getUuid());
        param.setBtnName("install_guide");
        param.put("type", mOperation);
        param.put("step", currentPage + 1 + "-" + imageIdA.length);
        UserActLogCenter.onEvent(this, param);
        // Cleared so that a later page change without a tracked gesture falls back to the inferred
        // direction.
        mOperation = null;
        
        EventParam eventParam = new EventParam();
        eventParam.setEventId("install_guide_display");
        eventParam.put("step", position + 1 + "-" + imageIdA.length);
        UserActLogCenter.onEvent(this, eventParam);
        
        currentPage = position;
    }

    /**
     * Wraps the drawable in a full-size RelativeLayout, centred and center-cropped, so each page
     * fills the pager.
     */
    private View getItemView(int res) {
        RelativeLayout rl = new RelativeLayout(this);
        rl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView ivBg = new ImageView(this);
        ivBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivBg.setImageDrawable(getResources().getDrawable(res));
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp1.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl.addView(ivBg, lp1);
        return rl;
    }

}
