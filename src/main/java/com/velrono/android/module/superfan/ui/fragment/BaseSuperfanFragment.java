/*
 * Base for superfan screen fragments that loads promotional ad data and limit recommendations
 * through two providers created in onCreate, forwards user data to the host activity, and toggles
 * the host's bottom bar from the scroll direction. Provider callbacks land in protected hooks such
 * as updateActivities, updateActivitiesOnlyImage, onRawAdDataLoaded and updateSfLimitRecView,
 * which are empty here for subclasses to fill. The last ad struct sits in a static field shared by
 * every instance, and a remote result is compared against it to choose between a full refresh and
 * an image-only one. Resource-change broadcasts are subscribed through getEventFilter and routed
 * to updateBrandStyle and onReceiveSFResource. cancelTask and onDestroy release the providers and
 * the pending user data task.
 */
package com.velrono.android.module.superfan.ui.fragment;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.interfaces.OnUpdateSuspendedActivity;
import com.velrono.android.basicarc.interfaces.SuperfanFragmentInterface;
import com.velrono.android.basicarc.manager.EntranceSuperfan;
import com.velrono.android.basicarc.manager.EventBusManager;
import com.velrono.android.basicarc.model.bean.FloatViewBean;
import com.velrono.android.basicarc.model.bean.SuperfanCategoryList;
import com.velrono.android.basicarc.model.bean.SuperfanProductBean;
import com.velrono.android.basicarc.model.bean.TabBean;
import com.velrono.android.basicarc.model.bean.UserdataBean;
import com.velrono.android.basicarc.model.bean.event.BaseEvent;
import com.velrono.android.basicarc.model.bean.event.SFRChangedEvent;
import com.velrono.android.basicarc.model.bean.event.SuperfanActivityBottomBarEvent;
import com.velrono.android.basicarc.ui.activity.base.BaseFragment;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.ad.model.AdDataProvider;
import com.velrono.android.module.ad.model.bean.AdStruct;
import com.velrono.android.module.asynctask.GetUserdataTask;
import com.velrono.android.module.model.DataProviderCallback;
import com.velrono.android.module.superfan.activity.SuperFanActivity;
import com.velrono.android.module.superfan.model.bean.SfLimitRec;
import com.velrono.android.module.superfan.model.provider.SfLimitRecProvider;

public abstract class BaseSuperfanFragment extends BaseFragment implements SuperfanFragmentInterface {
    /**
     * Values for scrollUpStat; handleBottomEvent posts only for UP or DOWN, so NONE leaves the bar
     * as it is.
     */
    protected final static int SCROLL_STAT_NONE = 0;
    protected final static int SCROLL_STAT_UP = 1;
    protected final static int SCROLL_STAT_DOWN = 2;

    protected AdDataProvider mAdManager;
    protected SfLimitRecProvider mSfLimitRecProvider;
    protected OnUpdateSuspendedActivity mCallback;
    private GetUserdataTask mGetOneDollarBuyTask;
    protected SuperfanProductBean mOneDollarProduct;
    /**
     * Replaced by a new listener on each loadYiyuanGou call that gets past its guards.
     */
    private AbstractController.IAdapter<UserdataBean> yygListener;
    protected boolean hasLoadAdData;
    protected TabBean mUiTabBean;
    /**
     * Set to true by updateTabBean and never cleared in this class.
     */
    protected boolean tabChanged;
    protected FloatViewBean mFloatViewBean;
    public static volatile SuperfanCategoryList categoryList;
    private SuperfanActivityBottomBarEvent mEvent;
    protected SuperfanFragmentInterface.FragmentScollListener mFragmentScollListener;
    /**
     * Static, so every instance of every subclass shares it; cached ad results overwrite it
     * directly, and remote results are compared with it before overwriting.
     */
    public static AdStruct commonActivityBean2;
    protected int scrollUpStat;
    /**判断fragment是否有切换bottom，如果有，则当scroll事件时，自动隐藏显示bottom*/
    private boolean hasBottomBar = true;

    /**
     * Posts only when the version style is not "b", hasBottomBar is true and the host is a
     * SuperFanActivity. One event object is created lazily and reused with isEnable flipped: DOWN
     * posts true, UP posts false, and NONE posts nothing.
     */
    protected void handleBottomEvent() {
        if("b".equalsIgnoreCase(EntranceSuperfan.getVersionStyle())) {
            return;
        }
        if(!hasBottomBar) return;
        if(! (getActivity() instanceof SuperFanActivity)) {
            return ;
        }
        if (mEvent == null) {
            mEvent = new SuperfanActivityBottomBarEvent();
            mEvent.type = 241;
        }
        if (scrollUpStat == SCROLL_STAT_DOWN) {
            mEvent.isEnable = true;
            EventBusManager.getInstance().post(mEvent);
        } else if (scrollUpStat == SCROLL_STAT_UP) {
            mEvent.isEnable = false;
            EventBusManager.getInstance().post(mEvent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both providers get their callbacks here, before any fetch, so their results reach the
        // hooks below.
        mAdManager = new AdDataProvider("sfindex");
        mAdManager.setCallback(new AdDateProviderCallback());

        mSfLimitRecProvider = new SfLimitRecProvider(new SfLimitRecCallback());
    }

    public boolean hasBottomBar() {
        return hasBottomBar;
    }

    public void setHasBottomBar(boolean hasBottomBar) {
        this.hasBottomBar = hasBottomBar;
    }

    /**
     * Returns 0 when the list has no children, otherwise position*(2h) - top + h, with h 3000 from
     * position 1 on and 0 at position 0. For example, position 0 with top -40 gives 40, and
     * position 2 with top -10 gives 2*6000 + 10 + 3000 = 15010.
     */
    public int getScrollY(AbsListView listView, int scrollStat) {
        View c = listView.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int top = c.getTop();
        int h = firstVisiblePosition >= 1 ? 3000 : 0;
        return firstVisiblePosition * (h * 2) - top + h;
    }

    public void updateCats() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host does not implement OnUpdateSuspendedActivity, the failed cast leaves
        // mCallback unchanged, and updateUserdata skips forwarding while it is null.
        try {
            mCallback = (OnUpdateSuspendedActivity) activity;
        } catch (ClassCastException e) {
        }
    }

    @Override
    public void onTouch() {

    }

    @Override
    protected void cancelTask() {
        // Destroys both providers and cancels the user data task, stopping in-flight work from all
        // three sources.
        super.cancelTask();
        if (mAdManager != null) {
            mAdManager.destroy();
        }
        if (mSfLimitRecProvider != null) {
            mSfLimitRecProvider.destroy();
        }
        Utils.cancelTask(mGetOneDollarBuyTask);
    }

    /**
     * Requests user data for "yiyuangou,suspended" only when OAuth is valid and the tab bean
     * allows it. mUiTabBean must already be set through updateTabBean, because it is read without
     * a null check.
     */
    protected void loadYiyuanGou() {
        if(!Utils.isUserOAuthValid()) return;
        if (!this.mUiTabBean.isShowYyg()) {
            return;
        }
        // Only a RUNNING task blocks a new request; a pending or finished one is replaced.
        if (mGetOneDollarBuyTask != null && mGetOneDollarBuyTask.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }

        yygListener = new AbstractController.IAdapter<UserdataBean>() {

            @Override
            public void requestStart() {
            }

            @Override
            public void requestSuccess(UserdataBean result) {
                // Null results are dropped, and start, error and end are ignored, so a failed load
                // leaves the host's suspended activity unchanged.
                if (result == null) {
                    return;
                }
                updateUserdata(result);
            }

            @Override
            public void requestError(int errorCode, String message) {
            }

            @Override
            public void requestEnd() {
            }

        };

        // The reference is kept so the running check above can see the task and cancelTask can
        // cancel it.
        mGetOneDollarBuyTask = new GetUserdataTask(getActivity(), yygListener, "yiyuangou,suspended");
        executeNewWork(mGetOneDollarBuyTask);
    }

    protected void updateUserdata(UserdataBean result) {
        if (result == null) {
            return;
        }
        if (mCallback != null) {
            mCallback.updateSuspendedActivity(result);
        }
    }

    public void onShowBottomBar() {

    }

    public void onHideBottomBar() {

    }

    @Override
    public void updateTabBean(TabBean tabBean) {
        mUiTabBean = tabBean;
        tabChanged = true;
    }

    @Override
    protected void onReceiveEvent(String action, BaseEvent event) {
        // Both the action name and the runtime type must match before the cast, so any other event
        // under this action is ignored.
        if(SFRChangedEvent.class.getName().equals(action) && event instanceof SFRChangedEvent) {
            this.onEventMainThread((SFRChangedEvent)event);
        }
    }

    @Override
    protected IntentFilter getEventFilter() {
        // Adds to the parent's filter instead of replacing it, and creates one only when the
        // parent returns null, so the parent's actions stay registered.
        IntentFilter iFilter = super.getEventFilter();
        if(iFilter == null) iFilter = new IntentFilter();
        iFilter.addAction(SFRChangedEvent.class.getName());
        return iFilter;
    }

    /**
     * updateBrandStyle runs only when the event reports a change, but onReceiveSFResource runs for
     * every event.
     */
    public void onEventMainThread(SFRChangedEvent event) {
        if(event.isChanged()) {
            this.updateBrandStyle();
        }
        this.onReceiveSFResource();
    }

    protected void onReceiveSFResource() {
        //be overrided
    }

    protected void updateSfLimitRecView(SfLimitRec result) {

    }

    private class SfLimitRecCallback implements DataProviderCallback<SfLimitRec> {

        @Override
        public void onFeatchDataBegin() {
        }

        @Override
        public void onCacheDataSuccess(SfLimitRec result) {
            // Cached and remote results feed the same hook, so one fetch can update the view
            // twice: first from cache, then from the network.
            updateSfLimitRecView(result);
        }

        @Override
        public void onRemoteDataSuccess(SfLimitRec result) {
            updateSfLimitRecView(result);
        }

        @Override
        public void onFeatchDataError(int errorCode, String msg) {
        }

        @Override
        public void onFeatchDataFinished() {
        }
    }

    public void updateBrandStyle() {
    }

    /**
     * An equal struct triggers only the image update, and a different one triggers the full
     * update. The static field is overwritten in both branches, so the next remote result is
     * compared against this one.
     */
    protected void handleRemoteAdData(AdStruct mFetchedAdStruct) {
        if (mFetchedAdStruct.equals(commonActivityBean2)) {
            commonActivityBean2 = mFetchedAdStruct;
            updateActivitiesOnlyImage(mFetchedAdStruct);
        } else {
            commonActivityBean2 = mFetchedAdStruct;
            updateActivities(commonActivityBean2);
        }
    }

    protected void updateActivities(AdStruct mFetchedAdStruct) {
    }

    /**
     * 可选更新选项
     *
     * @param mFetchedAdStruct
     */
    protected void updateActivitiesOnlyImage(AdStruct mFetchedAdStruct) {
    }

    @Override
    public void setFragmentScollListener(SuperfanFragmentInterface.FragmentScollListener mFragmentScollListener) {
        this.mFragmentScollListener = mFragmentScollListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases only the ad provider; the limit recommendation provider and the user data task
        // are released in cancelTask.
        if (mAdManager != null) {
            mAdManager.destroy();
        }
    }

    private class AdDateProviderCallback implements DataProviderCallback<AdStruct> {
        @Override
        public void onFeatchDataBegin() {

        }

        @Override
        public void onCacheDataSuccess(AdStruct result) {
            // Cached ads skip the comparison. They replace the shared struct and run the full
            // update right after the raw hook.
            if (result == null) {
                return;
            }
            commonActivityBean2 = result;
            onRawAdDataLoaded(result);
            updateActivities(commonActivityBean2);
        }

        @Override
        public void onRemoteDataSuccess(AdStruct result) {
            if (result == null) {
                return;
            }
            // The raw hook runs first, then handleRemoteAdData decides whether to do a full or an
            // image-only redraw.
            onRawAdDataLoaded(result);
            handleRemoteAdData(result);
        }

        @Override
        public void onFeatchDataError(int errorCode, String msg) {

        }

        @Override
        public void onFeatchDataFinished() {

        }
    }

    protected void onRawAdDataLoaded(AdStruct adStuct) {

    }
}
