package com.velrono.android.basicarc.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.db.VelronoDB;
import com.velrono.android.basicarc.model.bean.AlarmInfo;
import com.velrono.android.basicarc.model.bean.SuperfanClockBean;
import com.velrono.android.basicarc.model.bean.SuperfanProductBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.GetSuperfanSubscribeParam;
import com.velrono.android.basicarc.network.requestParam.SuperfanClockParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.module.push.PushUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * The super fan sale clocks (reminders), kept in the reminder table by key: a product's reminder
 * is set with the server (which answers its clock), a followed brand's clock is asked for
 * (clockSet); they are kept here and shown by the push receiver when their time comes; the screens
 * that show the outcome register as listeners.
 */
public class ClockManager {

    private static final ClockManager sInstance = new ClockManager();

    private final List<OnRemindUIUpdateListener> mRemindListeners = new CopyOnWriteArrayList<>();
    private final List<OnNewIconUIRefreshListener> mIconListeners = new CopyOnWriteArrayList<>();

    public static ClockManager getInstance() {
        return sInstance;
    }

    /**
     * Registers a screen for the outcome of reminders (OnRemindUIUpdateListener) and for the clock
     * icon (OnNewIconUIRefreshListener), whichever it is.
     */
    public void registerListener(Object listener) {
        if (listener instanceof OnRemindUIUpdateListener) {
            mRemindListeners.add((OnRemindUIUpdateListener) listener);
        }
        if (listener instanceof OnNewIconUIRefreshListener) {
            mIconListeners.add((OnNewIconUIRefreshListener) listener);
        }
    }

    public void unregisterListener(Object listener) {
        mRemindListeners.remove(listener);
        mIconListeners.remove(listener);
    }

    /**
     * Sets (set true) or removes the sale reminder of the product for the signed-in user; the
     * listener and the registered screens hear the outcome. Not signed in: the login page opens.
     */
    public void setProductClock(Context context, SuperfanProductBean product, boolean set, Rect iconRect,
            OnRemindUIUpdateListener listener) {
        if (product == null || TextUtils.isEmpty(product.getProductId())) {
            return;
        }
        if (!Utils.isUserOAuthValid()) {
            Utils.openVelronoScheme(context, VelronoConfig.VELRONO_SCHEME + "://m.velrono.com/app/show/native?name=login");
            return;
        }
        new ClockTask(context, product, null, set, iconRect, listener).execute2();
    }

    /**
     * Follows (set true) or leaves the brand, as setProductClock does for a product.
     */
    public void setBrandClock(Context context, String brandId, boolean set, Rect iconRect,
            OnRemindUIUpdateListener listener) {
        if (TextUtils.isEmpty(brandId)) {
            return;
        }
        if (!Utils.isUserOAuthValid()) {
            Utils.openVelronoScheme(context, VelronoConfig.VELRONO_SCHEME + "://m.velrono.com/app/show/native?name=login");
            return;
        }
        new ClockTask(context, null, brandId, set, iconRect, listener).execute2();
    }

    /** Sets or removes the reminder of a product, or of a brand (mProduct null). */
    private class ClockTask extends FLGenericTask<SuperfanClockBean> {
        private final SuperfanProductBean mProduct;
        private final String mBrandId;
        private final boolean mSet;
        private final Rect mIconRect;
        private final OnRemindUIUpdateListener mListener;

        ClockTask(Context context, SuperfanProductBean product, String brandId, boolean set, Rect iconRect,
                OnRemindUIUpdateListener listener) {
            super(context.getApplicationContext());
            mProduct = product;
            mBrandId = brandId;
            mSet = set;
            mIconRect = iconRect;
            mListener = listener;
        }

        @Override
        protected SuperfanClockBean getContent() throws HttpException {
            GetSuperfanSubscribeParam param = new GetSuperfanSubscribeParam(ctx);
            param.setUid(String.valueOf(VelronoApplication.userAuthdata.id));
            if (mProduct == null) {
                param.setType("brand");
                param.setBid(mBrandId);
                VelronoApi api = VelronoApi.getInstance(ctx);
                if (!(mSet ? api.notifySuperfanSubscribeBrandAndKey(param) : api.notifySuperfanUnSubscribe(param))) {
                    throw new HttpException(HttpException.MSG_DATA_ERROR);
                }
                SubscribeManager.getInstance().setBrandId(mBrandId, mSet);
                if (!mSet) {
                    VelronoDB.getInstance(ctx).delete(VelronoDB.TABLE_SF_ALARM, "id = ? AND pid IS NULL", new String[]{mBrandId});
                    return null;
                }
                // the followed brand's sale clock (clockSet): reminded before its sale starts
                SuperfanClockParam clockParam = new SuperfanClockParam(ctx);
                clockParam.setUid(String.valueOf(VelronoApplication.userAuthdata.id));
                clockParam.setBid(mBrandId);
                SuperfanClockBean clock = null;
                try {
                    clock = api.getSuperfanClockBean(clockParam);
                } catch (HttpException e) {
                    // the follow stands: it is answered without a clock
                }
                if (clock != null && !TextUtils.isEmpty(clock.getKey())) {
                    keepClock(mBrandId, null, VelronoConfig.VELRONO_SCHEME
                            + "://m.velrono.com/app/show/native?name=sfbrand&bid=" + mBrandId, clock);
                }
                // a setting answers a clock (an empty one when the sale has none): null tells a removal
                return clock != null ? clock : new SuperfanClockBean(new JSONObject());
            }
            param.setType("product");
            param.setPid(mProduct.getProductId());
            String link = mProduct.getAction() == null ? null : mProduct.getAction().getLink();
            if (!mSet) {
                if (!VelronoApi.getInstance(ctx).notifySuperfanUnSubscribe(param)) {
                    throw new HttpException(HttpException.MSG_DATA_ERROR);
                }
                VelronoDB.getInstance(ctx).delete(VelronoDB.TABLE_SF_ALARM, "pid = ?", new String[]{mProduct.getProductId()});
                return null;
            }
            SuperfanClockBean clock = VelronoApi.getInstance(ctx).getSuperfanSubscribeProduct(param);
            if (clock == null || TextUtils.isEmpty(clock.getKey())) {
                throw new HttpException(HttpException.MSG_DATA_ERROR);
            }
            keepClock(mProduct.getProductId(), mProduct.getProductId(), link, clock);
            return clock;
        }

        /** Keeps the clock in the reminder table and sets its alarm (the push receiver shows it). */
        private void keepClock(String id, String pid, String link, SuperfanClockBean clock) {
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("pid", pid);
            values.put("ifanli", link);
            values.put("key", clock.getKey());
            VelronoDB.getInstance(ctx).insert(VelronoDB.TABLE_SF_ALARM, values);
            PushUtils.setSuperfanAlarm(ctx, clock.getUnixTime() - clock.getAhead(), clock.getKey());
        }

        @Override
        protected void onSuccess(SuperfanClockBean result) {
            notifyRemind(mListener, true, result, mIconRect);
        }

        @Override
        protected void onAnyError(int errorCode, String errorMsg) {
            notifyRemind(mListener, false, null, mIconRect);
        }
    }

    private void notifyRemind(OnRemindUIUpdateListener listener, boolean success, SuperfanClockBean bean, Rect iconRect) {
        if (listener != null) {
            listener.onRemindUIUpdate(success, bean, iconRect);
        }
        for (OnRemindUIUpdateListener registered : mRemindListeners) {
            if (registered != listener) {
                registered.onRemindUIUpdate(success, bean, iconRect);
            }
        }
        for (OnNewIconUIRefreshListener icon : mIconListeners) {
            icon.onNewIconUIRefresh(false);
        }
    }

    /**
     * Told whether setting or cancelling a reminder worked: a removal that worked has no clock (bean null).
     */
    public interface OnRemindUIUpdateListener {
        void onRemindUIUpdate(boolean success, SuperfanClockBean bean, Rect iconRect);
    }

    /**
     * Told to refresh the clock icon.
     */
    public interface OnNewIconUIRefreshListener {
        void onNewIconUIRefresh(boolean isClockByTime);
    }

    public static class VelronoClock {

        /**
         * The clocks of that key, oldest first; empty when there are none.
         */
        public static List<AlarmInfo> queryClock(String key) {
            List<AlarmInfo> result = new ArrayList<AlarmInfo>();
            if (TextUtils.isEmpty(key) || VelronoApplication.instance == null) {
                return result;
            }
            Cursor cursor = null;
            try {
                cursor = VelronoDB.getInstance(VelronoApplication.instance).query(VelronoDB.TABLE_SF_ALARM,
                        new String[]{"id", "ifanli", "key"}, "key = ?", null, null, "_id", null, key);
                while (cursor != null && cursor.moveToNext()) {
                    AlarmInfo info = new AlarmInfo();
                    try {
                        info.setId(Integer.parseInt(cursor.getString(0)));
                    } catch (NumberFormatException e) {
                        info.setId(0);
                    }
                    info.setIfanli(cursor.getString(1));
                    info.setKey(cursor.getString(2));
                    result.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return result;
        }

        /**
         * Deletes the clocks of that key and tells the listener whether any was deleted.
         */
        public static void deleteClock(String key, OnRemindUIUpdateListener listener) {
            boolean success = false;
            if (!TextUtils.isEmpty(key) && VelronoApplication.instance != null) {
                success = VelronoDB.getInstance(VelronoApplication.instance)
                        .delete(VelronoDB.TABLE_SF_ALARM, "key = ?", new String[]{key});
            }
            if (listener != null) {
                listener.onRemindUIUpdate(success, null, null);
            }
        }
    }
}
