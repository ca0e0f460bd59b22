/*
 * Rebuilds a bottom bar from either server bar data (updateViewByType) or a fixed style code
 * (updateViewByStyle), and sends taps to a BottomBarClickListener set by the host. Each rebuild
 * clears the previous child and adds at most one new child view, built with a reference to this
 * bar. handleOnClickListener, onCommentClick, bottomItemDataUpdate and showBottomToast each
 * forward to the listener. Those forwards are skipped whenever the listener is null. The bar also
 * runs a looping flip animation on a given icon, which stops when the bar is detached.
 */
package com.velrono.android.basicarc.ui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.velrono.android.base.ui.view.BaseViewLL;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.GoshopInfoBarInfo;
import com.velrono.android.basicarc.model.bean.GoshopInfoBarItem;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.model.bean.actionlog.BtnEventParam;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.ui.view.bottombar.ImgView;
import com.velrono.android.basicarc.ui.view.bottombar.JDPayResultView;
import com.velrono.android.basicarc.ui.view.bottombar.TxtImgLabelView;
import com.velrono.android.basicarc.ui.view.bottombar.TxtImgRelativeView;
import com.velrono.android.basicarc.ui.view.bottombar.TxtImgView;
import com.velrono.android.basicarc.ui.view.bottombar.TxtLabelView;
import com.velrono.android.basicarc.ui.view.bottombar.TxtView;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.lib.R;

import java.util.List;

/**
 * LinearLayout's BottomBarView
 */
public class BottomBarView extends BaseViewLL {

    /**
     * Timing for the flip in rotateVelronoRuleIcon, all in milliseconds. Each burst plays 1 +
     * ANIMATION_REPEAT_COUNT = 3 cycles of 1500, so it lasts 4500. The first burst waits 300; each
     * later burst waits 15000 after the previous one ends.
     */
    public static final int ANIMATION_REPEAT_COUNT = 2;// 动画重复次数
    public static final int ANIMATION_DELAY = 300;// 动画延时开始
    public static final int ANIMATION_DURATION = 1500;// 动画持续时间
    public static final int ANIMATION_INTERVAL = 15000;// 两次动画间隔

    public static final String STATE_SHOWN = "shown";
    public static final String STATE_HIDDEN = "hidden";
    public static final String STATE_SHOWING = "showing";
    public static final String STATE_HIDING = "hiding";

    /**
     * Receives every action; it is checked at the moment each action fires, so a listener set
     * after the bar was built still gets later clicks.
     */
    private BottomBarClickListener mListener;
    /**
     * Only read and written through getAnimationEnable/setAnimationEnable; rotateVelronoRuleIcon
     * does not consult it.
     */
    private boolean mAnimationEnable = true;
    /**
     * The flip animator currently looping, or null when none is running; replaced by
     * rotateVelronoRuleIcon and cleared by removeAnimation.
     */
    private ObjectAnimator scaleAnimator;
    /**
     * Stored by updateViewByType and sent as "sid" in the click log, so it is null if only
     * updateViewByStyle was used.
     */
    private String shopId;
    private Toast toast;

    public Toast getToast() {
        return toast;
    }

    public void setToast(Toast toast) {
        this.toast = toast;
    }

    public BottomBarClickListener getListener() {
        return mListener;
    }

    public void setListener(BottomBarClickListener listener) {
        this.mListener = listener;
    }

    public BottomBarView(Context context) {
        super(context);
    }

    public BottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returning true consumes every touch that reaches the bar itself, so touches on its empty
     * areas do not fall through to views behind it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * 底边栏按钮回调处理
     */
    public interface BottomBarClickListener {

        void showVelronoRuleDialog();

        void showLinkAction(SuperfanActionBean bean);

        void showToast(String msg);

        void showLinkScheme(String url);

        void bottomItemDataUpdate(int id, int iconType, String tip, int actionType);

        void showBottomToast(Toast toast);
    }

    /**
     * 底边栏营销内容刷新
     */
    public void updateViewByType(@NonNull GoshopInfoBarInfo goshopInfoBarInfo, String shopId) {

        // Clearing first makes each refresh replace the old content; an empty or null item list,
        // or an unknown type, leaves the bar empty.
        removeAllViews();

        this.shopId = shopId;

        int type = goshopInfoBarInfo.getType();
        List<GoshopInfoBarItem> itemList = goshopInfoBarInfo.getItems();

        if (itemList != null && itemList.size() > 0) {
            // Types 4 and 5 share TxtLabelView, and type 3 reuses TxtView with the
            // bottom_bar_txt_icon layout; any other type adds nothing.
            switch (type) {
                case 1:
                    TxtView txtView = new TxtView(getContext(), itemList, this);
                    addView(txtView);
                    break;
                case 2:
                    TxtImgView txtImgView = new TxtImgView(getContext(), itemList, this);
                    addView(txtImgView);
                    break;
                case 3:
                    TxtView txtIconView = new TxtView(getContext(), itemList, this, R.layout
                            .bottom_bar_txt_icon);
                    addView(txtIconView);
                    break;
                case 4:
                case 5:
                    TxtLabelView txtLabelView = new TxtLabelView(getContext(), itemList, this);
                    addView(txtLabelView);
                    break;
                case 6:
                    TxtImgLabelView txtImgLabelView = new TxtImgLabelView(getContext(), itemList, this);
                    addView(txtImgLabelView);
                    break;
                default:
            }
        }
    }

    /**
     * 根据不同的样式更新底边栏样式
     */
    public void updateViewByStyle(int style, final String viewValue) {

        removeAllViews();

        String text = "";
        int icon;
        View.OnClickListener onClickListener;

        // Styles 101 and 106 both build ImgView and pass the style so it can tell them apart;
        // style 103 and unknown styles leave the bar empty.
        switch (style) {
            case 101:
                ImgView view = new ImgView(getContext(), style, viewValue, this);
                addView(view);
                break;
            case 102:
                JDPayResultView jdPayView = new JDPayResultView(getContext(), viewValue, this);
                addView(jdPayView);
                break;

            case 104:

                text = this.getResources().getString(R.string.goshop_tb_outof_velrono_tips);
                // 0 is never a valid Android resource id, and TxtView receives it in place of a
                // drawable for this style.
                icon = 0;
                onClickListener = new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (mListener != null)
                            mListener.showToast(BottomBarView.this.getResources().getString(R.string.goshop_tb_outof_velrono_tips));
                    }
                };
                TxtView txtView = new TxtView(getContext(), text, icon, onClickListener, this);
                addView(txtView);
                break;
            case 105:
                // 返回到订单页面
                text = this.getResources().getString(R.string.pay_callback_page);
                icon = R.drawable.bottom_bar_order_more;
                onClickListener = new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // viewValue is final so this listener can capture it; it is passed
                        // unchanged as the scheme URL.
                        if (mListener != null)
                            mListener.showLinkScheme(viewValue);
                    }
                };
                TxtView txtPayView = new TxtView(getContext(), text, icon, onClickListener, this);
                addView(txtPayView);
                break;
            case 106:
                ImgView viewAddress = new ImgView(getContext(), style, viewValue, this);
                addView(viewAddress);
                break;
            case 107:
                // 返利网收获地址管理
                text = "使用返利网收货地址";
                icon = R.drawable.bottom_add_btn;
                onClickListener = new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (mListener != null)
                            mListener.showLinkScheme(viewValue);
                    }
                };
                TxtImgRelativeView txtImgLabelView = new TxtImgRelativeView(getContext(), text, icon, onClickListener, this);
                addView(txtImgLabelView);
                break;
            default:
        }

    }

    /**
     * 底边栏按钮点击事件处理
     */
    public void handleOnClickListener(GoshopInfoBarItem bean, View clickView) {
        if (bean != null) {
            // Action type, action and text are read when the listener is bound, so later changes
            // on the bean do not alter an already bound click.
            final int actionType = bean.getActionType();
            final SuperfanActionBean actionBean = bean.getAction();
            final String text = bean.getText();

            View.OnClickListener onClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (null == mListener) {
                        return;
                    }

                    // 统一按当前样式样式进行事件触发
                    switch (actionType) {
                        case 1:
                            mListener.showVelronoRuleDialog();
                            break;
                        case 2:
                            if (null != actionBean) {
                                mListener.showLinkAction(actionBean);
                            }
                            break;
                        case 3:
                            if (!TextUtils.isEmpty(text)) {
                                mListener.showToast(text);
                            }
                            break;
                    }
                }

            };

            // A null clickView means nothing is bound and the built listener is discarded.
            if (clickView != null) {
                clickView.setOnClickListener(onClickListener);
            }

        }
    }

    /**
     * 底边栏按钮点击事件处理
     */
    public void onCommentClick(final GoshopInfoBarItem bean) {
        if (bean != null) {
            final int actionType = bean.getActionType();
            final SuperfanActionBean actionBean = bean.getAction();
            final String text = bean.getText();

            // Returning here also skips recordBtnActionLog, so no click is logged while there is
            // no listener.
            if (null == mListener) {
                return;
            }

            // 统一按当前样式样式进行事件触发
            switch (actionType) {
                case 1:
                    mListener.showVelronoRuleDialog();
                    break;
                case 2:
                    if (null != actionBean) {
                        mListener.showLinkAction(actionBean);
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(text)) {
                        mListener.showToast(text);
                    }
                    break;
            }
            //用户行为点击记录
            recordBtnActionLog(bean);
        }

    }

    /**
     * 通知监听者刷新底边栏数据
     */
    public void bottomItemDataUpdate(int tag, int iconType, String tip, int status) {
        if (mListener != null) {
            mListener.bottomItemDataUpdate(tag, iconType, tip, status);
        }
    }

    /**
     * 返利规则图标的循环翻转动画
     */
    public void rotateVelronoRuleIcon(View view) {
        // Stopping any earlier animator first keeps a single flip loop; otherwise the old end
        // listener would keep restarting alongside the new one.
        removeAnimation();

        // scaleX going 1 to 0 to 1 squeezes the view to a line and back, which reads as a flip.
        scaleAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.0f, 1.0f);
        scaleAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restarting the same animator with the longer delay makes the loop: wait 300,
                // play 4500, wait 15000, play 4500, and so on until removeAnimation detaches this
                // listener.
                scaleAnimator.setStartDelay(ANIMATION_INTERVAL);
                scaleAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });

        scaleAnimator.setRepeatCount(ANIMATION_REPEAT_COUNT);
        scaleAnimator.setDuration(ANIMATION_DURATION);
        scaleAnimator.setStartDelay(ANIMATION_DELAY);
        scaleAnimator.start();
    }

    /**
     * 移除动画
     */
    public void removeAnimation() {
        // Listeners are removed before end() because end() fires onAnimationEnd, which would
        // otherwise start the animator again.
        if (null != this.scaleAnimator) {
            this.scaleAnimator.removeAllListeners();
            this.scaleAnimator.end();
            this.scaleAnimator.cancel();
            this.scaleAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless restart loop once the bar leaves the window.
        removeAnimation();
    }

    private void recordBtnActionLog(final GoshopInfoBarItem bean) {
        // Only items whose icon value is 14 are logged; every other click produces no event.
        if (bean.getIcon() == 14) {
            BtnEventParam param = new BtnEventParam();
            // If the context is not an Activity, the cast throws; the exception is logged and the
            // event is still sent without a uuid.
            try {
                Activity parent = (Activity) getContext();
                if (parent instanceof BaseSherlockActivity) {
                    param.setUuid(((BaseSherlockActivity) parent).pageProperty.getUuid());
                }
            } catch (Exception e) {
                VelronoLog.e("Velrono", e.toString());
            }
            param.setBtnName("redbarclick");
            if (bean.getAction() != null) {
                param.put("link", bean.getAction().getLink());
            }
            param.put("sid", shopId);
            UserActLogCenter.onEvent(getContext(), param);
        }
    }

    public boolean getAnimationEnable() {
        return mAnimationEnable;
    }

    public void setAnimationEnable(boolean result) {
        this.mAnimationEnable = result;
    }

    public void showBottomToast(Toast toast){
        if (mListener != null) {
            mListener.showBottomToast(toast);
        }
    }

}
