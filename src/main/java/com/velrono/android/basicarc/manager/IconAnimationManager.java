/*
 * Plays short full-screen image animations over an activity's root layout, one at a time, with an
 * optional toast. showIconAnimation either starts one at once, adding the image view and posting a
 * delayed removal, or queues it; the delayed runnable removes the view, reopens the gate and
 * starts the next queued item. mCanShowAnimation is the gate these paths share. After
 * clearEnviroment, a delayed runnable still pending finds the activity and queue null and starts
 * nothing further.
 */
package com.velrono.android.basicarc.manager;

import android.app.Activity;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.FileUtil;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.ui.activity.widget.CustomToast;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;
import com.velrono.android.lib.R;
import com.velrono.android.module.coupon.bean.CoinAnimationBean;
import com.velrono.widget.apng.ApngDrawable;
import com.taobao.luaview.util.IOUtil;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 图标动画管理
 */
public class IconAnimationManager {
    private static final String ANIMITION_FILE_PATH = "apng/icon_animation.png";
    private BaseSherlockActivity mActivity;
    private Handler mHandler;
    /**
     * 动画显示的view
     */
    private ImageView mAnimationView;
    /**
     * 是否可显示当前动画
     */
    private boolean mCanShowAnimation;
    /**
     * 更多提示信息
     */
    private Toast mToast;

    /**
     * Holds animations that arrived while one was playing; they are served in arrival order, one
     * per finished animation.
     */
    private Queue<CoinAnimationBean> mCoinAnimationBeanQueue;

    /**
     * The Handler binds to the calling thread's Looper, so construct this on a thread that has
     * one, normally the main thread, for the delayed removal to run there.
     */
    public IconAnimationManager(@NonNull BaseSherlockActivity activity) {
        mActivity = activity;
        mHandler = new Handler();
        mCanShowAnimation = true;
        mAnimationView = new ImageView(mActivity);
        mCoinAnimationBeanQueue = new LinkedList<>();
    }

    /**
     * 显示图标动画，正在显示时加入队列
     */
    public void showIconAnimation(final CoinAnimationBean coinAnimationBean) {
        // Items rejected here are dropped, not queued, including when the activity currently
        // refuses icon animations.
        if (mActivity == null || coinAnimationBean == null || !mActivity.canShowIconAnimation()) {
            return;
        }

        if (mCanShowAnimation) {
            setAnimitionDrawable(coinAnimationBean.getImgUrl());
            addImageToRootView();

            if (!TextUtils.isEmpty(coinAnimationBean.getToast())) {
                showToast(coinAnimationBean.getToast());
            }

            // Closed before the removal is posted, so every call until the delay ends goes to the
            // queue.
            mCanShowAnimation = false;
            int durationTime = getDurationTime(coinAnimationBean);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    clearAnimationView();
                    mCanShowAnimation = true;

                    if (mCoinAnimationBeanQueue != null) {
                        CoinAnimationBean queueBean = mCoinAnimationBeanQueue.poll();
                        if (queueBean != null) {
                            // Re-enters with the same checks, so a queued item is dropped if the
                            // activity no longer allows icon animations.
                            showIconAnimation(queueBean);
                        }
                    }

                }
            }, durationTime);
        } else {
            mCoinAnimationBeanQueue.offer(coinAnimationBean);
        }

    }

    /**
     * 销毁所有环境
     */
    public void clearEnviroment() {
        clearAnimationView();
        mActivity = null;
        mAnimationView = null;
        mToast = null;
        mCoinAnimationBeanQueue.clear();
        mCoinAnimationBeanQueue = null;
        mHandler = null;
    }

    /**
     * 获取动画资源
     */
    private void setAnimitionDrawable(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageUtil.with(mActivity).displayImage(mAnimationView, imgUrl);
        } else {
            byte[] optByte = IOUtil.toBytes(FileUtil
                    .getStreamFromAssest(VelronoApplication.instance, ANIMITION_FILE_PATH));
            try {
                ApngDrawable optDrawable = new ApngDrawable(optByte);
                mAnimationView.setImageDrawable(optDrawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取动画播放时间，未配置时为5000毫秒
     */
    private int getDurationTime(CoinAnimationBean coinAnimationBean) {
        // Example: a duration of 0 or -1 gives 5000 ms; 3000 gives 3000 ms.
        int showTime = 5000;

        int duration = coinAnimationBean.getDuration();
        if (duration > 0) {
            showTime = duration;
        }

        return showTime;
    }

    /**
     * 清空动画
     */
    private void clearAnimationView() {
        if (mActivity != null) {
            ViewGroup rootView = (ViewGroup) getRootView(mActivity);
            // removeView on a view that is not a child does nothing, so this can run when no
            // animation is showing.
            rootView.removeView(mAnimationView);

            if (mToast != null) {
                mToast.cancel();
            }
        }
    }

    /**
     * 将动画view添加到根View顶层
     */
    private void addImageToRootView() {
        mAnimationView.setBackgroundResource(R.drawable.transparent);
        mAnimationView.setScaleType(ImageView.ScaleType.FIT_XY);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);

        ViewGroup rootView = (ViewGroup) getRootView(mActivity);
        // Added last, so it draws above the existing children of the layout and fills it.
        rootView.addView(mAnimationView, params);
    }

    private void showToast(String contentMsg) {
        mToast = CustomToast.createIconAnimationToast(contentMsg, VelronoApplication.instance);
        mToast.show();
    }

    /**
     * 获取根布局
     * 
     * @return 根布局
     */
    private static View getRootView(Activity activity) {
        // Returns the first child of the content frame, the layout set by setContentView; callers
        // cast it to ViewGroup, so that layout must be one.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public interface IconAnimationDisplay {
        /**
         * 是否可显示 Icon Animation 动画
         * 
         * @return boolean
         */
        boolean canShowIconAnimation();
    }
}
