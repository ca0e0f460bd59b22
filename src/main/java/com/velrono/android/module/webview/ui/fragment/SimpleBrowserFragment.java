package com.velrono.android.module.webview.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrono.android.lib.R;

/**
 * A browser page: title bar (back, title, close), progress bar and the web view. Its page runs
 * through the inner (app pages) dispatcher.
 */
public class SimpleBrowserFragment extends BaseFragmentWebview {

    protected View mTitleBar;
    protected TextView mTitleView;
    protected View mCloseView;
    protected FrameLayout mWebContainer;
    protected FrameLayout mVideoContainer;
    private boolean mTitlebarVisible = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_browser, container, false);
        mTitleBar = root.findViewById(R.id.browser_title_bar);
        mTitleView = (TextView) root.findViewById(R.id.browser_title);
        mCloseView = root.findViewById(R.id.browser_close);
        mProgress = (ProgressBar) root.findViewById(R.id.browser_progress);
        mWebContainer = (FrameLayout) root.findViewById(R.id.browser_webview_container);
        mVideoContainer = (FrameLayout) root.findViewById(R.id.browser_video_container);
        root.findViewById(R.id.browser_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });
        mTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleClick();
            }
        });
        mTitleBar.setVisibility(mTitlebarVisible ? View.VISIBLE : View.GONE);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        attachWebView();
    }

    @Override
    public boolean initData(Intent intent) {
        boolean finished = super.initData(intent);
        if (!finished) {
            attachWebView();
        }
        return finished;
    }

    /** Puts the page's web view into the container once both exist. */
    protected void attachWebView() {
        if (mWebContainer == null || mCommonWebView == null) {
            return;
        }
        View entity = mCommonWebView.getLayoutEntity();
        if (entity.getParent() == mWebContainer) {
            return;
        }
        if (entity.getParent() instanceof ViewGroup) {
            ((ViewGroup) entity.getParent()).removeView(entity);
        }
        mWebContainer.addView(entity, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void setActionBarTitle(String tempTitle, String tempSubTitle) {
        super.setActionBarTitle(tempTitle, tempSubTitle);
        if (mTitleView != null && !TextUtils.isEmpty(tempTitle)) {
            mTitleView.setText(tempTitle);
        }
    }

    @Override
    public ViewGroup getVideoContainer() {
        return mVideoContainer;
    }

    @Override
    public void setTitlebarVisible(boolean visible) {
        mTitlebarVisible = visible;
        if (mTitleBar != null) {
            mTitleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (!goBack()) {
            finishPage();
        }
    }

    @Override
    public void finishPage() {
        if (mWebViewManager != null) {
            mWebViewManager.getDispatcher().doBeforeFinish();
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showCloseTransparentWv() {
        if (mCloseView != null) {
            mCloseView.setVisibility(View.VISIBLE);
        }
        if (mTitleBar != null) {
            mTitleBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean showWebProgress() {
        return true;
    }

    @Override
    protected int getBrowserType() {
        return BROWSER_TYPE_NORMAL;
    }
}
