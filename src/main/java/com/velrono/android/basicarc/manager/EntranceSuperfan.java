/*
 * Keeps one process-wide holder of the superfan resource, fills it first from the file cache and
 * then through a GetSFResourceTask, and turns its hot-word entries into a map keyed by position.
 * initSFResource is the one place that sets the resource, and it rebuilds the map each time, so
 * getHotWord reads lists derived from the resource last passed in. The static style getters read
 * through getInstance and fall back to fixed defaults until some resource has arrived.
 * doWhenModuleEnd drops the static instance, so the next getInstance starts empty again.
 */
package com.velrono.android.basicarc.manager;

import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.HotWordInfo;
import com.velrono.android.basicarc.model.bean.SFResource;
import com.velrono.android.basicarc.model.bean.SearchHotWordsBean;
import com.velrono.android.module.asynctask.GetSFResourceTask;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EntranceSuperfan extends BaseEntrance {

    private static EntranceSuperfan instance;

    private SFResource mSFResource;

    private Map<String, List<SearchHotWordsBean.HotWordsElement>> mHotWordMap;

    /**
     * Returns null for an empty position, before any resource has been set, or when no entry named
     * that position; otherwise it returns the very list held in the map, not a copy.
     */
    public List<SearchHotWordsBean.HotWordsElement> getHotWord(String pos) {
        if (!TextUtils.isEmpty(pos) && mHotWordMap != null) {
            return mHotWordMap.get(pos);
        }
        return null;
    }

    /**
     * Reads mSFResource without a null check, so it must run only after a resource is assigned.
     * Builds a new map on each call, so positions from an earlier resource disappear. Blank or
     * null-content elements are removed in place from each entry's own list, and that same list
     * object is stored under every position it names. Example: entry A {pos [home], list ['x', '
     * ']} then B {pos [home, cart], list ['y']} gives home→['x'] and cart→['y'].
     */
    private void generateHotWordMap() {
        List<HotWordInfo> hotWords = mSFResource.getHotWord();
        mHotWordMap = new HashMap<String, List<SearchHotWordsBean.HotWordsElement>>();
        if (hotWords != null && hotWords.size() > 0) {
            for (HotWordInfo hotWordInfo : hotWords) {
                if (hotWordInfo == null) {
                    continue;
                }
                List<SearchHotWordsBean.HotWordsElement> element = hotWordInfo.getList();
                if (element != null && element.size() > 0) {
                    List<String> pos = hotWordInfo.getPos();
                    if (pos != null && pos.size() > 0) {
                        Iterator<SearchHotWordsBean.HotWordsElement> itr = element.iterator();
                        while (itr.hasNext()) {
                            SearchHotWordsBean.HotWordsElement hotWordsElement = itr.next();
                            if (hotWordsElement.getContent() == null || TextUtils.isEmpty(hotWordsElement.getContent().trim())) {
                                itr.remove();
                            }
                        }
                        // The size check ran before filtering, so a list whose every element was
                        // blank is checked again here and not stored for its positions.
                        for (String p : pos) {
                            // 同一位置只保留首个配置
                            if (mHotWordMap.get(p) == null && !element.isEmpty()) {
                                mHotWordMap.put(p, element);
                            }
                        }

                    }
                }
            }
        }
    }

    private EntranceSuperfan() {
    }

    public SFResource getSFResource() {
        return mSFResource;
    }

    /**
     * A null argument fails inside generateHotWordMap; the cache path only passes objects that
     * passed an instanceof check, which excludes null.
     */
    public void initSFResource(SFResource sfresource) {
        mSFResource = sfresource;
        // 处理数据
        generateHotWordMap();
    }

    public static EntranceSuperfan getInstance() {
        if (instance == null) {
            synchronized (EntranceSuperfan.class) {
                if (instance == null) {
                    instance = new EntranceSuperfan();
                }
            }
        }
        return instance;
    }

    /**
     * Returns "a" only when no resource is held; with a resource the value comes straight from it,
     * null included.
     */
    public static String getVersionStyle() {
        EntranceSuperfan instance = EntranceSuperfan.getInstance();
        SFResource resource = instance.getSFResource();
        if (resource != null) {
            return resource.getVersionStyle();
        } else {
            return "a";
        }
    }

    public static String getTitleStyle() {
        EntranceSuperfan instance = EntranceSuperfan.getInstance();
        SFResource resource = instance.getSFResource();
        if (resource != null) {
            return resource.getTitleStyle();
        } else {
            return "a";
        }
    }

    public static boolean getShowHintEnable() {
        EntranceSuperfan instance = EntranceSuperfan.getInstance();
        SFResource resource = instance.getSFResource();

        if (resource != null) {
            return resource.getShowHint();
        } else {
            return false;
        }
    }


    /**
     * Reads the cache synchronously before starting the GetSFResourceTask, so a cached resource
     * can be in place before the task does its own work.
     */
    public void loadData() {
        loadResourceCache();
        GetSFResourceTask getSFResourceTask = new GetSFResourceTask(null);
        getSFResourceTask.execute2();
    }

    /**
     * Fills from the cache only when nothing is held yet, so a resource already set is never
     * replaced here; a missing cache entry or one of another type leaves the state unchanged.
     */
    private void loadResourceCache() {
        if (mSFResource == null) {
            Object obj = FileCache.get(VelronoApplication.instance).getAsObject(
                    "sf_resource");
            if (obj instanceof SFResource) {
                SFResource sfresource = (SFResource) obj;
                this.initSFResource(sfresource);
            }
        }
    }

    @Override
    public void doWhenModuleStart() {
        loadData();
    }

    @Override
    public void doWhenModuleEnd() {
        // Only the static field is cleared; any instance still referenced keeps its resource and
        // map, and a later getInstance builds a new empty one.
        instance = null;
    }

    @Override
    public String getPos() {
        return "super";
    }
}
