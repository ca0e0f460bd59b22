/*
 * Keeps interstitial popup data in a lazily created singleton, fed by a listener on
 * QuickEntryDataCenter. When a new update time arrives, handleInterstitialData keeps only entries
 * with an image URL that have not expired. It groups the displayable ones by page name into a map
 * of all displayable entries and a map of those whose ids are not in the shown-id preference. It
 * then purges disk-cached images that are no longer referenced and queues image downloads.
 * getInterstitialPopUp picks a bean for a page, falling back to the "any" page, enforces a
 * per-page daily count and records the showing in preferences. getValidBean chooses the data for
 * the action-scene view, in this order: the activity's current mapped bean, the page's last
 * replayable bean, then not-yet-shown beans, then any displayable replayable bean.
 */
package com.velrono.android.module.actionscene.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.model.storage.preference.VelronoPreference;
import com.velrono.android.basicarc.datacenter.DefaultDataStateChangedListener;
import com.velrono.android.basicarc.datacenter.quickentry.QuickEntryDataCenter;
import com.velrono.android.basicarc.interfaces.ISchemeName;
import com.velrono.android.basicarc.model.bean.EntryGroup;
import com.velrono.android.basicarc.model.bean.EntryPopupBean;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.ui.widget.popup.InterstitialPopUp;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.TimeUtil;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.imageloader.ImageJob;
import com.velrono.android.basicarc.util.imageloader.ImageLoader;
import com.velrono.android.basicarc.util.imageloader.ImageRequestConfig;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;
import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.implement.ImageListener;
import com.velrono.android.basicarc.util.imageloader.model.ImageError;
import com.velrono.android.module.actionscene.bean.InterstitialBean;
import com.velrono.android.module.actionscene.interfaces.ActionSceneData;
import com.velrono.android.module.actionscene.interfaces.ActionSceneView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the parsed popup lists and the per-page limits as instance state; the scene mapper and
 * scene-view refresh come from BaseActionSceneManager.
 */
public class InterstitialManager extends BaseActionSceneManager {

    /**
     * Prefix of the preference key that stores, per page, the id of the last replayable popup
     * shown.
     */
    private static final String KEY_INTERSTITIAL_SHOWN_PREFIX = "key_interstitial_shown";
    private static final String INTERSTITIAL_SEPARATOR = "_";
    /**
     * Page name meaning the popup suits any page; every lookup tries the exact page first and this
     * key second.
     */
    private static final String SCHEME_ANY = "any";

    private static InterstitialManager sInstance = null;

    //全部的弹层数据，用来下载全部的图片
    private ArrayList<InterstitialBean> mAllInterstitialList;
    //可展示的弹层，按页面分组
    private final Map<String, List<InterstitialBean>> mInterstitialDisplayMap;
    //尚未展示过的弹层，按页面分组
    private final Map<String, List<InterstitialBean>> mInterstitialNoShowMap;


    //用于存储每天最大的弹出次数
    private HashMap<String, Integer> mMaxNumberMap;

    /**
     * Set true at construction and on each fetch success, and can be switched off from outside;
     * isInterstitialEnabled also requires that the data center is not serving cached data.
     */
    private boolean mInterstitialEnable;

    /**
     * Marker of the data version last processed; -1 is also what a null payload passes, so a null
     * payload before any real data does not rebuild the lists.
     */
    private long mUpdateTime = -1;

    /**
     * Bound to the main looper so image downloads are started on the UI thread after the rebuild.
     */
    private Handler mHandler;

    private InterstitialManager() {
        mHandler = new Handler(Looper.getMainLooper());
        mMaxNumberMap = new HashMap<>();
        mInterstitialEnable = true;
        mInterstitialNoShowMap = new HashMap<>();
        mInterstitialDisplayMap = new HashMap<>();
        mAllInterstitialList = new ArrayList<>();
        // Registering in the constructor means the singleton receives every data change from its
        // first use onward.
        QuickEntryDataCenter.getInstance().addDataChangedListener(new DefaultDataStateChangedListener<EntryGroup>(){

            @Override
            public void onDataChanged(EntryGroup data) {
                EntryPopupBean entryPopupBean = QuickEntryDataCenter.getInstance().getOriginInterstitialData();
                if(entryPopupBean == null) {
                    handleInterstitialData(null, -1, null);
                } else {
                    // The parsed update time is used only as a change marker, compared for
                    // equality in handleInterstitialData.
                    long updateTime = Utils.parseLong(entryPopupBean.getUpdateTime());
                    handleInterstitialData(entryPopupBean.getInterstitialBeanList(), updateTime, entryPopupBean.getNumberMap());
                }
            }

            @Override
            public void onDataFetchSuccess() {
                // A successful fetch re-enables popups, tells local receivers data is ready, and
                // refreshes the scene views through updateSceneView.
                mInterstitialEnable = true;
                Intent intent = new Intent("com.velrono.android.apps.interstitial_ready");
                LocalBroadcastManager.getInstance(VelronoApplication.instance).sendBroadcast(intent);

                refreshData();
            }
        });
    }

    /**
     * Double-checked creation, so the constructor and its listener registration normally run once.
     */
    public static InterstitialManager getInstance() {
        if (sInstance == null) {
            synchronized (InterstitialManager.class) {
                if (sInstance == null) {
                    sInstance = new InterstitialManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 处理弹层数据
     * 1、弹层数据必须有图片路径
     * 2、而且没有过期
     */
    private void handleInterstitialData(List<InterstitialBean> originList, long updateTime, HashMap<String, Integer> numberMap) {
        // The rebuild and the posting of downloads happen under the instance lock so two data
        // callbacks cannot interleave their list swaps.
        synchronized (this) {
            Context context = VelronoApplication.instance;
            if (mUpdateTime != updateTime) {
                mUpdateTime = updateTime;
                //保存一份原始数据，用于清理不再使用的图片缓存
                ArrayList<InterstitialBean> originalDataList = mAllInterstitialList;
                mAllInterstitialList = new ArrayList<>();
                //清理数据
                mInterstitialDisplayMap.clear();
                mInterstitialNoShowMap.clear();
                //生产合法数据
                List<InterstitialBean> validList = pruneOriginList(originList);

                // With no valid entries, every old image is removed and the maps and list stay
                // empty; mMaxNumberMap keeps its previous contents.
                if (validList == null || validList.size() <= 0) {
                    //没有合法数据，直接清空缓存
                    removeInvalidCache(originalDataList, null);
                    return;
                }
                // The server's per-page daily limits replace the old map wholesale; pages missing
                // from it fall back to one showing per day.
                mMaxNumberMap = numberMap == null ? new HashMap<String, Integer>() : numberMap;
                String shownIds = VelronoPerference.getString(context, "key_interstitlal_shown", "");
                Set<String> shownIdSet = new HashSet<>();
                // An empty preference splits into one empty string, so the set is never empty but
                // matches no real id.
                Collections.addAll(shownIdSet, shownIds.split(","));
                Set<String> urlSets = new HashSet<>(); //合法数据的图片url

                for (InterstitialBean bean : validList) {
                    //合法图片url，保留缓存
                    urlSets.add(bean.getImgUrl());

                    mAllInterstitialList.add(bean);

                    // Non-displayable entries stay in mAllInterstitialList only, so their images
                    // are still preloaded but they are never picked for a page.
                    if (bean.getDisplay() == InterstitialBean.SHOULD_DISPLAY) {
                        addInterstitialInMap(mInterstitialDisplayMap, bean);
                        if (!shownIdSet.contains(bean.getId())) {
                            addInterstitialInMap(mInterstitialNoShowMap, bean);
                        }
                    }
                }
                // For example, old URLs A and B with new URLs B and C delete only A from the disk
                // cache.
                removeInvalidCache(originalDataList, urlSets);

            }

            // Posted even when the update time is unchanged, so every data callback re-requests
            // all images; the loop reads mAllInterstitialList when it runs, not when it was
            // posted.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for(InterstitialBean bean : mAllInterstitialList){
                        downloadImg(bean);
                    }
                }
            });
        }
    }

    /**
     * 根据原始的数据拿到合法数据
     */
    private List<InterstitialBean> pruneOriginList(List<InterstitialBean> originList) {
        if (originList == null) {
            return null;
        }
        ArrayList<InterstitialBean> validList = new ArrayList<>();

        for (InterstitialBean bean : originList) {
            if (canPreload(bean)) {
                validList.add(bean);
            }
        }
        return validList;
    }

    /**
     * Only the end time is compared with now, so a future entry (begin 100, end 200, now 50) is
     * kept and its image preloaded early.
     */
    private boolean canPreload(InterstitialBean interstitialBean) {
        return interstitialBean != null
                && !android.text.TextUtils.isEmpty(interstitialBean.getImgUrl())
                && interstitialBean.getTimeOfBegin() <= interstitialBean.getTimeOfEnd()
                && VelronoUtils.getCurrentTimeSeconds() <= interstitialBean.getTimeOfEnd();
    }

    /**
     * 移除多余的缓存
     */
    private void removeInvalidCache(@NonNull List<InterstitialBean> list, Set<String> legalCacheSets) {
        // A null set of allowed URLs removes every listed image.
        for (InterstitialBean bean : list) {
            if (legalCacheSets != null && legalCacheSets.contains(bean.getImgUrl())) {
                continue;
            }
            ImageLoader.getInstance(VelronoApplication.instance).removeImageFromDiskCache(VelronoApplication.instance, bean.getImgUrl());
        }
    }


    /**
     * 下载图片
     * 不能直接展示的弹层图片，降低它的优先级
     *
     * @param interstitialData 弹层
     */
    private void downloadImg(@NonNull InterstitialBean interstitialData) {
        ImageRequestConfig config = new ImageRequestConfig();
        // True only if the bean is displayable and still in the no-show list of its own page; the
        // value is fixed when the request is made.
        final boolean canDisplay = interstitialData.getDisplay() == InterstitialBean.SHOULD_DISPLAY && mInterstitialNoShowMap.containsKey(interstitialData.getPageName())
                && mInterstitialNoShowMap.get(interstitialData.getPageName()).contains(interstitialData);
        if (!canDisplay) {
            // Images that cannot be shown yet are requested at low priority so displayable ones
            // load first.
            config.setPriority(ImageRequestConfig.Priority.LOW);
        }
        ImageUtil.with(VelronoApplication.instance).loadImage(interstitialData.getImgUrl(), new ImageListener() {
            @Override
            public void onStart(ImageJob imageJob) {

            }

            @Override
            public void onSuccess(ImageData data, ImageJob imageJob, boolean fromMemory) {
                // Only a displayable image announces readiness, so receivers can try showing a
                // popup once its picture is cached.
                if (canDisplay) {
                    Intent intent = new Intent("com.velrono.android.apps.interstitial_ready");
                    LocalBroadcastManager.getInstance(VelronoApplication.instance).sendBroadcast(intent);
                }
            }

            @Override
            public void onError(ImageError imageError, ImageJob imageJob) {
            }
        });
    }

    /**
     * 辅助函数：按页面名称添加到数据集合
     */
    private static void addInterstitialInMap(@NonNull Map<String, List<InterstitialBean>> map, InterstitialBean interstitialData) {
        // A null page name becomes a null key, which HashMap accepts.
        String pageName = interstitialData.getPageName();
        List<InterstitialBean> oneList = map.get(pageName);
        if (oneList == null) {
            oneList = new ArrayList<>();
            map.put(pageName, oneList);
        }
        oneList.add(interstitialData);
    }

    /**
     * 获取有效的弹层数据
     */
    @Nullable
    private InterstitialBean getValidShowingInterstitialBean(String pageName, boolean needCheckActive, boolean needCheckCache) {
        VelronoLog.e("huaice", "任务：获取可以显示的弹层数据");
        //首先查出对应的列表，再从里面过滤是否可展现，或者是已展现
        List<InterstitialBean> pageInterstitialList = mInterstitialNoShowMap.get(pageName);
        InterstitialBean listBean = getValidInterstitialBean(pageInterstitialList, true, needCheckActive, needCheckCache);
        if (listBean == null) {
            pageInterstitialList = mInterstitialNoShowMap.get(SCHEME_ANY);
            listBean = getValidInterstitialBean(pageInterstitialList, true, needCheckActive, needCheckCache);
        }
        return listBean;
    }

    /**
     * 获取页面对应的数据
     * 1、首先确认是否需要上次的展示
     * 2、再根据没有展示的数据展示
     * 3、最后通过“any”取出其他页面可用的数据
     */
    @Override
    public ActionSceneData getValidBean(Activity activity, ActionSceneView sceneView) {
        final String pageName = getPageName(sceneView.getView());
        VelronoLog.e("huaice", "任务：获取活动图的弹层数据:" + pageName);

        // A replayable bean already mapped to this activity wins, so the scene view keeps showing
        // what the popup showed.
        ActionSceneData mapperData = getSceneBeanFromMapper(activity, pageName);
        if (mapperData != null) {
            return mapperData;
        }

        InterstitialBean lastBean = getLastShowingBean(pageName);
        if (lastBean != null) {
            VelronoLog.e("huaice", "显示上一次弹层的数据：" + lastBean.getId());
            return lastBean;
        }

        // A remembered bean is returned even when popups are disabled; the later, fresh lookups
        // are not.
        if (!isInterstitialEnabled()) {
            VelronoLog.e("huaice", "网络请求失败，弹层数据无效");
            return null;
        }

        //对应的页面来获取展示
        ActionSceneData hasPageBean = getValidShowingInterstitialBean(pageName, true, true);
        if (hasPageBean != null) {
            VelronoLog.e("huaice", "显示下一个弹层的数据：" + hasPageBean.getId());
            return hasPageBean;
        }

        //从NoShowList中取图片尚未缓存的弹层
        InterstitialBean nowShowBean = getValidShowingInterstitialBean(pageName, true, false);
        if (nowShowBean != null) {
            VelronoLog.e("huaice", "显示下一个图片未展示的弹层的数据：" + nowShowBean.getId());
            return nowShowBean;
        }

        //从全局可用池子里面取展示
        List<InterstitialBean> list = mInterstitialDisplayMap.get(pageName);
        InterstitialBean anyBean = getValidInterstitialBean(list, false, true, false);
        if (anyBean == null) {
            list = mInterstitialDisplayMap.get(SCHEME_ANY);
            anyBean = getValidInterstitialBean(list, false, true, false);
        }
        return anyBean;
    }

    private ActionSceneData getSceneBeanFromMapper(Activity activity, String pageName) {
        ActionSceneData mapperData = null;
        SceneRelationMapper pairs = mSceneMapper.get(activity);
        // The mapped bean must still be in its time window with replay "1", and its page must be
        // "any" or equal the current page.
        if (pairs != null && pairs.mCurrentShowData != null && pairs.mCurrentShowData instanceof InterstitialBean) {
            boolean isValidPageName = isInterstitialValid((InterstitialBean) pairs.mCurrentShowData, false, true, false);
            if (isValidPageName) {
                if (isValidPageName(((InterstitialBean) pairs.mCurrentShowData).getPageName(), pageName)) {
                    mapperData = pairs.mCurrentShowData;
                }
            }
        }
        return mapperData;
    }

    private boolean isValidPageName(String pageName1, String pageName2) {
        // A null stored page never matches; "any" matches every page.
        return pageName1 != null && (pageName1.equals(SCHEME_ANY) || pageName1.equals(pageName2));
    }

    /**
     * 获取对应页面上次展示的数据
     * 有可能为空，或者已经被删除
     */
    private InterstitialBean getLastShowingBean(String pageName) {
        //获取上次展现的弹层
        String value = VelronoPreference.getString(VelronoApplication.instance, generateLastShowingKey(pageName), "");
        // An id is stored only for replayable beans, so an empty value means none was shown for
        // this page.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        for (InterstitialBean interstitialData : mAllInterstitialList) {
            if (value.equals(interstitialData.getId()) && isValidShowingBean(interstitialData)) {
                return interstitialData;
            }
        }
        // The stored id is dropped once its bean is gone or no longer valid, so later calls skip
        // the list scan.
        VelronoPreference.remove(VelronoApplication.instance, generateLastShowingKey(pageName));
        return null;
    }

    private void refreshData() {
        updateSceneView();
    }

    /**
     * 获取可显示的弹层
     */
    @Nullable
    private static InterstitialBean getValidInterstitialBean(List<InterstitialBean> list, boolean needCheckHasShow, boolean needCheckActive, boolean needCheckCache) {
        // Returns the first bean in list order that passes, i.e. the server's order decides
        // priority.
        if (list != null && list.size() > 0) {
            for (InterstitialBean bean : list) {
                if (isInterstitialValid(bean, needCheckHasShow, needCheckActive, needCheckCache)) {
                    return bean;
                }
            }
        }

        return null;
    }

    /**
     * @param needCheckActive 是否要求可重复展示（replay为1）
     * @param needCheckShow   是否需要检测之前有没有显示过
     * @param needCheckCache  判断图片缓存是否存在
     */
    private static boolean isInterstitialValid(InterstitialBean bean, boolean needCheckShow, boolean needCheckActive, boolean needCheckCache) {
        if (bean == null
                || TextUtils.isEmpty(bean.getImgUrl())
                || (needCheckShow && bean.isHasShow())) {
            return false;
        }
        // When active checking is requested, only beans whose replay is exactly "1" qualify.
        if (needCheckActive && !"1".equals(bean.getReplay())) {
            return false;
        }
        long currentTime = VelronoUtils.getCurrentTimeSeconds();

        // Both time bounds are inclusive: begin 100, end 200 passes at 200 and fails at 201. The
        // cache lookup runs last, only when asked for.
        return bean.getTimeOfBegin() <= currentTime
                && currentTime <= bean.getTimeOfEnd()
                && (!needCheckCache || ImageLoader.getInstance(VelronoApplication.instance).isInCache(VelronoApplication.instance, bean.getImgUrl(), null));
    }

    public InterstitialPopUp getInterstitialPopUp(final Activity activity, final String pageName) {
        if (activity == null || !isInterstitialEnabled()) {
            return null;
        }
        //1.  判断展示日期，不同天数的话，累计值从0开始
        int displayTime = getTodayShowingNumber(pageName);
        // Example: stored count 2 for today and a limit of 3 allows the popup and saves 3; without
        // a limit entry the default of 1 allows one popup a day.
        int maxShowingTime = mMaxNumberMap.containsKey(pageName) ? mMaxNumberMap.get(pageName) : 1;
        if (displayTime >= maxShowingTime) {
            VelronoLog.i("huaice", "已经超过最大的展示数量，不再展示");
            return null;
        }

        //2. 获取可以使用的弹层
        final InterstitialBean data = getValidShowingInterstitialBean(pageName, false, true);

        VelronoLog.e("huaice", "获取弹层数据：" + (data == null ? "null" : data.getId()));

        if (data == null) {
            return null;
        }
        final InterstitialPopUp interstitialPopUp = new InterstitialPopUp(activity, data);
        interstitialPopUp.setListener(new InterstitialPopUp.InterstitialPopupListener() {
            @Override
            public void onPopupShowing() {
                // Mapping a replayable bean to the activity lets getValidBean and the close
                // animation find it.
                if ("1".equals(data.getReplay())) {
                    addRelationMapper(activity, data);
                }
            }

            @Override
            public boolean isClosePopupEnabled() {
                // Returns false when the close animation toward the scene view has started; the
                // mapping is removed in both cases.
                boolean animation = shouldShowAnimation(activity, data, interstitialPopUp);
                removeShowingData(activity);
                return !animation;
            }
        });
        //将被展示
        data.setHasShow(true);


        //保存展示数量
        VelronoPreference.saveString(activity, generateLastShowingPreferenceKey(pageName), generateLastShowingPreferenceValue(displayTime + 1));
        String hasShowIds = VelronoPerference.getString(activity, "key_interstitlal_shown", "");
        // Appends the id to the comma-separated list that handleInterstitialData uses to exclude
        // shown beans after the next rebuild.
        hasShowIds = TextUtils.isEmpty(hasShowIds) ? data.getId() : hasShowIds + "," + data.getId();
        //保存展示过的ID
        VelronoPerference.saveString(activity, "key_interstitlal_shown", hasShowIds);

        //保存此处展示的可替换的数据
        if ("1".equals(data.getReplay())) {
            VelronoPreference.saveString(VelronoApplication.instance, generateLastShowingKey(pageName), data.getId());
        }


        // Removes entries with the same id from this page's no-show list; if the page has no list
        // nothing happens.
        removeInterstitialBeanFromCache(data, mInterstitialNoShowMap.get(pageName));
        return interstitialPopUp;
    }

    private boolean isValidShowingBean(InterstitialBean bean) {
        // Used for the remembered bean: replay "1", inside its time window, and marked
        // displayable.
        return isInterstitialValid(bean, false, true, false) && bean.getDisplay() == InterstitialBean.SHOULD_DISPLAY;
    }

    private String generateLastShowingKey(String pageName) {
        return KEY_INTERSTITIAL_SHOWN_PREFIX + "_" + pageName;
    }

    private String generateLastShowingPreferenceKey(String pageName) {
        return "key_interstitlal_number_" + pageName;
    }

    private String generateLastShowingPreferenceValue(int number) {
        return TimeUtil.getNowDate() + "_" + number;
    }


    /**
     * 弹层是否可用
     */
    private boolean isInterstitialEnabled() {
        // Popups stay off while the data center holds only cached data, even if the flag is true.
        return mInterstitialEnable && !QuickEntryDataCenter.getInstance().isCacheData();
    }

    public void setInterstitialEnable(boolean enable) {
       this.mInterstitialEnable = enable;
    }




    /**
     * 获取当天的累计展现的数量
     */
    private int getTodayShowingNumber(final String pageName) {
        String lastPreString = VelronoPerference.getString(VelronoApplication.instance, generateLastShowingPreferenceKey(pageName), "");
        // A missing or malformed value gives fewer than two parts and counts as zero showings.
        String[] lastShow = lastPreString.split("_");

        if (lastShow.length < 2) {
            return 0;
        }

        String lastDate = lastShow[0];
        String lastTime = lastShow[1];
        //获取当前的日期，如果时间跟上次的不同，则认为展示数量从0开始
        int currentDate = TimeUtil.getNowDate();
        // A count from an earlier date resets to zero, and unparsable parts are read as 0.
        return currentDate == Utils.parseInt(lastDate, 0) ? Utils.parseInt(lastTime, 0) : 0;
    }




    /**
     * 删除对应的缓存
     */
    private void removeInterstitialBeanFromCache(InterstitialBean showingBean, List<InterstitialBean> interstitialBeans) {
        if (interstitialBeans == null || showingBean == null) {
            return;
        }
        Iterator<InterstitialBean> iterator = interstitialBeans.iterator();
        while (iterator.hasNext()) {
            InterstitialBean bean = iterator.next();
            // Compares by id, not reference, so every copy with the same id is removed.
            if (bean != null && bean.getId().equals(showingBean.getId())) {
                iterator.remove();
            }
        }
    }

    /**
     * 关闭弹层时是否向页面上的活动图播放动画
     */
    private boolean shouldShowAnimation(@NonNull Activity activity, @NonNull InterstitialBean interstitialData, InterstitialPopUp interstitialPopUp) {
        // Only replayable beans animate, and only when the activity's scene view shows the same
        // data and is currently visible.
        if (!"1".equals(interstitialData.getReplay())) {
            return false;
        }
        SceneRelationMapper mapper = mSceneMapper.get(activity);
        if (mapper != null && mapper.mSceneView != null && isSameSceneData(interstitialData, mapper.mSceneView.getActionSceneData())) {
            View actionSceneView = mapper.mSceneView.getView();
            if (actionSceneView.isShown()) {
                return interstitialPopUp.startAnimation(actionSceneView);
            }
            return false;
        }
        return false;
    }


    @Override
    protected void updateSceneView(ActionSceneView sceneView, ActionSceneData data) {
        // Skips the update when the bean names a page that is neither "any" nor the view's page;
        // beans without a page name always go through.
        if(data instanceof InterstitialBean && !TextUtils.isEmpty(((InterstitialBean) data).getPageName()) && !isValidPageName(((InterstitialBean) data).getPageName(), getPageName(sceneView.getView()))) {
            return;
        }
        boolean shown = sceneView.updateView(data);
        // The view is hidden whenever updateView reports that nothing was shown.
        sceneView.getView().setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    private String getPageName(View view) {
        String pageName = "";
        Context context = view.getContext();
        // Contexts that do not implement ISchemeName yield an empty page name, which only "any" or
        // empty-page beans match.
        if(context instanceof ISchemeName) {
            pageName = ((ISchemeName) context).getSchemeName(view);
        }
        return pageName;
    }
}
