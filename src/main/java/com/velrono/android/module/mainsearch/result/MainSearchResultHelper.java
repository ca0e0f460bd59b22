/*
 * Keeps search result beans in a static map under generated string keys: put stores a result and
 * returns its key, and remove returns it and drops it from the map.
 */
package com.velrono.android.module.mainsearch.result;

import android.support.v4.util.ArrayMap;

import com.velrono.android.module.mainsearch.result.bean.MainSearchResultBean;

import java.util.concurrent.atomic.AtomicInteger;

public class MainSearchResultHelper {

    private static AtomicInteger sequenceGenerator = new AtomicInteger();
    public static ArrayMap<String, MainSearchResultBean> resultMap = new ArrayMap<>();

    public static String put(MainSearchResultBean result) {
        int id = sequenceGenerator.incrementAndGet();
        // The key is the current millisecond time followed by the counter, e.g. time 1000 and
        // counter 7 give "10007"; the counter separates puts within the same millisecond.
        String searchResultId = "" + System.currentTimeMillis() + id;
        resultMap.put(searchResultId, result);
        return searchResultId;
    }

    public static MainSearchResultBean remove(String id) {
        return resultMap.remove(id);
    }
}
