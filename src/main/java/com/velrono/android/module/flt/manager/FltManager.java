/*
 * Central helper for the shop-union feature. It reads and updates per-shop records through
 * VelronoBusiness, reads default tip texts and a new-dot flag from preferences, and decides and
 * shows the popups for going to a shop. getGoshopAction turns user state, the shop's visit count,
 * its union flags and remote switches into one ACTION_ code, and showFltLoginPop acts on that
 * code. The visit count stored on each shop record is the shared state: isFirstVisit reads it and
 * saveVisitTime raises it, so the guide has to be shown before the count goes up.
 */
package com.velrono.android.module.flt.manager;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Pair;
import android.view.View;
import android.widget.PopupWindow;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.model.storage.preference.VelronoPreference;
import com.velrono.android.basicarc.model.bean.ShopUnionBean;
import com.velrono.android.basicarc.model.bean.UserInfo;
import com.velrono.android.basicarc.network.business.VelronoBusiness;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.asynctask.ITaskListener;
import com.velrono.android.module.flt.model.UpdateUshopsTask;
import com.velrono.android.module.flt.ui.popup.FltGuidePopUp;
import com.velrono.android.module.flt.ui.popup.FltLoginPopUp;

import java.util.List;

/**
 * Process-wide singleton, created lazily through the holder class. Shop state is read from and
 * written back to VelronoBusiness using the application context.
 */
public class FltManager {

    /**
     * Holds the last task started, so a new update is not started while that task is still
     * running.
     */
    private UpdateUshopsTask mUpdateUshopsTask;

    /**
     * getGoshopAction produces these codes and showFltLoginPop handles them. The login and union
     * values are also passed on to the popup as popAction.
     */
    public static final int ACTION_SHOW_GOSHOP_POPUP = 0;
    public static final int ACTION_SHOW_FLT_UNION_POPUP = 1;
    public static final int ACTION_SHOW_FLT_LOGIN_POPUP = 2;
    public static final int ACTION_NO_POPUP = 3;

    public static final FltManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private FltManager() {
    }

    /**
     * Null or empty input returns without calling the listener. While an earlier task runs, the
     * new list and listener are dropped, not queued.
     */
    public void updateUshops(List<ShopUnionBean> ushops, ITaskListener listener) {
        if (ushops == null || ushops.size() == 0) {
            return;
        }

        if (mUpdateUshopsTask == null || mUpdateUshopsTask.getStatus() != AsyncTask.Status.RUNNING) {
            mUpdateUshopsTask = new UpdateUshopsTask(VelronoApplication.instance.getApplicationContext(), ushops,
                    listener);
            mUpdateUshopsTask.execute2();
        }
    }

    /**
     * An unknown shop id gives false through the null check in the static overload.
     */
    public boolean isFltStatus(String shopId) {
        Context context = VelronoApplication.instance.getApplicationContext();
        ShopUnionBean shop = VelronoBusiness.getInstance(context).getShopById(shopId);
        return isFltStatus(shop);
    }

    public static boolean isFltStatus(ShopUnionBean shop) {
        if (shop == null) {
            return false;
        }
        // Both flags must be 1. A shop that supports union but has not joined gives false.
        return shop.getIsUnion() == 1 && shop.getIsSupprotUnion() == 1;
    }

    public boolean isFirstVisit(String shopId) {
        Context context = VelronoApplication.instance.getApplicationContext();
        ShopUnionBean shop = VelronoBusiness.getInstance(context).getShopById(shopId);
        if (shop == null) {
            return false;
        }
        // A visit time of 0 counts as a first visit; after one saveVisitTime it is 1 and no longer
        // counts. An unknown shop is never a first visit.
        return shop.getVisitTime() < 1;
    }

    public void saveVisitTime(String shopId) {
        Context context = VelronoApplication.instance.getApplicationContext();
        ShopUnionBean shop = VelronoBusiness.getInstance(context).getShopById(shopId);
        if (shop != null) {
            // Reads, changes and writes back the stored record. An unknown shop id changes
            // nothing.
            shop.setVisitTime(shop.getVisitTime() + 1);
            VelronoBusiness.getInstance(context).updateId(shop);
        }
    }

    public List<ShopUnionBean> getShopUnionDataListByOder() {
        Context context = VelronoApplication.instance.getApplicationContext();
        return VelronoBusiness.getInstance(context).getAllSupportUnionShopsAsc();
    }

    /**
     * Returns three pairs, for image, title and description, each as (on, off). A key never saved
     * leaves null in its slot.
     */
    public Pair[] getDefaultTipsData() {
        Context context = VelronoApplication.instance.getApplicationContext();
        String onTipImg = VelronoPreference.getString(context, "defaultOnTipsImg", null, "flt_preference");
        String onTipTitle = VelronoPreference
                .getString(context, "defaultOnTipsTitle", null, "flt_preference");
        String onTipdesc = VelronoPreference
                .getString(context, "defaultOnTipsDesc", null, "flt_preference");
        String offTipsimg = VelronoPreference
                .getString(context, "defaultOffTipsImg", null, "flt_preference");
        String offTipsTitle = VelronoPreference
                .getString(context, "defaultOffTipsTitle", null, "flt_preference");
        String offTipsDesc = VelronoPreference
                .getString(context, "defaultOffTipsDesc", null, "flt_preference");
        Pair pv1 = new Pair(onTipImg, offTipsimg);
        Pair pv2 = new Pair(onTipTitle, offTipsTitle);
        Pair pv3 = new Pair(onTipdesc, offTipsDesc);
        return new Pair[] { pv1, pv2, pv3 };
    }

    /**
     * Copies only the union, often and order fields onto the stored records, leaving visit time
     * and other local fields as stored. Entries with a null or unknown id are skipped. The list
     * itself must not be null.
     */
    public void updateUserShopUnion(List<ShopUnionBean> list) {
        VelronoLog.d("fjb", "updateUserShopUnion=" + System.currentTimeMillis());
        Context context = VelronoApplication.instance.getApplicationContext();
        for (ShopUnionBean shopUnionBean : list) {
            if (shopUnionBean == null || shopUnionBean.getId() == null) {
                continue;
            }
            ShopUnionBean oldUnionBean = VelronoBusiness.getInstance(context).getShopById(shopUnionBean.getId());
            if (oldUnionBean == null) {
                continue;
            }
            oldUnionBean.setIsUnion(shopUnionBean.getIsUnion());
            oldUnionBean.setIsOften(shopUnionBean.getIsOften());
            oldUnionBean.setOrder(shopUnionBean.getOrder());
            VelronoBusiness.getInstance(context).updateId(oldUnionBean);
        }
        VelronoLog.d("fjb", "updateUserShopUnion=" + System.currentTimeMillis());
    }

    /**
     * Stays true until updateNewDotState writes false, because a missing key defaults to true.
     */
    public static boolean needNewDot(Context context) {
        context = context.getApplicationContext();
        return VelronoPerference.getBoolean(context, "flt_login_new", true);
    }

    public static void updateNewDotState(Context context) {
        context = context.getApplicationContext();
        VelronoPerference.saveBoolean(context, "flt_login_new", false);
    }

    /**
     * The entrance depends only on support, not on whether the user has joined, unlike
     * isFltStatus.
     */
    public static boolean needShowFltEntrance(ShopUnionBean shopinfo) {
        if (shopinfo != null) {
            return shopinfo.getIsSupprotUnion() == 1;
        }

        return false;
    }

    public void getShopUnionData(String shopId) {

    }

    /**
     * The guide shows only for a joined shop on its first visit, so it must run before
     * saveVisitTime.
     */
    public static void showFltGuide(Activity activity, ShopUnionBean shopinfo, View posview) {
        if (shopinfo == null) {
            return;
        }
        if (isFltStatus(shopinfo) && FltManager.getInstance().isFirstVisit(shopinfo.getId())) {
            FltGuidePopUp popup = new FltGuidePopUp(activity, shopinfo);
            popup.show(posview);
        }
    }

    public static boolean showFltLoginPop(final Activity activity, final ShopUnionBean shopinfo, final View view,
            int action) {
        if (shopinfo == null) {
            return false;
        }

        // The login and union codes defer the guide and the visit count to the popup's dismissal,
        // while ACTION_NO_POPUP does both at once. ACTION_SHOW_GOSHOP_POPUP and unknown codes
        // return false and do nothing here.
        switch (action) {
            case ACTION_SHOW_FLT_LOGIN_POPUP:
            case ACTION_SHOW_FLT_UNION_POPUP:
                showFltUnionPop(activity, shopinfo, action, new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // The guide comes first and then the count, because the guide checks
                        // isFirstVisit and would be skipped after the increment.
                        showFltGuide(activity, shopinfo, view);
                        FltManager.getInstance().saveVisitTime(shopinfo.getId());
                    }
                }, view);
                break;
            case ACTION_NO_POPUP:
                showFltGuide(activity, shopinfo, view);
                FltManager.getInstance().saveVisitTime(shopinfo.getId());
                return true;
            default:
                return false;
        }

        return true;
    }

    public static void showFltUnionPop(Activity activity, ShopUnionBean shopinfo, int popAction,
            PopupWindow.OnDismissListener listener, View view) {
        if (shopinfo == null) {
            return;
        }
        FltLoginPopUp loginPopUp = new FltLoginPopUp(activity, shopinfo, popAction, listener);
        loginPopUp.show(view);
    }

    /**
     * A first visit gets the same choice for every user: the union popup if the shop is joined, no
     * popup when isBcLogin holds, and otherwise the login popup. On later visits new users always
     * get the go-shop popup, and other users skip it when the closeGoshopPop switch is 1. Example:
     * an old user with visit time 2 and the switch at 1 gets ACTION_NO_POPUP.
     */
    public static int getGoshopAction(Context context, String shopId) {
        UserInfo userInfo = VelronoPerference.getUserInfo(context);
        int action;
        if (userInfo != null && userInfo.isNew_user()) {
            if (FltManager.getInstance().isFirstVisit(shopId)) {
                if (FltManager.getInstance().isFltStatus(shopId)) {
                    action = FltManager.ACTION_SHOW_FLT_UNION_POPUP;
                } else if (isBcLogin(shopId)) {
                    action = FltManager.ACTION_NO_POPUP;
                } else {
                    action = FltManager.ACTION_SHOW_FLT_LOGIN_POPUP;
                }
            } else {
                action = FltManager.ACTION_SHOW_GOSHOP_POPUP;
            }
        } else {
            if (FltManager.getInstance().isFirstVisit(shopId)) {
                if (FltManager.getInstance().isFltStatus(shopId)) {
                    action = FltManager.ACTION_SHOW_FLT_UNION_POPUP;
                } else if (isBcLogin(shopId)) {
                    action = FltManager.ACTION_NO_POPUP;
                } else {
                    action = FltManager.ACTION_SHOW_FLT_LOGIN_POPUP;
                }
            } else {
                if (VelronoApplication.configResource.getSwitchs().getCloseGoshopPop() == 1) {
                    action = FltManager.ACTION_NO_POPUP;
                } else {
                    action = FltManager.ACTION_SHOW_GOSHOP_POPUP;
                }
            }
        }
        return action;
    }

    /**
     * True only when the bcauth switch equals 2 and the id matches one fixed shop id.
     */
    private static boolean isBcLogin(String shopId) {
        return VelronoApplication.configResource.getSwitchs().getBcauth() == 2 && "712".equals(shopId);
    }

    /**
     * JVM class initialization builds INSTANCE once, on the first getInstance call, with no
     * explicit locking.
     */
    private static class SingletonHolder {
        private static final FltManager INSTANCE = new FltManager();
    }
}
