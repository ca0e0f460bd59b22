/*
 * Shows only the video picture of a JZVideoPlayerStandard: init and setAllControlsVisiblity hide
 * every control, the dialog hooks do nothing and onTouch returns false, skipping the base touch
 * handling. initTextureView puts in an FLTextureView and reapplies the gravity saved by
 * setGravity, so a gravity set before the surface exists takes effect once it is created.
 * onAutoCompletion handles completion itself, releasing the shared media player and resetting
 * saved progress to zero, and keeps the control dismiss timer cancelled.
 */
package com.velrono.android.basicarc.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayerStandard;

import com.velrono.android.basicarc.ui.FLTextureView;
import com.velrono.android.basicarc.ui.view.interfaces.IVideoStateListener;
import com.velrono.android.lib.R;

/**
 * 没有各种播放控制控件的纯视频播放view，只有最基本的显示
 */
public class PureVideoView extends JZVideoPlayerStandard {

    private IVideoStateListener videoStateListener;
    /**
     * Kept so each new texture view made by initTextureView gets the same gravity.
     */
    private int mGravity;

    public PureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PureVideoView(Context context) {
        super(context);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        backButton.setVisibility(GONE);
        thumbImageView.setVisibility(GONE);//封面图不显示
        startButton.setVisibility(GONE);//播放按钮不显示
        tinyBackImageView.setVisibility(GONE);
    }

    /**
     * Clicks anywhere on the picture area go to this listener, since no controls are visible to
     * take them.
     */
    public void setOnViewClickListener(View.OnClickListener listener) {
        textureViewContainer.setOnClickListener(listener);
    }

    @Override
    public void startDismissControlViewTimer() {
        super.startDismissControlViewTimer();
        //防止隐藏了标题抬头
        cancelDismissControlViewTimer();
    }

    /**
     * All arguments are ignored; whatever state the player is in, the listed controls are forced
     * to GONE.
     */
    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        topContainer.setVisibility(GONE);
        bottomContainer.setVisibility(GONE);
        startButton.setVisibility(GONE);
        loadingProgressBar.setVisibility(GONE);
        thumbImageView.setVisibility(GONE);
        bottomProgressBar.setVisibility(GONE);
        mRetryLayout.setVisibility(GONE);
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
    }


    @Override
    public int getLayoutId() {
        return R.layout.video_layout;
    }

    /**
     * The texture view is held statically by JZMediaManager, so the old one is removed before the
     * new one replaces it, and the manager instance becomes its surface listener.
     */
    @Override
    public void initTextureView() {
        removeTextureView();
        JZMediaManager.textureView = new FLTextureView(getContext());
        setGravity(mGravity);
        JZMediaManager.textureView.setSurfaceTextureListener(JZMediaManager.instance());
    }

    @Override
    public void onAutoCompletion() {
        // Requests a garbage collection before the completion work.
        Runtime.getRuntime().gc();
        Log.i("JiaoZiVideoPlayer", "onAutoCompletion  [" + this.hashCode() + "] ");
        // auto-complete user action
        onEvent(6);
        dismissVolumeDialog();
        dismissProgressDialog();
        dismissBrightnessDialog();
        cancelProgressTimer();
        onStateAutoComplete();

        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
        } else if (currentScreen == SCREEN_WINDOW_TINY) {
        }
        // The shared player is released, and progress for the current source is saved as 0, so the
        // next play of it starts from the beginning.
        JZMediaManager.instance().releaseMediaPlayer();
        JZUtils.saveProgress(getContext(), JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex), 0);
        cancelDismissControlViewTimer();
    }

    public void setVideoStateListener(IVideoStateListener videoStateListener) {
        this.videoStateListener = videoStateListener;
    }

    /**
     * 设置显示视频内容的大小和方位
     */
    public void setGravity(int gravity) {
        mGravity = gravity;
        if (JZMediaManager.textureView instanceof FLTextureView) {
            FLTextureView textureView = (FLTextureView) JZMediaManager.textureView;
            textureView.setGravity(gravity);
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so taps still reach the container's click
     * listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
        //不显示进度控制框
    }

    @Override
    public void showVolumeDialog(float deltaY, int volumePercent) {
        //不显示音量框
    }

    @Override
    public void showBrightnessDialog(int brightnessPercent) {
        //不显示亮度框
    }

    @Override
    public void showWifiDialog(int desState) {
        //在移动网络播放的时候，不显示提示框
    }
}
