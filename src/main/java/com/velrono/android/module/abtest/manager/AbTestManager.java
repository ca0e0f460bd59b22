package com.velrono.android.module.abtest.manager;

import android.text.TextUtils;

import com.velrono.android.basicarc.manager.EventBusManager;
import com.velrono.android.basicarc.model.bean.event.AbtestChangeEvent;
import com.velrono.android.basicarc.model.bean.event.AbtestEvent;
import com.velrono.android.module.abtest.model.bean.AbTestBean;
import com.velrono.android.module.abtest.model.bean.AbTestItemBean;
import com.velrono.android.module.abtest.model.bean.ApiInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds the A/B test assignments and answers, for an api, the abtest value the requests to it
 * carry. A new set that is marked efficient applies at once; any other waits for the next
 * efficient point (the main page coming back). Each api whose value changes is announced with an
 * AbtestChangeEvent.
 */
public class AbTestManager {

    private static AbTestManager sInstance;

    /** The assignments in effect. */
    private AbTestBean mCurrent;
    /** Assignments received but not yet in effect. */
    private AbTestBean mPending;

    private AbTestManager() {
    }

    public static synchronized AbTestManager getsInstance() {
        if (sInstance == null) {
            sInstance = new AbTestManager();
        }
        return sInstance;
    }

    /**
     * The abtest value for the api: "key_value" of each assignment the api takes part in, joined
     * by ",". "" when there is none. Apis are matched by path, so one api under two hosts gets
     * the same value.
     */
    public synchronized String getAbtest(String api) {
        return valueOf(mCurrent, api);
    }

    public synchronized void onNewAbtest(AbTestBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.isEfficient() || mCurrent == null) {
            mPending = null;
            apply(bean);
        } else {
            mPending = bean;
        }
        EventBusManager.getInstance().post(new AbtestEvent());
    }

    /**
     * Puts the assignments received since the last efficient point into effect.
     */
    public synchronized void backToEfficientPoint() {
        if (mPending != null) {
            AbTestBean pending = mPending;
            mPending = null;
            apply(pending);
        }
    }

    /**
     * Drops the user ("u") assignments, as after a logout.
     */
    public synchronized void removeUserAbtest() {
        mPending = withoutUserItems(mPending);
        if (mCurrent != null) {
            apply(withoutUserItems(mCurrent));
        }
    }

    private static AbTestBean withoutUserItems(AbTestBean bean) {
        if (bean == null) {
            return null;
        }
        AbTestBean copy = new AbTestBean();
        copy.setApi(bean.getApi());
        copy.setEfficient(bean.isEfficient());
        copy.setApiinfos(bean.getApiinfos());
        if (bean.getItems() != null) {
            List<AbTestItemBean> items = new ArrayList<>();
            for (AbTestItemBean item : bean.getItems()) {
                if (item != null && item.getType() != 1) {
                    items.add(item);
                }
            }
            copy.setItems(items);
        }
        return copy;
    }

    private void apply(AbTestBean bean) {
        AbTestBean old = mCurrent;
        mCurrent = bean;
        Set<String> apis = new HashSet<>();
        collectApis(old, apis);
        collectApis(bean, apis);
        for (String api : apis) {
            if (!valueOf(old, api).equals(valueOf(bean, api))) {
                EventBusManager.getInstance().post(new AbtestChangeEvent(api));
            }
        }
    }

    private static void collectApis(AbTestBean bean, Set<String> apis) {
        if (bean == null || bean.getApiinfos() == null) {
            return;
        }
        for (ApiInfo info : bean.getApiinfos()) {
            if (info != null && !TextUtils.isEmpty(info.getApi())) {
                apis.add(info.getApi());
            }
        }
    }

    private static String valueOf(AbTestBean bean, String api) {
        if (bean == null || TextUtils.isEmpty(api) || bean.getApiinfos() == null || bean.getItems() == null) {
            return "";
        }
        String path = pathOf(api);
        StringBuilder sb = new StringBuilder();
        for (ApiInfo info : bean.getApiinfos()) {
            if (info == null || info.getKeys() == null || !path.equals(pathOf(info.getApi()))) {
                continue;
            }
            for (String key : info.getKeys()) {
                for (AbTestItemBean item : bean.getItems()) {
                    if (item != null && TextUtils.equals(key, item.getKey())) {
                        if (sb.length() > 0) {
                            sb.append(',');
                        }
                        sb.append(item.getKey()).append('_').append(item.getValue());
                    }
                }
            }
        }
        return sb.toString();
    }

    /** The path of a URL or of a host+path api, without query. */
    private static String pathOf(String api) {
        if (api == null) {
            return "";
        }
        String s = api;
        int scheme = s.indexOf("://");
        if (scheme >= 0) {
            s = s.substring(scheme + 3);
        }
        int query = s.indexOf('?');
        if (query >= 0) {
            s = s.substring(0, query);
        }
        int slash = s.indexOf('/');
        return slash >= 0 ? s.substring(slash) : "";
    }
}
