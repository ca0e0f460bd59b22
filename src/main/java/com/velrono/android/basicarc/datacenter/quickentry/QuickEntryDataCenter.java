package com.velrono.android.basicarc.datacenter.quickentry;

import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.FileUtil;
import com.velrono.android.basicarc.datacenter.DataStateChangedListener;
import com.velrono.android.basicarc.model.bean.EntryGroup;
import com.velrono.android.basicarc.model.bean.EntryPopupBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.EntryGroupUtil;
import com.velrono.android.module.actionscene.bean.InterstitialBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the current entry group (the home screen's entries, tabs and layout), from the server or
 * from the cache, and tells its listeners when it changes and how fetches go. Listeners are
 * called on the thread that reports, which for the fetch task is the main thread.
 */
public class QuickEntryDataCenter {

    private static final QuickEntryDataCenter sInstance = new QuickEntryDataCenter();
    /** The stored entry group answer (VelronoApi.getEntryGroup). */
    private static final String ENTRY_GROUP_FILE = "EntryGroup4.8";

    private final List<DataStateChangedListener<EntryGroup>> mListeners =
            new ArrayList<DataStateChangedListener<EntryGroup>>();

    private EntryGroup mEntryGroup;
    private boolean mIsCacheData = false;
    private boolean mIsLaunch = false;

    public static QuickEntryDataCenter getInstance() {
        return sInstance;
    }

    public EntryGroup getEntryGroup() {
        return mEntryGroup;
    }

    /**
     * Whether the current entry group came from the cache rather than from the server.
     */
    public boolean isCacheData() {
        return mIsCacheData;
    }

    /**
     * The interstitials that came with the entry group (its "popup": update_time, the count each
     * page may show a day in "number", the interstitials in "list"), read from the stored answer;
     * null when it has none.
     */
    public EntryPopupBean getOriginInterstitialData() {
        String answer = FileUtil.readStringFromInternalStorage(VelronoApplication.instance, ENTRY_GROUP_FILE);
        try {
            JSONObject data = TextUtils.isEmpty(answer) ? null : new JSONObject(answer).optJSONObject("data");
            JSONObject popup = data == null ? null : data.optJSONObject("popup");
            if (popup == null) {
                return null;
            }
            EntryPopupBean bean = new EntryPopupBean();
            bean.setUpdateTime(popup.optString("update_time"));
            List<InterstitialBean> list = new ArrayList<InterstitialBean>();
            JSONArray items = popup.optJSONArray("list");
            for (int i = 0; items != null && i < items.length(); i++) {
                list.add(new InterstitialBean(items.getJSONObject(i)));
            }
            bean.setInterstitialBeanList(list);
            HashMap<String, Integer> numbers = new HashMap<String, Integer>();
            JSONObject number = popup.optJSONObject("number");
            for (Iterator<String> it = number == null ? null : number.keys(); it != null && it.hasNext(); ) {
                String page = it.next();
                numbers.put(page, number.optInt(page));
            }
            bean.setNumberMap(numbers);
            return bean;
        } catch (JSONException | HttpException e) {
            return null;
        }
    }

    public synchronized void addDataChangedListener(DataStateChangedListener<EntryGroup> listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public synchronized void removeDataChangedListener(DataStateChangedListener<EntryGroup> listener) {
        mListeners.remove(listener);
    }

    /**
     * Takes fresh data from the server.
     */
    public void updateData(EntryGroup entryGroup, boolean isLaunch) {
        if (entryGroup == null) {
            return;
        }
        mEntryGroup = entryGroup;
        mIsCacheData = false;
        mIsLaunch = isLaunch;
        for (DataStateChangedListener<EntryGroup> l : listeners()) {
            l.onDataChanged(entryGroup);
        }
    }

    /**
     * Takes data read from the cache (or the bundled defaults).
     */
    public void updateDataFromCache(EntryGroup entryGroup, boolean isLaunch) {
        if (entryGroup == null) {
            return;
        }
        mEntryGroup = entryGroup;
        mIsCacheData = true;
        mIsLaunch = isLaunch;
        for (DataStateChangedListener<EntryGroup> l : listeners()) {
            l.onDataChanged(entryGroup);
        }
    }

    /**
     * Makes sure there is data when the server gave none: loads the cache unless data is held.
     */
    public void prepareResource(boolean isLaunch) {
        mIsLaunch = isLaunch;
        EntryGroupUtil.updateCacheEntry(true);
        if (mEntryGroup == null) {
            EntryGroupUtil.updateCacheEntry(false);
        }
    }

    public void dataFetchStart() {
        for (DataStateChangedListener<EntryGroup> l : listeners()) {
            l.onDataFetchStart();
        }
    }

    public void dataFetchSuccess() {
        for (DataStateChangedListener<EntryGroup> l : listeners()) {
            l.onDataFetchSuccess();
        }
    }

    public void dataFetchFail(int errCode, String errMsg) {
        for (DataStateChangedListener<EntryGroup> l : listeners()) {
            l.onDataFetchFail(errCode, errMsg);
        }
    }

    public void dataFetchFinish() {
        for (DataStateChangedListener<EntryGroup> l : listeners()) {
            l.onDataFetchFinish();
        }
    }

    private synchronized List<DataStateChangedListener<EntryGroup>> listeners() {
        return new ArrayList<DataStateChangedListener<EntryGroup>>(mListeners);
    }
}
