/*
 * Fetches rule data for one shop and go-shop URL with GetVelronoRuleTask and caches the result for
 * getData(). fetchData starts the task and a 2000 ms timeout on a Handler; the listener's onFinish
 * removes any pending timeout. A timeout, an exception or a result of the wrong type reports
 * onFail to whichever callback is set at that moment. Once the provider is marked failed, later
 * fetchData calls fail again without sending a new request.
 */
package com.velrono.android.module.layer.jumplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.model.bean.GoshopInfoBean;
import com.velrono.android.basicarc.util.UrlUtils;
import com.velrono.android.module.asynctask.ITaskListener;
import com.velrono.android.module.webview.task.GetVelronoRuleTask;

public class VelronoRuleProvider {
    private static final int WAITING_MILLISECONDS_NET_MAX = 2000;
    private static final int WHAT_MSG_FAILED = 1;
    private Context mContext;
    private CheckTimeHandler mHandler;
    private GoshopInfoBean mInfoBean;
    private boolean mIsFailed;
    private String mPid;
    private ResultCallback mResultCallback;
    private String mShopId;
    private String mGoShop;
    // 需要统一删除的无用参数列表
    private String[] mUselessEntryParams = {"id", "uid", "wp", "dn", "sche", "gk", "sn", "devid", "c_aver", "c_src", "c_v"};

    public VelronoRuleProvider(Context context, String shopId, String goShop) {
        mHandler = new CheckTimeHandler();
        mContext = context;
        VelronoUrl velronoUrl = new VelronoUrl(goShop);
        // If the go-shop URL carries a pid query parameter, that pid is sent instead of the URL.
        mPid = velronoUrl.getQueryParameter("pid");
        mShopId = shopId;
        mGoShop = goShop;
    }

    public GoshopInfoBean getData() {
        return this.mInfoBean;
    }

    public void fetchData(ResultCallback resultCallback) {
        this.mResultCallback = resultCallback;
        if (this.mIsFailed) {
            mHandler.removeCallbacksAndMessages(null);
            // The failure goes through the handler rather than a direct call, so onFail reaches
            // the callback in a later message, after fetchData has returned.
            mHandler.sendEmptyMessage(WHAT_MSG_FAILED);
            return;
        }
        GetVelronoRuleTask task = new GetVelronoRuleTask(mContext);
        // When no pid is present, the full URL is sent after each parameter in mUselessEntryParams
        // has been removed from it in turn.
        if (!TextUtils.isEmpty(mPid)) {
            task.setPid(mPid);
        } else {
            String filterGoshop = mGoShop;
            for(String param : mUselessEntryParams) {
                filterGoshop = UrlUtils.removeParameter(filterGoshop, param);
            }
            task.setGoshop(filterGoshop);
        }
        task.setShopid(mShopId);
        task.setListener(new ITaskListener() {
            public void onSuccess(Object obj) {
                // A result of another type is reported as a failure but, unlike onException, does
                // not set mIsFailed, so a later fetchData sends a new request.
                if (obj instanceof GoshopInfoBean) {
                    mInfoBean = (GoshopInfoBean) obj;
                    if (mResultCallback != null) {
                        mResultCallback.onSuccess(mInfoBean);
                        return;
                    }
                    return;
                }
                if (mResultCallback != null) {
                    mResultCallback.onFail();
                }
            }

            public void onException(int errid, String alert) {
                mIsFailed = true;
                if (mResultCallback != null) {
                    mResultCallback.onFail();
                }
            }

            public void onFinish() {
                mHandler.removeCallbacksAndMessages(null);
            }
        });
        task.execute2();
        // Restart the 2000 ms timeout.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(WHAT_MSG_FAILED, WAITING_MILLISECONDS_NET_MAX);
    }

    public void setResultCallback(ResultCallback callback) {
        this.mResultCallback = callback;
    }

    private class CheckTimeHandler extends Handler {
        private CheckTimeHandler() {

        }

        public void handleMessage(Message msg) {
            if (msg.what == WHAT_MSG_FAILED) {
                // A timeout marks the provider failed even if the task succeeds later; a late
                // success still caches the bean and notifies the callback if one is still set.
                VelronoRuleProvider.this.mIsFailed = true;
                if (VelronoRuleProvider.this.mResultCallback != null) {
                    VelronoRuleProvider.this.mResultCallback.onFail();
                }
            }
        }
    }

    public interface ResultCallback {
        void onFail();

        void onSuccess(GoshopInfoBean goshopInfoBean);
    }
}
