package com.velrono.android.basicarc.ui.view.interfaces;

/**
 * 视频播放状态的监听者（由 PureVideoView.setVideoStateListener 持有）
 */
public interface IVideoStateListener {
}
