/*
 * Shows, hides and positions a single floating image view over an activity, based on a
 * FloatViewBean and its optional time window. Callers pass the bean through updateFloatView and
 * the wanted visibility through setVisibility. The view is built only when visibility is on and
 * the data is valid, and it becomes visible once its image has loaded. Time boundaries are driven
 * by a Handler that posts delayed start and end messages, and each reschedule first clears all
 * pending messages. destroy tears down the view and stops pending messages.
 */
package com.velrono.android.basicarc.controller;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.FloatViewBean;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.model.bean.TimeInfoBean;
import com.velrono.android.basicarc.ui.view.FloatView;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.LcGroup;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.imageloader.ImageJob;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;
import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.implement.ImageListener;
import com.velrono.android.basicarc.util.imageloader.model.ImageError;

import java.util.HashMap;
import java.util.Map;

/**
 * 漂浮view控制器
 * 
 * 负责根据数据源显示/隐藏漂浮view
 */
public class FloatViewController {
    /**
     * Posted at the window start to create or show the view and to schedule its end.
     */
    private static final int MESSAGE_START_FLOAT_VIEW = 0;
    private static final int MESSAGE_END_FLOAT_VIEW = 1;

    private Activity mActivity;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the controller. The start case reschedules from the same time info so that the end message
     * follows.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_START_FLOAT_VIEW:
                    updateVisibility();
                    if (mFloatViewBean != null) {
                        processCountDown(mFloatViewBean.getTimeInfo());
                    }
                    break;
                case MESSAGE_END_FLOAT_VIEW:
                    hide();
                    break;
            }
        };
    };
    private FloatViewBean mFloatViewBean;
    private FloatView mFloatView;
    /**
     * Visibility requested by the caller; the time window can still keep the view hidden while
     * this is true.
     */
    private boolean mVisible;

    public FloatViewController(Activity activity) {
        mActivity = activity;
    }

    /**
     * 根据传入的参数显示或隐藏漂浮图标
     * 
     * @param visible
     *            true显示, false隐藏
     */
    public void setVisibility(boolean visible) {
        mVisible = visible;
        updateVisibility();
    }

    /**
     * 更新漂浮view数据源
     *
     * @param floatViewBean
     */
    public void updateFloatView(FloatViewBean floatViewBean) {
        // 销毁原数据源的相应的view
        if (mFloatView != null) {
            // The old view is dropped so the next updateVisibility builds one for the new bean. An
            // image load still pending for the old view is ignored because its listener checks
            // identity.
            mFloatView.destory();
            mFloatView = null;
        }
        mFloatViewBean = floatViewBean;
        // Only schedules timers; the view is created and shown later, by updateVisibility.
        if (floatViewBean != null) {
            processCountDown(floatViewBean.getTimeInfo());
        }
    }

    /**
     * 销毁漂浮view
     */
    public void destroy() {
        if (mFloatView != null) {
            mFloatView.destory();
        }
        // Clears every pending start and end message; mFloatView keeps its reference.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * With an existing view, validity decides between show and hide. Without one, createFloatView
     * is tried, and it returns without effect on invalid data or on an image without a URL.
     */
    private void updateVisibility() {
        if (mVisible) {
            if (mFloatView != null) {
                if (isDataValid()) {
                    mFloatView.show();
                } else {
                    hide();
                }
            } else {
                createFloatView();
            }
        } else {
            hide();
        }
    }

    private void hide() {
        if (mFloatView != null) {
            mFloatView.hide();
        }
    }

    /**
     * 创建需要显示的漂浮view
     */
    private void createFloatView() {
        if (!isDataValid()) {
            return;
        }
        final ImageBean imageBean = mFloatViewBean.getImage();
        if (imageBean != null && imageBean.getUrl() != null) {
            initFloatView(imageBean);
        }
    }

    /** 初始化漂浮view */
    private void initFloatView(final ImageBean imageBean) {
        // 初始化漂浮view
        mFloatView = new FloatView(mActivity);
        // Captured so the image callback can tell whether the view was replaced or cleared before
        // loading finished.
        final FloatView floatView = mFloatView;
        mFloatView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageUtil.with(mActivity).loadImage(imageBean.getUrl(), new ImageListener() {
            @Override
            public void onStart(ImageJob job) {

            }

            @Override
            public void onSuccess(ImageData data, ImageJob job, boolean isInMemoryCache) {
                if (mFloatView != floatView) {
                    return;
                }
                data.displayContent(mFloatView, null, isInMemoryCache);
                Drawable drawable = data.getDrawable();
                if (drawable != null) {
                    // The drawable's intrinsic height is treated as dp and converted to px. It
                    // only positions the view when the bean gives no usable height.
                    int height = drawable.getIntrinsicHeight();
                    updateWindow(imageBean, Utils.dip2px(height));
                    if (mFloatView != null) {
                        // Showing waits for the image, so a new view stays invisible until the
                        // load succeeds; a failed load leaves it hidden.
                        mFloatView.show();
                    }
                }
            }

            @Override
            public void onError(ImageError error, ImageJob job) {

            }
        });

        mFloatView.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the click with the action link, null when there is no action, before
                // running the action.
                String url = mFloatViewBean.getAction() != null ? mFloatViewBean.getAction().getLink() : null;
                Map<String, String> metaData = new HashMap<>();
                metaData.put("url", url);
                UserActLogCenter.onEvent(mFloatView.getContext(), "sf_newuser_limit", metaData);

                SuperfanActionBean action = mFloatViewBean.getAction();
                if (action != null) {
                    Utils.doAction(mActivity, action, LcGroup.getLcSfHot());
                }
            }
        });
        // The display event is logged when the view is created, before the image has loaded.
        Map<String, String> metaData = new HashMap<>();
        String url = mFloatViewBean.getAction() != null ? mFloatViewBean.getAction().getLink() : null;
        metaData.put("url", url);
        UserActLogCenter.onEvent(mFloatView.getContext(), "sf_newuser_limit_display", metaData);
    }

    private void updateWindow(ImageBean imageBean, int height) {
        if (mFloatView == null) {
            return;
        }
        Pair<Integer, Integer> pair = getFloatWH(imageBean);
        mFloatView.updateLayoutParams(pair.first, pair.second);
        // WRAP_CONTENT is negative, so a bean without both dimensions falls back to the image
        // height for vertical placement.
        if (pair.second <= 0) {
            useStartPoint(height);
        } else {
            useStartPoint(pair.second);
        }
    }

    private Pair<Integer, Integer> getFloatWH(ImageBean imageBean) {
        // Bean sizes are scaled by density and then divided by 3. For example, w 300 gives 200 px
        // at density 2 and 300 px at density 3.
        int width = (int) (imageBean.getW() * VelronoApplication.SCREEN_DENSITY / 3);
        int height = (int) (imageBean.getH() * VelronoApplication.SCREEN_DENSITY / 3);

        // If either side truncates to 0, both sides switch to WRAP_CONTENT.
        if (width == 0 || height == 0) {
            width = ViewGroup.LayoutParams.WRAP_CONTENT;
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return new Pair<Integer, Integer>(width, height);
    }

    /**
     * 将漂浮view放到指定位置（默认是右侧中间）
     * 
     * @param height
     */
    private void useStartPoint(int height) {
        if (mFloatViewBean == null || mFloatView == null)
            return;
        Pair<Float, Float> point = mFloatViewBean.getStartPoint();
        if (point == null) {
            // The default position is the right edge, vertically centered.
            point = new Pair<Float, Float>(1f, 0.5f);
        }
        mFloatView.updatePosition(getX(point.first), getY(point.second, height));
    }

    private int getX(float percent) {
        percent = percent < 0 ? 0 : percent;
        percent = percent > 1 ? 1 : percent;
        // Math.round of a fraction clamped to 0..1 is 0 or 1, so x is either the left edge or
        // SCREEN_WIDTH: 0.4 gives 0 and 0.5 gives SCREEN_WIDTH.
        return VelronoApplication.SCREEN_WIDTH * Math.round(percent);
    }

    private int getY(float percent, int height) {
        percent = percent < 0 ? 0 : percent;
        percent = percent > 1 ? 1 : percent;
        // Subtracting the view height keeps the view on screen. For example, screen 1920, height
        // 200 and 0.5 give 860.
        return (int) ((VelronoApplication.SCREEN_HEIGHT - height) * percent);
    }

    /**
     * 数据是否合法，时间数据与当前时间比较
     *
     * @return
     */
    private boolean isDataValid() {
        // No time info means valid. An endTime of 0 or less means no end, and a start not before a
        // positive end is invalid. Otherwise the data is valid from startTime through endTime
        // inclusive: with start 100 and end 200, times 100 and 200 are valid and 201 is not.
        if (mFloatViewBean == null) {
            return false;
        }
        TimeInfoBean timeInfoBean = mFloatViewBean.getTimeInfo();
        if (timeInfoBean == null)
            return true;
        long startTime = timeInfoBean.getStartTime();
        long endTime = timeInfoBean.getEndTime();
        long curTime = VelronoUtils.getCurrentTimeSeconds();
        if (endTime > 0 && startTime >= endTime) {
            return false;
        }
        if (curTime >= startTime) {
            if (endTime > 0) {
                if (curTime <= endTime) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * 根据数据源的开始和结束时间设定倒计时，到时后显示或隐藏漂浮图标
     *
     * @param timeInfoBean
     */
    private void processCountDown(TimeInfoBean timeInfoBean) {
        // Cancels earlier timers first, so only the latest bean's boundaries stay pending.
        mHandler.removeCallbacksAndMessages(null);
        if (timeInfoBean == null) {
            return;
        }
        long startTime = timeInfoBean.getStartTime();
        long endTime = timeInfoBean.getEndTime();
        if (endTime > 0 && startTime >= endTime) {
            hide();
            return;
        }

        long curTime = VelronoUtils.getCurrentTimeSeconds();
        // Before the start, a start message is posted after (start - now) seconds; for example,
        // start 1000 at now 940 fires in 60000 ms. Inside a window with a positive end, an end
        // message is posted for the remaining time. With no end there is nothing to schedule.
        if (curTime >= startTime) {
            if (endTime > 0) {
                if (curTime < endTime) {
                    mHandler.sendEmptyMessageDelayed(MESSAGE_END_FLOAT_VIEW, (endTime - curTime) * 1000);
                } else {
                    // Reached when now equals or passes endTime, so at exactly endTime the view
                    // hides here even though isDataValid still accepts that time.
                    hide();
                }
            }
        } else {
            mHandler.sendEmptyMessageDelayed(MESSAGE_START_FLOAT_VIEW, (startTime - curTime) * 1000);
        }
    }
}
