package com.velrono.android.module.redpacket.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.BackgroundWorker;
import com.velrono.android.base.general.util.FileUtil;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.redpacket.RedPacketManager;
import com.velrono.android.module.redpacket.model.bean.RedPacketPackageBean;
import com.velrono.android.module.redpacket.model.param.RedPacketParam;

/**
 * Fetches the red packet data (at most once per RedPacketManager.REQUEST_TIME_INTERVAL seconds
 * unless forced) and reads the copy the api saved to internal storage.
 */
public class RedPacketDataCenter {

    private static final String TAG = "RedPacketDataCenter";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private long mLastRequestTime = 0;
    private boolean mRequesting = false;

    public interface Callback {
        void onUpdateSuccess(RedPacketPackageBean data);
    }

    /**
     * Starts a request in the background; returns false when none is started (one is running,
     * or the last one is too recent).
     */
    public boolean updateInfo(Context ctx, boolean forceUpdate, final Callback callback) {
        long now = System.currentTimeMillis();
        if (mRequesting) {
            return false;
        }
        if (!forceUpdate && mLastRequestTime > 0
                && now - mLastRequestTime < RedPacketManager.REQUEST_TIME_INTERVAL * 1000L) {
            return false;
        }
        mRequesting = true;
        mLastRequestTime = now;
        final Context context = ctx == null ? VelronoApplication.instance : ctx.getApplicationContext();
        BackgroundWorker.runBackground(new Runnable() {
            @Override
            public void run() {
                RedPacketPackageBean bean = null;
                try {
                    bean = VelronoApi.getInstance(context).getRedPacketStrategy(new RedPacketParam(context));
                } catch (Exception e) {
                    VelronoLog.e(TAG, "updateInfo: " + e.getMessage());
                }
                final RedPacketPackageBean result = bean;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRequesting = false;
                        if (result != null && callback != null) {
                            callback.onUpdateSuccess(result);
                        }
                    }
                });
            }
        });
        return true;
    }

    public RedPacketPackageBean getCacheData() {
        String json = FileUtil.readStringFromInternalStorage(VelronoApplication.instance, RedPacketManager.KEY_RED_PACKET_INFO);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new RedPacketPackageBean(json);
        } catch (Exception e) {
            return null;
        }
    }
}
