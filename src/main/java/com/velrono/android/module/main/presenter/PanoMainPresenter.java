/*
 * Drives the main home screen. It loads the "appindex" ad-area struct and the entry groups held on
 * VelronoApplication, turns them into a SparseArray of recycler items keyed by view type, and
 * pushes that array to the view. Recycler plumbing and paging go to a RecycleManager built in the
 * constructor. Ad structs arrive either from a one-shot copy on the application or from
 * AdDataProvider through one of three callback classes, and each path ends in updateArea or
 * updateEntry. For header entries with an info URL it also requests news, and a header click
 * stores a timestamp that the next request sends as the last visit time. Visibility flags set by
 * start, stop and backToForeground decide whether reStart refreshes the areas.
 */
package com.velrono.android.module.main.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.logger.VelronoLog;
import com.velrono.android.basicarc.interfaces.RecycleItemContract;
import com.velrono.android.basicarc.manager.PerformanceAnalysis;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.EntryBean;
import com.velrono.android.basicarc.model.bean.EntryCoupleBean;
import com.velrono.android.basicarc.model.bean.EntryLayoutConfig;
import com.velrono.android.basicarc.model.bean.EntryList;
import com.velrono.android.basicarc.model.bean.EntryNewsBean;
import com.velrono.android.basicarc.model.bean.SuperInfoBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.network.requestParam.GetSuperInfoParam;
import com.velrono.android.basicarc.policy.DetectMultiAccessNetPolicy;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.ad.AdActivityController;
import com.velrono.android.module.ad.AdUtils;
import com.velrono.android.module.ad.model.AdDataProvider;
import com.velrono.android.module.ad.model.bean.AdArea;
import com.velrono.android.module.ad.model.bean.AdStruct;
import com.velrono.android.module.asynctask.GetEntryGroupTask;
import com.velrono.android.module.main.model.PanoMainDataProvider;
import com.velrono.android.module.main.ui.adapter.HomeBaseRecyclerAdpter;
import com.velrono.android.module.main.ui.view.EmptryPersentView;
import com.velrono.android.module.main.ui.view.RecycleFooterView;
import com.velrono.android.module.main.ui.view.RecycleHeaderView;
import com.velrono.android.module.mainsearch.SearchController;
import com.velrono.android.module.coupon.search.SearchSuggestion;
import com.velrono.android.module.model.DataProviderCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class PanoMainPresenter
    implements PanoMainContract.Presenter, PanoMainContract.RecyclerContract{

    /**
     * Prefix of the shared-preference key for a header entry's last visit time. loadMessageNews
     * reads the key and newButtonClicked writes it, both as prefix_updateTime_coupleId, so update
     * time 100 and couple id 5 give "key_entry_header_last_time_100_5".
     */
    public static final String KEY_ENTRY_HEADER_LAST_TIME = "key_entry_header_last_time";

    private PanoMainContract.View mView;
    private final PanoMainDataProvider mPanoProvider;
    private final AdDataProvider mAdDataProvider;
    /**
     * Last struct passed to updateArea; onDelayedDataLoaded compares each newly loaded struct
     * against it.
     */
    private AdStruct mCurrentAdarea;
    private SearchSuggestion mSearchSuggestion;
    /**
     * Kept so requestQuickEntry can cancel the previous run and destroy can cancel the last one.
     */
    private GetEntryGroupTask mGetEntryGroupTask;

    /**
     * True between start and stop; backToForeground reads it to decide whether a refresh must wait
     * for reStart.
     */
    private boolean mActivityVisible = false;
    /**
     * Set when the app returns to the foreground while this screen is not visible; reStart
     * consumes it once by refreshing the areas.
     */
    private boolean mDataNeedRefreshFlag = false;

    private AdActivityController mAdActivityController;
    private boolean isFrog;

    private Context mContext;

    /**
     * Recycler items keyed by view biz type. The same instance is passed to the RecycleManager
     * factory and to the view, and updateArea and updateEntry clear and refill it in place.
     */
    private SparseArray<RecycleItemContract> mRecycleItemList =
            new SparseArray<RecycleItemContract>();
    private RecycleManager mRecycleManager;

    public PanoMainPresenter(Activity activity, PanoMainContract.View view, boolean isTest, boolean isFrog, int pattern){
        mView = view;
        mContext = activity;
        // The controller must exist before the next lines hand its group view callback to the
        // view.
        mAdActivityController = new AdActivityController(activity, AdUtils.getAdPos("appindex"));
        this.isFrog = isFrog;
        mView.fillPresenter(this);
        mView.setAdGroupViewCallback(mAdActivityController.getGroupViewCallback());
        mPanoProvider = new PanoMainDataProvider();
        mAdDataProvider = new AdDataProvider();

        // The recycler manager is built with type 2 when isFrog is set and 0 otherwise, and
        // receives the shared item array.
        int type = 0;
        if(isFrog){
            type = 2;
        }
        mRecycleManager = new RecycleManagerFactory().createInstance(mContext, mView, type, pattern, mRecycleItemList);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void create() {
        // Areas are applied first, and that path may already call updateEntry. The explicit
        // message request and the recycler manager's create follow.
        loadAreaForTheFirstTime();

        // 请求消息数据
        loadMessageNews();

        mRecycleManager.create();
    }

    @Override
    public void loadMessageNews() {

        // obtainHeaderEntry returns null for a missing or empty header group, so no request is
        // made then.
        List<EntryCoupleBean> coupleList = obtainHeaderEntry();
        if(coupleList == null || coupleList.size() == 0){
            return;
        }

        // A couple is skipped when it, its ahead entry, that entry's news or the news info URL is
        // missing, so one incomplete item does not stop requests for the rest.
        for(EntryCoupleBean couple : coupleList){

            if(couple == null){
                continue;
            }

            EntryBean entry = couple.getAhead();
            if(entry == null){
                continue;
            }

            EntryNewsBean news = entry.getNews();
            if(news == null){
                continue;
            }

            final String api = news.getInfo_url();
            if(TextUtils.isEmpty(api)){
                continue;
            }

            // 准备请求参数
            GetSuperInfoParam params = new GetSuperInfoParam(VelronoApplication.instance);
            params.setUrl(api);
            params.setLast_visit_time_type(news.getLast_visit_time_type());
            // Signed-out users send an empty uid instead of the stored id.
            if(Utils.isUserOAuthValid()){
                params.setUid(VelronoApplication.userAuthdata.id + "");
            }else{
                params.setUid("");
            }

            // newButtonClicked writes this key; until a click is saved, the default "0" is sent as
            // the last visit time.
            String lastVisitApiTime = Utils.spCheck(
                    KEY_ENTRY_HEADER_LAST_TIME + "_" + entry.getUpdateTime() + "_" + couple.getId(),
                    VelronoApplication.instance,"0");

            params.setLast_visit_api_time(lastVisitApiTime);
            params.setApi(api);

            // Concatenates couple id, unique name and URL with no separator; the callback removes
            // the provider's task under this same key when the fetch finishes.
            final String globalTaskKey = couple.getId() + couple.getUniqueName() + api;

            // The callback receives the view and provider rather than this presenter, and holds
            // both weakly.
            mPanoProvider.loadNewsData(globalTaskKey, params, new NewsDataProviderCallback(mView, mPanoProvider, globalTaskKey, couple));

        }

    }

    @Override
    public void backToForeground() {
        // Only records the flag. The refresh itself happens in reStart, and only when the return
        // happened while the screen was not visible.
        if(mActivityVisible){
            mDataNeedRefreshFlag = false;
        }else{
            mDataNeedRefreshFlag = true;
        }
    }

    /**
     * The struct on VelronoApplication is used once and then cleared, so later loads go to the
     * provider instead of reusing stale data.
     */
    private void loadAreaForTheFirstTime(){
        // 加载广告位信息
        AdStruct adarea = VelronoApplication.panoAdStruct;
        // With no preloaded struct, an "appindex" load with fetch type 16 starts, and
        // FirstAdAreaDataProviderCallback applies only its cached result.
        if(adarea == null){
            PerformanceAnalysis.onEvent("start_activity",null,PerformanceAnalysis.getAppDurationTime());
            mAdDataProvider.loadArea("appindex", new FirstAdAreaDataProviderCallback(), 16);
        }else {
            onFirstTimeDataLoaded(adarea);
            VelronoApplication.panoAdStruct = null;
        }
    }

    /**
     * Uses the application's struct once, the same way as the first load, but results go through
     * onDelayedDataLoaded. That method compares them against the current areas and falls back to
     * updateEntry(true) on null.
     */
    private void loadAreaDelayed(){
        // 加载广告位信息
        AdStruct adarea = VelronoApplication.panoAdStruct;
        if(adarea == null){
            PerformanceAnalysis.onEvent("start_activity",null,PerformanceAnalysis.getAppDurationTime());
            mAdDataProvider.loadArea("appindex", new DelayedAdAreaDataProviderCallback(), 16);
        }else {
            onDelayedDataLoaded(adarea);
            VelronoApplication.panoAdStruct = null;
        }
    }

    /**
     * Always fetches from the provider and ignores the application's struct; refreshArea passes
     * fetch type 1.
     */
    private void loadArea(int featchType){
        // 加载广告位信息
        PerformanceAnalysis.onEvent("start_activity",null,PerformanceAnalysis.getAppDurationTime());
        mAdDataProvider.loadArea("appindex", new AdAreaDateProviderCallback(), featchType);
    }

    /**
     * Used only for the first load. It acts on cached data alone and ignores errors and the remote
     * result.
     */
    private class FirstAdAreaDataProviderCallback implements DataProviderCallback<AdStruct>{

        @Override
        public void onFeatchDataBegin() {

        }

        @Override
        public void onFeatchDataError(int responseCode, String message) {

        }

        @Override
        public void onCacheDataSuccess(AdStruct data) {
            PerformanceAnalysis.onEvent("end_activity",null,PerformanceAnalysis.getAppDurationTime());
            onFirstTimeDataLoaded(data);
        }

        @Override
        public void onFeatchDataFinished() {

        }

        @Override
        public void onRemoteDataSuccess(AdStruct data) {
            // do nothing
        }
    }

    /**
     * Used by loadArea. A cached struct is applied as on first load, a remote one goes through
     * onDelayedDataLoaded, and the view is told the areas changed once the fetch finishes.
     */
    private class AdAreaDateProviderCallback implements DataProviderCallback<AdStruct>{

        @Override
        public void onFeatchDataBegin() {

        }

        @Override
        public void onFeatchDataError(int responseCode, String message) {

        }

        @Override
        public void onCacheDataSuccess(AdStruct data) {

            if(data == null){
                updateEntry(false);
            }else{
                updateArea(data);
            }

        }

        @Override
        public void onFeatchDataFinished() {
            // 通知界面广告位已更新
            mView.notifyAreaUpdate();
        }

        @Override
        public void onRemoteDataSuccess(AdStruct data) {
            PerformanceAnalysis.onEvent("end_activity",null,PerformanceAnalysis.getAppDurationTime());
            onDelayedDataLoaded(data);
        }
    }

    /**
     * Used by loadAreaDelayed when no struct was preloaded; only the cached result is applied,
     * through onDelayedDataLoaded.
     */
    private class DelayedAdAreaDataProviderCallback implements DataProviderCallback<AdStruct>{

        @Override
        public void onFeatchDataBegin() {

        }

        @Override
        public void onFeatchDataError(int responseCode, String message) {

        }

        @Override
        public void onCacheDataSuccess(AdStruct data) {
            onDelayedDataLoaded(data);
        }

        @Override
        public void onFeatchDataFinished() {
            // do nothing
        }

        @Override
        public void onRemoteDataSuccess(AdStruct data) {
            // do nothing
        }
    }

    /**
     * Static and holding only weak references, so a pending news request keeps neither the view
     * nor the provider reachable. If either has been collected, the step that needs it is skipped.
     */
    private static class NewsDataProviderCallback implements DataProviderCallback<SuperInfoBean>{

        private EntryCoupleBean mData;
        private String mKey;
        private WeakReference<PanoMainContract.View> mView;
        private WeakReference<PanoMainDataProvider> mPanoProvider;

        public NewsDataProviderCallback(PanoMainContract.View view, PanoMainDataProvider panoProvider, String key, EntryCoupleBean couple){
            mData = couple;
            mKey = key;
            mView = new WeakReference<>(view);
            mPanoProvider = new WeakReference<>(panoProvider);
        }

        @Override
        public void onFeatchDataBegin() {

        }

        @Override
        public void onFeatchDataError(int responseCode, String message) {

        }

        @Override
        public void onCacheDataSuccess(SuperInfoBean data) {
            // do nothing
        }

        @Override
        public void onFeatchDataFinished() {
            // 移除已完成的任务
            PanoMainDataProvider provider = mPanoProvider.get();
            if(provider != null){
                provider.removeTaskByKey(mKey);
            }
        }

        @Override
        public void onRemoteDataSuccess(SuperInfoBean data) {
            // A null result leaves the header unchanged.
            if(data == null){
                return;
            }

            PanoMainContract.View view =  mView.get();
            if(view != null){
                // 更新界面
                view.updateTitleNewMessage(data, mData);
            }
        }
    }

    @Override
    public void destroy() {
        // Calls on mView from callbacks that arrive after destroy reach this placeholder instead
        // of the destroyed view.
        mView = new EmptryPersentView();
        mAdActivityController.destroy();
        // Clears any pending refresh so reStart does nothing further.
        mDataNeedRefreshFlag = false;
        // The task only exists after a pull-to-refresh has started one.
        if(mGetEntryGroupTask != null){
            Utils.cancelTask(mGetEntryGroupTask);
        }
        mPanoProvider.destroy();
        mAdDataProvider.destroy();
        mRecycleManager.destroy();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecycleManager.getLayoutManager();
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return mRecycleManager.getItemDecoration();
    }

    @Override
    public HomeBaseRecyclerAdpter getRecyclerAdpter() {
        return mRecycleManager.getRecyclerAdpter();
    }

    @Override
    public RecycleHeaderView getHeaderView() {
        return mRecycleManager.getHeaderView();
    }

    @Override
    public RecycleFooterView getFooterView() {
        return mRecycleManager.getFooterView();
    }

    @Override
    public int getPreloadCount() {
        return mRecycleManager.getPreloadCount();
    }

    @Override
    public void onNextPage() {
        // Passes false; dealBackToForeground passes true.
        mRecycleManager.loadData(false);
    }

    @Override
    public void dealBackToForeground() {
        mRecycleManager.loadData(true);
    }

    @Override
    public void onHiddenChanged(){
        //取消底部加载更多菜单栏
        mRecycleManager.cancelLoadTask();
        // Also reached from stop, so whenever the screen stops the load task is cancelled and the
        // view's loadPageEnd is called.
        mView.loadPageEnd(true, true);
    }

    @Override
    public void updateAdAreaFromReceiver() {
        // Uses the application's struct if one is waiting; otherwise it loads with fetch type 16.
        loadAreaDelayed();
    }

    @Override
    public void updateEntryFromReceiver() {
        updateEntry(true);
    }

    @Override
    public void updateSearchSuggestion() {
        //获取随机的搜索提示
        mSearchSuggestion = SearchController.getInstance().obtainRandomSearchSuggestion("99");
        // The suggestion is kept in mSearchSuggestion so searchButtonClick searches with the same
        // one whose hint is shown.
        String text = mSearchSuggestion != null ? mSearchSuggestion.getSearchHint() : null;
        // A missing suggestion, or a hint that is empty after trimming, falls back to the default
        // main suggestion's hint.
        if (text == null || TextUtils.isEmpty(text.trim())) {
            text = SearchController.getInstance().getDefaultMainSuggestion().getSearchHint();
        }
        if(mView != null){
            mView.setHint(text);
        }
    }

    @Override
    public void searchButtonClick(Activity activity) {
        // mSearchSuggestion stays null until updateSearchSuggestion has run.
        SearchController.getInstance().goSearch(activity, mSearchSuggestion);
    }

    @Override
    public void refreshArea() {
        loadArea(1);
    }

    @Override
    public void pullToRefresh() {
        // Restarts the quick-entry task, then reloads the areas from the provider.
        requestQuickEntry();
        refreshArea();
    }

    /**
     * 首次加载到广告位数据后更新界面，没有数据时只更新入口
     */
    private void onFirstTimeDataLoaded(AdStruct areaInfo) {

        if (areaInfo == null) {
            updateEntry(false);
        } else {
            updateArea(areaInfo);
        }

    }

    private void onDelayedDataLoaded(AdStruct areaInfo){
        if(areaInfo == null){
            updateEntry(true);
        }else{

            // A struct equal to the one already shown goes to the two-argument overload with true;
            // otherwise the one-argument form passes false.
            if(areaInfo.equals(mCurrentAdarea)){
                VelronoLog.e("huaice","adarea equals");
                updateArea(areaInfo, true);
            }else{
                VelronoLog.e("huaice","adarea not equals");
                updateArea(areaInfo);
            }

        }
    }

    private void updateArea(AdStruct data){
        updateArea(data, false);
    }

    private void updateArea(AdStruct data, boolean isFeatchedFromRemote){

        // Stored and handed to the ad controller before the area list is checked. A struct with no
        // areas therefore still replaces the current one and resets the controller, but leaves the
        // recycler items and the view unchanged.
        mCurrentAdarea = data;

        // 准备活力魔方
        mAdActivityController.resetAdDisplayController();
        mAdActivityController.processAdStruct(data);

        List<AdArea> list = data.getAreas();
        if (list == null) {
            return;
        }

        int size = list.size();
        if (size == 0) {
            return;
        }

        // 清空区域
        mRecycleItemList.clear();

        // 填充ViewHolder的类型
        mRecycleItemList.put(3, null);
        mRecycleItemList.put(4, null);

        for (int i = 0; i < size; i++) {
            AdArea area = list.get(i);

            if (area == null) {
                continue;
            }

            String name = area.getName();

            // Areas named area1 and area2 get types 3 and 4. Any other area keeps its own view biz
            // type, and a later area with the same type replaces an earlier one.
            if ("area1".equals(name)) {
                area.setViewBizType(3);
            } else if ("area2".equals(name)) {
                area.setViewBizType(4);
            }

            mRecycleItemList.put(area.getViewBizType(), area);
        }

        // 更新数据
        mView.updateRecycleView(mRecycleItemList);
    }

    /**
     * entryOnly为true时只更新入口，否则刷新广告位
     */
    @Override
    public void onUpdateConfig(boolean entryOnly) {
        if(entryOnly){
            updateEntry(true);
        }else{
            refreshArea();
        }

    }

    private void updateEntry(boolean remoteData){

        // Quick entries come from the "montanus" group and banners from the "header" group of the
        // application's entry groups.
        EntryList entryList = VelronoApplication.panoEntryGroup.get("montanus");

        // 更新顶部banners
        EntryList banners = VelronoApplication.panoEntryGroup.get("header");

        if(banners != null){
            // Banners are tagged with view type 6 and sent to the view separately from the
            // recycler item array.
            banners.setViewBizType(6);
            mView.updateHeader(banners);
        }

        // Header news is requested again for the current header group on every entry update.
        loadMessageNews();

        // A missing quick-entry group removes quick entries from the view; a group with no pages
        // changes nothing.
        if(entryList == null){
            mView.removeQuickEntry();
        }else{
            entryList.setViewBizType(7);
            // Data type is 1 for remote data and 2 otherwise, taken from the caller's flag.
            entryList.setDataType(remoteData ? 1 : 2);
            List<EntryLayoutConfig> pages = entryList.getPages();
            if(pages != null && !pages.isEmpty()){
                // Replaces every recycler item, ad areas included, with the single quick-entry
                // item of type 7.
                mRecycleItemList.clear();
                mRecycleItemList.put(entryList.getViewBizType(), entryList);
                mView.updateRecycleView(mRecycleItemList);
            }
        }


    }

    @Override
    public void start() {
        mActivityVisible = true;
    }

    @Override
    public void stop() {
        mActivityVisible = false;
        mAdActivityController.stop();
        onHiddenChanged();
    }

    @Override
    public void reStart() {

        boolean multiAccessProblemHappen = DetectMultiAccessNetPolicy.getInstance().multiAccessProblemHappen();
        // When the multi-access network problem is detected, only a log event is sent. The refresh
        // flag stays set, so a later reStart can still act on it.
        if (multiAccessProblemHappen) {
            HashMap<String, String> map = new HashMap<>();
            map.put("apiType", "panoMainRestart");
            UserActLogCenter.onEvent(VelronoApplication.instance,
                    "limit_access_network", map);
            return;
        }

        if (mDataNeedRefreshFlag) {
            refreshArea();

            // 重置标记
            mDataNeedRefreshFlag = false;
        }
    }

    @Override
    public void newButtonClicked(Activity activity, @NonNull EntryCoupleBean data) {
        EntryBean entry = data.getAhead();
        // Without an ahead entry or its action the click does nothing and no timestamp is saved.
        if(entry == null){
            return;
        }

        SuperfanActionBean action = entry.getAction();
        if(action == null){
            return;
        }

        // 记录下最后的点击时间，作为下次请求的上次访问时间
        Utils.spSave(KEY_ENTRY_HEADER_LAST_TIME + "_" + entry.getUpdateTime() + "_" + data.getId(),Utils.getUnixTimestamp(),VelronoApplication.instance);

        Utils.doAction(activity, action, null);
    }

    /**
     * Returns null rather than an empty list when the header group or its list is missing or
     * empty.
     */
    private List<EntryCoupleBean> obtainHeaderEntry(){

        EntryList headers = VelronoApplication.panoEntryGroup.get("header");

        if(headers == null){
            return null;
        }

        List<EntryCoupleBean> coupleList = headers.getList();
        if(coupleList == null || coupleList.isEmpty()){
            return null;
        }

        return coupleList;

    }

    private void requestQuickEntry(){
        // Any previous task is cancelled with interruption before a new one starts, so only the
        // latest task stays referenced.
        if(mGetEntryGroupTask != null){
            mGetEntryGroupTask.cancel(true);
        }
        mGetEntryGroupTask = new GetEntryGroupTask(mContext, null);
        mGetEntryGroupTask.execute2();
    }

    @Override
    public PanoMainContract.RecyclerContract getRecyclerContract() {
        // The presenter implements both contracts and serves as its own recycler contract.
        return this;
    }

}
