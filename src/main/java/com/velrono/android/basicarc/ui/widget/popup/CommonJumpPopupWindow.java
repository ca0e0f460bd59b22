/*
 * Popup that tells the user another app is about to open, and counts down from three seconds
 * before calling the module's openThirdApp. The constructor inflates the layout, fills both tips
 * with the app name and starts the countdown at once through CountDownHandler, which updates the
 * counter label each second and finally calls jumpApp. onPause stops and resets the countdown, and
 * onResume restarts it only after a pause; dismissing or jumping removes pending countdown
 * messages. Tapping the jump view opens the app at once and logs a button event, while tapping the
 * tip text opens a shop detail page instead.
 */
package com.velrono.android.basicarc.ui.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.ShopUnionBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.model.bean.actionlog.BtnEventParam;
import com.velrono.android.basicarc.network.business.VelronoBusiness;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;
import com.velrono.android.module.webview.module.EvokeThirdPartyModule;

import java.lang.ref.WeakReference;

public class CommonJumpPopupWindow extends PopupWindow {

    private final static int MSG_COUNT_DOWN = 1;
    private final static int COUNT_DOWN_NUM = 3;
    private final static int COUNT_INTERVAL = 1000;

    public static final String SHOP_VELRONO_DETAIL_URL = "ifanlicoupon://m.coupon.example/app"
            + "/show/web?url=http%3A%2F%2Fm.shop.example%2Fshop%2Fdetail%2Fid%2F";
    public static final String JD_SPM = "?spm=shop_jd.h5.pty-jdrule~std-29303";

    private ImageView mIvLogo;
    private TextView mTvJumpTips;
    private TextView mTvVelronoTips;
    private View mViewJump3App;
    private String mShopId;
    private String mAppName;
    private Context mContext;
    private CountDownHandler mCountDownHandler;
    /**
     * Held weakly so this popup does not keep the module alive; jumpApp does nothing once the
     * module has been collected.
     */
    private WeakReference<EvokeThirdPartyModule> mReference;
    private TextView mTvCounter;
    /**
     * Set by onPause so that onResume restarts the countdown only after a pause, not on every
     * resume.
     */
    private boolean mLoseFocus = false;
    /**
     * Guard read by the setContentView override; it is true only while setContentViewFromInner
     * runs.
     */
    private boolean isCanSetContentView = false;

    public CommonJumpPopupWindow(Context context, int imageId, String shopId, EvokeThirdPartyModule module) {
        super(context);
        mContext = context;

        // 绑定布局
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_window_jump_app, null);
        mIvLogo = (ImageView) contentView.findViewById(R.id.iv_logo);
        mIvLogo.setImageResource(imageId);
        mShopId = shopId;

        mTvVelronoTips = (TextView) contentView.findViewById(R.id.tv_velrono_tips);
        // For shop id "544" the name comes from the jd_app_name string resource. Any other id is
        // looked up through getShopName, which may yield an empty string.
        if ("544".equals(shopId)) {
            mAppName = mContext.getString(R.string.jd_app_name);
        } else {
            mAppName = getShopName(shopId);
        }
        //设置提示语
        mTvVelronoTips.setText(String.format(context.getString(R.string.jump_app_velrono_tips), mAppName));

        mTvJumpTips = (TextView) contentView.findViewById(R.id.tv_3rd_app_tip);
        mTvJumpTips.setText(String.format(context.getString(R.string.jump_app_tips), mAppName));

        mTvCounter = (TextView) contentView.findViewById(R.id.tv_counter);
        // Shows the starting value before the first countdown message is handled.
        mTvCounter.setText(COUNT_DOWN_NUM + "s");

        // 设置背景和内容布局
        setBackgroundDrawable(new BitmapDrawable());
        // Goes through the inner setter because the overridden setContentView ignores direct
        // calls.
        setContentViewFromInner(contentView);

        // 模块弱引用，供跳转使用
        mReference = new WeakReference<>(module);

        // 初始化handler
        mCountDownHandler = new CountDownHandler(this);
        // The countdown begins here, at construction, not when the window is shown; the first
        // message shows 3s with no delay.
        mCountDownHandler.sendEmptyMessage(MSG_COUNT_DOWN);

        // 设置基本属性
        setWidth(VelronoApplication.SCREEN_WIDTH);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Stops further ticks and any pending jump; unlike reset, this does not restore
                // the counter value.
                mCountDownHandler.removeCallbacksAndMessages(null);
            }

        });

        mViewJump3App = contentView.findViewById(R.id.jump_3rd_app);
        mViewJump3App.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                jumpApp();
                BtnEventParam params = new BtnEventParam();
                // The uuid is filled only when the context is a BaseSherlockActivity; otherwise a
                // warning is logged and the event is sent without it.
                if (mContext instanceof BaseSherlockActivity) {
                    params.setUuid(((BaseSherlockActivity) mContext).pageProperty.getUuid());
                } else {
                    VelronoLog.w("CommonJumpPopupWindow", "context not BaseSherlockActivity");
                }
                params.setBtnName("29303_clickopenjd");
                UserActLogCenter.onEvent(mContext, params);
            }

        });

        mTvVelronoTips.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 点击返利提示，打开商家详情页
                String jumpUrl = SHOP_VELRONO_DETAIL_URL + mShopId;
                // Shop "544" also gets the JD_SPM query appended after its id.
                if ("544".equals(mShopId)) {
                    jumpUrl += JD_SPM;
                }

                // binding action
                SuperfanActionBean superfanActionBean = new SuperfanActionBean();

                superfanActionBean.setType(2);
                superfanActionBean.setLink(jumpUrl);

                // The cast requires the popup to have been created with an Activity context.
                Utils.doAction((Activity) mContext, superfanActionBean, "");
            }
        });

    }

    public void onResume() {
        // Without a prior onPause there is nothing to restart, so a second tick chain is not
        // started alongside a running one.
        if (mLoseFocus) {
            mLoseFocus = false;
            mCountDownHandler.sendEmptyMessage(MSG_COUNT_DOWN);
        }
    }

    public void onPause() {
        mLoseFocus = true;
        reset();
    }

    public void reset() {
        // Messages are removed first and the counter reset second, so the next start counts again
        // from COUNT_DOWN_NUM.
        mCountDownHandler.removeCallbacksAndMessages(null);
        mCountDownHandler.reset();
    }

    private void updateCountDown(int sec) {
        mTvCounter.setText(sec + "s");
    }

    private void jumpApp() {
        // Clears any pending tick so the countdown cannot call jumpApp a second time after a
        // manual jump.
        mCountDownHandler.removeCallbacksAndMessages(null);
        EvokeThirdPartyModule module = mReference.get();
        if (module != null) {
            module.openThirdApp();
        }
    }

    private void setContentViewFromInner(View contentView) {
        isCanSetContentView = true;
        setContentView(contentView);
        isCanSetContentView = false;
    }

    private String getShopName(String id) {
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        ShopUnionBean bean = VelronoBusiness.getInstance(VelronoApplication.instance).getShopById(id);
        if (bean != null && bean.getName() != null) {
            return bean.getName();
        }
        return "";
    }

    @Override
    public void setContentView(View contentView) {
        // 为了防止在外边调用指定布局
        if (!isCanSetContentView) {
            // Calls made outside setContentViewFromInner are silently ignored, which keeps the
            // inflated layout in place.
            return;
        }
        super.setContentView(contentView);
    }

    public void showAtViewLeftTop(@NonNull View parent) {
        showAtLocation(parent, Gravity.LEFT, 0, 0);
    }

    /**
     * Drives the countdown on the looper of the thread that created it, and holds the popup weakly
     * so queued messages do not keep it alive.
     */
    private static class CountDownHandler extends Handler {
        private WeakReference<CommonJumpPopupWindow> mPopWin;
        /**
         * Remaining seconds. With COUNT_DOWN_NUM 3 and COUNT_INTERVAL 1000 ms, the label shows 3s,
         * 2s and 1s at about 0, 1 and 2 seconds, and jumpApp runs at about 3 seconds.
         */
        private int mCountDown = COUNT_DOWN_NUM;

        CountDownHandler(CommonJumpPopupWindow popupWindow) {
            mPopWin = new WeakReference<CommonJumpPopupWindow>(popupWindow);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_COUNT_DOWN:
                    CommonJumpPopupWindow popupWindow = mPopWin.get();
                    // If the popup has been collected, the count is reset and queued messages are
                    // dropped so the chain stops.
                    if (popupWindow == null) {
                        reset();
                        removeCallbacksAndMessages(null);
                        return;
                    }

                    if (mCountDown > 0) {
                        popupWindow.updateCountDown(mCountDown);
                        mCountDown--;
                        sendEmptyMessageDelayed(MSG_COUNT_DOWN, COUNT_INTERVAL);
                    } else {
                        //倒计时结束，跳转到第三方应用
                        popupWindow.jumpApp();
                    }
                    break;
            }
        }

        public void reset() {
            mCountDown = COUNT_DOWN_NUM;
        }

    }

}
