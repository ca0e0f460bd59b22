package com.velrono.android.basicarc.util.ifanli.handler.showpage;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * The order in which to try the ways of showing a shop page, from the link's pri list ("2,1,0"):
 * each failure falls to the next; the shop app ("1") is skipped when it isn't installed, and the web
 * view ("0") always comes last.
 */
public class ShowPageStrategy {
    private final IShowPagerExecutor mExecutor;
    private final ArrayList<String> mPriList;
    private final String mShopId;

    private ShowPageStrategy(IShowPagerExecutor executor, ArrayList<String> priList, String shopId) {
        mExecutor = executor;
        mPriList = priList;
        mShopId = shopId;
    }

    public static ShowPageStrategy init(IShowPagerExecutor executor, String pri, String shopId) {
        ArrayList<String> list = new ArrayList<String>();
        if (!TextUtils.isEmpty(pri)) {
            for (String s : pri.split(",")) {
                String t = s.trim();
                if (!TextUtils.isEmpty(t) && !list.contains(t)) {
                    list.add(t);
                }
            }
        }
        return new ShowPageStrategy(executor, list, shopId);
    }

    public ArrayList<String> getPriList() {
        return mPriList;
    }

    public String getShopId() {
        return mShopId;
    }

    public void doShowPage(Context context, ShowPageBean showPageBean, IShowPager pager) {
        ArrayList<String> order = new ArrayList<String>();
        for (String type : mPriList) {
            if ("1".equals(type) && mExecutor != null && !mExecutor.isShopAPPInstalled()) {
                continue;
            }
            order.add(type);
        }
        order.remove("0");
        order.add("0");
        showAt(context, showPageBean, pager, order, 0);
    }

    private void showAt(final Context context, final ShowPageBean bean, final IShowPager pager,
                        final ArrayList<String> order, final int index) {
        if (pager == null || index >= order.size()) {
            return;
        }
        pager.showPageWithType(context, order.get(index), bean, new OnShowPageListener() {
            @Override
            public void onShowPageFailed() {
                showAt(context, bean, pager, order, index + 1);
            }
        });
    }
}
