package com.velrono.android.basicarc.ui.activity.base;

import com.velrono.android.basicarc.util.VelronoToast;

import android.widget.Toast;

import android.text.TextUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.velrono.android.basicarc.interfaces.IScrollableCallBack;
import com.velrono.android.basicarc.interfaces.NewWorkAccessPolicy;
import com.velrono.android.basicarc.manager.EventBusManager;
import com.velrono.android.basicarc.model.bean.PageProperty;
import com.velrono.android.basicarc.model.bean.event.BaseEvent;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.ui.fragment.IFragmentListener;
import com.velrono.android.basicarc.util.DataUtils;
import com.velrono.android.basicarc.util.statusbar.ImmersionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Fragment 基类：可见性回调（runAfterFragmentVisible）、页面统计属性、事件总线、
 * 后台任务管理和沉浸式状态栏
 */
public class BaseFragment extends Fragment {

    public PageProperty pageProperty = new PageProperty();

    protected IFragmentListener mIFragmentListener;

    protected IScrollableCallBack mIScrollableCallBack;

    protected ImmersionBar mImmersionBar;

    private boolean mNeedTag;

    protected boolean isVisible;

    private BroadcastReceiver mEventReceiver;

    private final List<FLGenericTask> mTasks = new ArrayList<>();

    public void setIFragmentListener(IFragmentListener listener) {
        mIFragmentListener = listener;
    }

    public void setIScrollableCallBack(IScrollableCallBack callBack) {
        mIScrollableCallBack = callBack;
    }

    public void showProgressBar() {
        if (getActivity() instanceof BaseSherlockActivity) {
            ((BaseSherlockActivity) getActivity()).showProgressBar();
        }
    }

    public void hideProgressBar() {
        if (getActivity() instanceof BaseSherlockActivity) {
            ((BaseSherlockActivity) getActivity()).hideProgressBar();
        }
    }

    /**
     * 下拉刷新结束
     */
    public void pullDownEndUpdate() {
    }

    /**
     * 请求出错时的提示
     */
    public void showErrorToast(int errorStringId, String detailedMessage) {
        if (getActivity() != null) {
            VelronoToast.makeText(getActivity(), TextUtils.isEmpty(detailedMessage)
                    ? getString(errorStringId) : detailedMessage, Toast.LENGTH_SHORT).show();
        }
    }

    public void setNeedTag(boolean needTag) {
        mNeedTag = needTag;
    }

    public boolean isNeedTag() {
        return mNeedTag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initProperty();
        registerEventReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            onFragmentVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onFragmentInvisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isResumed()) {
            return;
        }
        if (isVisibleToUser && !isHidden()) {
            onFragmentVisible();
        } else {
            onFragmentInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isResumed()) {
            return;
        }
        if (!hidden && getUserVisibleHint()) {
            onFragmentVisible();
        } else {
            onFragmentInvisible();
        }
    }

    private void onFragmentVisible() {
        if (isVisible) {
            return;
        }
        isVisible = true;
        tagCreateProperty();
        runAfterFragmentVisible();
    }

    private void onFragmentInvisible() {
        if (!isVisible) {
            return;
        }
        isVisible = false;
        tagDestoryProperty();
    }

    /**
     * Fragment 对用户可见后调用
     */
    public void runAfterFragmentVisible() {
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    /**
     * 页面内容能否在 direction 方向继续滚动（供下拉刷新判断）
     */
    public boolean canScrollVertically(int direction) {
        View view = getView();
        return view != null && view.canScrollVertically(direction);
    }

    /**
     * 宿主页面弹插屏前询问当前 Fragment
     */
    public boolean shouldShowInterstitialPopUp() {
        return true;
    }

    /**
     * 宿主页面的闪屏层关闭
     */
    public void onSplashCanceled() {
    }

    // ---------------- page property ----------------

    protected void initProperty() {
        pageProperty.setUuid(UUID.randomUUID().toString());
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseSherlockActivity) {
            pageProperty.setLastUuid(((BaseSherlockActivity) activity).getUUID());
        }
    }

    /** Whether the page is ready for its page-view record. */
    protected boolean meetPrintTagCondition() {
        return true;
    }

    protected void tagCreateProperty() {
        if (mNeedTag && getActivity() != null && meetPrintTagCondition()) {
            DataUtils.tagCreatePropertyImpl(getActivity(), pageProperty);
        }
    }

    protected void tagDestoryProperty() {
        if (mNeedTag && getActivity() != null) {
            DataUtils.tagDestoryPropertyImpl(getActivity(), pageProperty);
        }
    }

    // ---------------- immersion bar ----------------

    protected boolean isImmersionBarEnabled() {
        return false;
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    // ---------------- tasks ----------------

    /**
     * 通过宿主页面的网络访问策略执行任务，页面销毁时一并取消
     */
    public boolean executeNewWork(FLGenericTask work) {
        if (work == null) {
            return false;
        }
        mTasks.add(work);
        FragmentActivity activity = getActivity();
        if (activity instanceof NewWorkAccessPolicy) {
            return ((NewWorkAccessPolicy) activity).executeNewWork(work);
        }
        work.execute2();
        return true;
    }

    public void detachAllAsyncTask() {
        for (FLGenericTask task : mTasks) {
            task.cancel(true);
        }
        mTasks.clear();
    }

    protected void cancelTask() {
    }

    // ---------------- event bus ----------------

    protected IntentFilter getEventFilter() {
        return null;
    }

    protected void onReceiveEvent(String action, BaseEvent event) {
    }

    private void registerEventReceiver() {
        IntentFilter filter = getEventFilter();
        Context context = getActivity();
        if (filter == null || filter.countActions() == 0 || context == null) {
            return;
        }
        mEventReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Serializable s = intent.getSerializableExtra("extra_event");
                onReceiveEvent(intent.getAction(), s instanceof BaseEvent ? (BaseEvent) s : null);
            }
        };
        EventBusManager.getInstance().register(context, mEventReceiver, filter);
    }

    @Override
    public void onDestroy() {
        cancelTask();
        detachAllAsyncTask();
        if (mEventReceiver != null && getActivity() != null) {
            EventBusManager.getInstance().unregister(getActivity(), mEventReceiver);
        }
        mEventReceiver = null;
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
            mImmersionBar = null;
        }
        super.onDestroy();
    }
}
