/*
 * A lazily created singleton that decides when to show a red packet on the page that holds focus.
 * A page calls requestFocus with its Activity, page name and observer, and releaseFocus clears
 * them. Only weak references are held, so a destroyed Activity is not kept alive. Data from
 * RedPacketDataCenter is loaded into RedPacketStrategyController, which finds a packet for the
 * focused page name. A packet is shown only when the observer agrees and the Activity is still
 * alive, and its id is then recorded. Login forces a refresh and logout empties the cache file.
 * Focus and update calls do nothing while the config switch closes the feature or the user's auth
 * is invalid.
 */
package com.velrono.android.module.redpacket;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.MainThread;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.FileUtil;
import com.velrono.android.basicarc.controller.PageLoginController;
import com.velrono.android.basicarc.interfaces.ILoginStatusListener;
import com.velrono.android.basicarc.model.bean.ConfigSwitch;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.redpacket.controller.RedPacketStrategyController;
import com.velrono.android.module.redpacket.model.RedPacketDataCenter;
import com.velrono.android.module.redpacket.model.bean.RedPacketPackageBean;

import java.lang.ref.WeakReference;

/**
 * 红包管理类。
 */

public class RedPacketManager implements ILoginStatusListener {
    public static final String KEY_RED_PACKET_INFO = "red_packet_info";
    /**
     * Value of the config close flag that turns the feature off; any other value leaves it on.
     */
    public static final int RED_PACKET_CLOSED = 1;

    public static final int REQUEST_TIME_INTERVAL = 300;

    /**
     * Either reference's get() can return null once the page is collected, so every use checks for
     * that.
     */
    private WeakReference<Activity> mWRHost;
    private WeakReference<RedPacketObserver> mWRObserver;
    /**
     * Volatile lets double-checked locking in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile RedPacketManager sInstance;
    private String mFocusPageName;
    private RedPacketStrategyController mController;
    private RedPacketDataCenter mDataCenter;

    private RedPacketManager() {
        mController = new RedPacketStrategyController();
        mDataCenter = new RedPacketDataCenter();
        // The singleton registers as a login listener once and stays registered for the process
        // lifetime.
        PageLoginController.registerListener(this);
    }

    public static RedPacketManager getInstance() {
        if (sInstance == null) {
            synchronized (RedPacketManager.class) {
                if (sInstance == null) {
                    sInstance = new RedPacketManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 申请红包焦点。 最后一次调用申请焦点的就会获得焦点
     *
     * @param host        必传，当前页面的Activity
     * @param pageName    非空，用于查找该页面对应的红包
     * @param observer    必传，红包观察者接口，用于判断当前页面的状态是否适合展示红包。
     */
    public void requestFocus(Activity host, String pageName,
                             RedPacketObserver observer) {
        if (!isRedPacketEnable()) return;
        if (host == null || observer == null
                || TextUtils.isEmpty(pageName)) {
            VelronoLog.e("Velrono", "requestFocus param illegal");
            return;
        }
        // A repeated request from the Activity that already holds focus is ignored, keeping the
        // existing observer and page name without rechecking.
        if (mWRHost != null && mWRHost.get() == host) return;
        mWRHost = new WeakReference<>(host);
        mWRObserver = new WeakReference<>(observer);
        mFocusPageName = pageName;
        // When no packet is shown from the current data, a non-forced refresh follows; when one is
        // shown, no refresh is made.
        if (!checkRedPacketStrategy()) {
            updateInfo(host.getApplicationContext(), false);
        }
    }

    /**
     * 释放焦点。 请确保每一次申请的焦点与释放焦点的Activity对象是同一个
     *
     * @param host 页面引用对象
     */
    public void releaseFocus(Activity host) {
        if (!isRedPacketEnable()) return;
        // Only the Activity that currently holds focus can release it; a release from any other
        // host returns early.
        if (mWRHost == null
                || (mWRHost != null && mWRHost.get() != host)) return;
        mWRHost = null;
        mWRObserver = null;
        mFocusPageName = null;
    }

    @MainThread
    public void updateInfo(Context ctx, boolean forceUpdate) {
        if (!isRedPacketEnable()) return;
        // When the data center's updateInfo returns false, cached data is loaded into the
        // controller instead, without running the strategy check.
        if (!mDataCenter.updateInfo(ctx, forceUpdate, new RedPacketDataCenter.Callback() {
            @Override
            public void onUpdateSuccess(RedPacketPackageBean data) {
                if (data != null) {
                    mController.setData(data.getRedPacketInfo());
                    // Fresh data resets the record of shown ids, so recorded packets can show
                    // again before the check reruns for the focused page.
                    mController.clearRedPacketShowedId();
                    checkRedPacketStrategy();
                }
            }
        })) {
            RedPacketPackageBean redPacketPackage = mDataCenter.getCacheData();
            if (redPacketPackage != null) {
                mController.setData(redPacketPackage.getRedPacketInfo());
            }
        }
    }

    /**
     * 清除缓存数据的接口
     */
    public void clearData() {
        // Writes an empty string over the cache file; the controller's in-memory data and the
        // focus state are left as they are.
        FileUtil.saveFile2InternalStorage(VelronoApplication.instance, KEY_RED_PACKET_INFO, "");
    }

    private boolean checkRedPacketStrategy() {
        // Without a focused page there is nothing to look up, so false is returned.
        if (TextUtils.isEmpty(mFocusPageName) || mWRHost == null)
            return false;
        RedPacketStrategyController.RedPacketSearchResult result = mController
                .findRedPacket(mFocusPageName);
        // True only when a packet is found for the page, the observer is alive and agrees, and the
        // host Activity is alive; every other path returns false.
        if (result != null && result.action != null) {
            if (mWRObserver != null) {
                RedPacketObserver observer = mWRObserver.get();
                VelronoLog.d("sheng", "need to show redpacket:" + (observer != null && observer.shouldRedPacketShow()));
                if (observer != null
                        && observer.shouldRedPacketShow()) {
                    Context host = mWRHost.get();
                    if (host != null && host instanceof Activity) {
                        VelronoLog.d("sheng", "show redpacket");
                        RedPacketUIHelper.showRedPacket((Activity) host, result.action);
                        // Recording the id after showing it lets the controller track what was
                        // shown until the next data refresh clears it.
                        mController.recordRedPacketId(result.id);

                    } else {
                        return false;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isRedPacketEnable() {
        ConfigSwitch configSwitch = VelronoApplication.configResource.getSwitchs();
        // For example, a close flag of 0 with valid auth enables the feature, while a null switch
        // object disables it.
        return configSwitch != null
                && configSwitch.getCloseRedPacket() != RED_PACKET_CLOSED
                && Utils.isUserOAuthValid();
    }

    @Override
    public void onLoginSuccess() {
        // A login forces the data center to refresh, using the application context.
        updateInfo(VelronoApplication.instance, true);
    }

    @Override
    public void onLogout() {
        clearData();
    }

    @Override
    public void onRenewSuccess() {

    }
}
