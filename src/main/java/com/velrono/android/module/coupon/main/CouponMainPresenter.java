/*
 * Drives the coupon main screen: updateEntry reads the quick entry group, tells the view which
 * sections to show, and fills the header, hot words and categories, then checks header entries for
 * new messages. Each header or left-campaign entry with news is either compared against the news
 * text saved on the user's last click, or sent to the provider with the last-visit time saved for
 * it. handleNewsClick writes both saved values before it runs the entry's action, so later checks
 * compare against what the user last saw. Search clicks open search with the suggestion last
 * chosen by updateSearchSuggestion and log a button event.
 */
package com.velrono.android.module.coupon.main;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.datacenter.quickentry.QuickEntryDataCenter;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.EntryBean;
import com.velrono.android.basicarc.model.bean.EntryCoupleBean;
import com.velrono.android.basicarc.model.bean.EntryGroup;
import com.velrono.android.basicarc.model.bean.EntryList;
import com.velrono.android.basicarc.model.bean.EntryNewsBean;
import com.velrono.android.basicarc.model.bean.SuperInfoBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.model.bean.actionlog.BtnEventParam;
import com.velrono.android.basicarc.network.requestParam.GetSuperInfoParam;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.coupon.bean.CouponCategory;
import com.velrono.android.module.coupon.bean.entry.CouponMainLayout;
import com.velrono.android.module.coupon.search.SearchController;
import com.velrono.android.module.coupon.search.SearchSuggestion;
import com.velrono.android.module.main.model.PanoMainDataProvider;
import com.velrono.android.module.model.DataProviderCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CouponMainPresenter implements CouponMainContract.Presenter {

    private static final String TAG = CouponMainPresenter.class.getSimpleName();
    /**
     * Created once per presenter and destroyed in destroy; the news callbacks hold it only weakly
     * so they can remove their task key when a fetch ends.
     */
    private final PanoMainDataProvider mPanoProvider;

    private Context mContext;
    private CouponMainContract.View mView;
    /**
     * Stays null until updateSearchSuggestion runs, and handleSearchClick passes whatever it holds
     * at that moment.
     */
    private SearchSuggestion mSearchSuggestion;

    /**
     * The context is used only by getUUID, and only a BaseSherlockActivity yields a uuid; a null
     * view skips the registration.
     */
    public CouponMainPresenter(Activity context, CouponMainContract.View view) {
        this.mContext = context;
        this.mView = view;

        mPanoProvider = new PanoMainDataProvider();
        if (mView != null) {
            mView.fillPresenter(this);
        }
    }

    @Override
    public void create() {
        // updateEntry also ends with loadMessageNews, so creating the presenter fills the screen
        // and starts the news checks.
        updateEntry();
    }

    @Override
    public void start() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void reStart() {

    }

    public void backToForeground() {

    }

    @Override
    public void destroy() {
        // Later updateEntry and loadNewsData calls then skip the view, but callbacks already in
        // flight keep their own weak reference to the view captured when the request started.
        mView = null;
        mPanoProvider.destroy();

    }

    /**
     * 抓取表头入口及表头左侧入口的最新消息
     */
    @Override
    public void loadMessageNews() {
        // Both lists come from the "search" entry of VelronoApplication.panoEntryGroup, the header
        // list first and the left-campaign list second.
        List<EntryCoupleBean> entryBeans = obtainHeaderEntry();
        loadNewsData(entryBeans);
        entryBeans = obtainHeaderLeftEntry();
        loadNewsData(entryBeans);
    }

    /**
     * 抓取新闻资讯数据
     */
    private void loadNewsData(List<EntryCoupleBean> entryBeans) {
        // The obtain methods return null for a missing or empty list, so both cases end here
        // without work.
        if (entryBeans == null || entryBeans.size() == 0) {
            return;
        }
        for (EntryCoupleBean entry : entryBeans) {
            if (entry == null) {
                continue;
            }
            EntryBean bean = entry.getAhead();
            if (bean == null) {
                continue;
            }
            EntryNewsBean news = bean.getNews();
            if (news == null) {
                continue;
            }
            String url = news.getInfo_url();
            // With no url there is no network request; only the locally saved text decides whether
            // a new message shows.
            if (TextUtils.isEmpty(url)) {
                //info_url为空时不请求，直接与本地缓存的文案比较
                SuperInfoBean data = new SuperInfoBean();
                data.info_type = news.getInfo_type();
                data.info_text = news.getInfo_text();
                // This key must match the one written in handleNewsClick: entry id only. A changed
                // text is therefore compared against the text last seen.
                String value = Utils.spCheck(KEY_ENTRY_HEADER_INFO_TEXT + "_" + entry.getId(), VelronoApplication.instance);
                // A null saved text shows nothing, and an equal one also shows nothing: with "A"
                // saved, the current text "B" shows a message and "A" does not.
                if (value != null && !value.equals(news.getInfo_text()) && mView != null) {
                    //缓存的文案与当前文案不同，显示新消息
                    mView.updateTitleNewMessage(data, entry);
                }
                continue;
            }

            GetSuperInfoParam param = new GetSuperInfoParam(VelronoApplication.instance);
            param.setUrl(url);
            param.setLast_visit_time_type(news.getLast_visit_time_type());
            // Logged-out users send an empty uid rather than skipping the request.
            if (Utils.isUserOAuthValid()) {
                param.setUid(VelronoApplication.userAuthdata.id + "");
            } else {
                param.setUid("");
            }
            // The update time is part of the key, so an entry with update time 100 and id 7 reads
            // "key_entry_header_last_time_100_7", and a new update time starts from the fallback
            // "0".
            String value = Utils.spCheck(KEY_ENTRY_HEADER_LAST_TIME + "_" + bean.getUpdateTime() + "_" + entry.getId(), VelronoApplication.instance, "0");
            param.setLast_visit_api_time(value);
            param.setApi(url);
            // The callback uses this same key to remove the task from the provider when the fetch
            // finishes.
            String taskKey = entry.getId() + entry.getUniqueName() + url;
            // The callback captures mView as it is now, so a later destroy does not clear it
            // there.
            mPanoProvider.loadNewsData(taskKey, param, new NewsDataProviderCallback(mView, mPanoProvider, taskKey, entry));
        }
    }

    private List<EntryCoupleBean> obtainHeaderEntry() {
        // Returns null both when the group has no "search" entry and when its list is empty, never
        // an empty list.
        EntryList entryList = VelronoApplication.panoEntryGroup.get("search");
        if (entryList == null) {
            return null;
        }
        List<EntryCoupleBean> entryBeans = entryList.getList();
        if (entryBeans == null || entryBeans.isEmpty()) {
            return null;
        }
        return entryBeans;
    }

    private List<EntryCoupleBean> obtainHeaderLeftEntry() {
        EntryList entryList = VelronoApplication.panoEntryGroup.get("search");
        if (entryList == null) {
            return null;
        }
        // Same rules as obtainHeaderEntry, but for the left-campaign list of the "search" entry.
        List<EntryCoupleBean> entryBeans = entryList.getLeftCampaignList();
        if (entryBeans == null || entryBeans.isEmpty()) {
            return null;
        }
        return entryBeans;
    }

    @Override
    public void handleNewsClick(Activity activity, @NonNull EntryCoupleBean entry) {
        // Without an ahead bean or an action nothing is saved and no action runs.
        EntryBean bean = entry.getAhead();
        if (bean == null) {
            return;
        }
        SuperfanActionBean action = bean.getAction();
        if (action == null) {
            return;
        }
        //更新最后访问的时间
        Utils.spSave(KEY_ENTRY_HEADER_LAST_TIME + "_" + bean.getUpdateTime() + "_" + entry.getId(),
                Utils.getUnixTimestamp(), VelronoApplication.instance);
        // The time above is saved under the key loadNewsData reads, so the next request sends this
        // click time as the last visit time.
        if (bean.getNews() != null) {//更新用户最新看到的信息
            Utils.spSave(KEY_ENTRY_HEADER_INFO_TEXT + "_" + entry.getId(),
                    bean.getNews().getInfo_text(), VelronoApplication.instance);
        }

        // The saves run first, so whatever the action opens, the next message check already sees
        // the clicked state.
        Utils.doAction(activity, action, null);
    }

    private static final String KEY_ENTRY_HEADER_LAST_TIME = "key_entry_header_last_time";
    private static final String KEY_ENTRY_HEADER_INFO_TEXT = "key_entry_header_info_text";


    @Override
    public void handleSearchClick(Activity activity) {
        // The suggestion is null if updateSearchSuggestion has not run yet.
        SearchController.getInstance().goSearch(activity, mSearchSuggestion);
        recordSearchClicked();
    }

    private void recordSearchClicked() {
        BtnEventParam param = new BtnEventParam();
        param.setBtnName("mhome_top_search");
        // The event is logged without a uuid when the context is not a BaseSherlockActivity.
        String uuid = getUUID();
        if (uuid != null) {
            param.setUuid(uuid);
        }
        UserActLogCenter.onEvent(VelronoApplication.instance, param);
    }

    private String getUUID() {
        String uuid = null;
        if (mContext != null) {
            if (mContext instanceof BaseSherlockActivity) {
                uuid = ((BaseSherlockActivity) mContext).getUUID();
            }
        }
        return uuid;
    }

    @Override
    public void updateSearchSuggestion() {
        mSearchSuggestion = SearchController.getInstance().obtainRandomSearchSuggestion(SearchController.SOURCE_ID_MAIN);
        String hint = null;
        if (mSearchSuggestion != null) {
            hint = mSearchSuggestion.getSearchHint();
        }
        // A hint of "   " trims to empty, so blank and whitespace-only hints both fall back to the
        // default main suggestion.
        if (TextUtils.isEmpty(hint) || TextUtils.isEmpty(hint.trim())) {
            hint = SearchController.getInstance().getDefaultMainSuggestion().getSearchHint();
        }
        if (mView != null) {
            mView.setHint(hint);
        }
    }

    public void updateEntry() {
        VelronoLog.d(TAG, "updateEntry: ");

        // With no view or no entry group the UI steps are skipped, but loadMessageNews still runs.
        if (mView != null) {
            EntryGroup entryGroup = QuickEntryDataCenter.getInstance().getEntryGroup();
            if (entryGroup != null) {
                //布局控制
                List<CouponMainLayout> layoutList = entryGroup.getLayoutList();
                updateLayout(layoutList);
                //表头
                EntryList entryList = entryGroup.getEntryListMap().get("search");
                mView.updateHeader(entryList);
                mView.updateHotWords(entryGroup.getCouponHotWordBean());
                //分类
                if (isCategoryVisible(layoutList)) {
                    List<CouponCategory> couponCategories = removeInvalidCats(entryGroup.getCategories());
                    mView.updateCategories(couponCategories);
                } else {
                    VelronoLog.d(TAG, "updateEntry: cats is hidden, do not update");
                }
            }
        }

        loadMessageNews();
    }

    /**
     * Null or empty input comes back as the same object; otherwise a new list without null items
     * is returned.
     */
    private List<CouponCategory> removeInvalidCats(List<CouponCategory> categories) {
        List<CouponCategory> cats = categories;
        if (cats != null && cats.size() != 0) {
            ArrayList<CouponCategory> couponCategories = new ArrayList<>();
            for (CouponCategory cat : cats) {
                if (cat != null) {
                    couponCategories.add(cat);
                }
            }
            return couponCategories;
        }
        return cats;
    }

    /**
     * 更新布局显示情况
     */
    private void updateLayout(List<CouponMainLayout> layoutList) {
        if (layoutList != null) {
            for (CouponMainLayout layout : layoutList) {
                // Only the "search" and "cats" layouts have an effect; hide equal to 1 hides the
                // section and any other value shows it.
                if (TextUtils.equals("search", layout.getName())) {
                    boolean isVisible = layout.getHide() != 1;
                    if (mView != null) {
                        mView.setTitleVisible(isVisible);
                    }
                } else if (TextUtils.equals("cats", layout.getName())) {
                    boolean isVisible = layout.getHide() != 1;
                    if (mView != null) {
                        mView.setCategoriesVisible(isVisible);
                    }
                }
            }
        }
    }

    /**
     * The first non-null "cats" layout decides; with no list or no such layout categories count as
     * visible.
     */
    private boolean isCategoryVisible(List<CouponMainLayout> layoutList) {
        if (layoutList != null) {
            for (CouponMainLayout layout : layoutList) {
                if (layout == null) {
                    continue;
                }
                if (TextUtils.equals(layout.getName(), "cats")) {
                    return layout.getHide() != 1;
                }
            }
        }
        return true;
    }

    /**
     * Static, so a pending request does not keep the presenter alive; view and provider are held
     * weakly for the same reason.
     */
    private static class NewsDataProviderCallback implements DataProviderCallback<SuperInfoBean> {

        private EntryCoupleBean mData;
        private WeakReference<CouponMainContract.View> mView;
        private WeakReference<PanoMainDataProvider> mPanoProvider;
        private String mKey;

        public NewsDataProviderCallback(CouponMainContract.View view, PanoMainDataProvider provider, String key, EntryCoupleBean entryBean) {
            this.mData = entryBean;
            this.mKey = key;
            mView = new WeakReference<>(view);
            mPanoProvider = new WeakReference<>(provider);
        }

        @Override
        public void onFeatchDataBegin() {

        }

        @Override
        public void onRemoteDataSuccess(SuperInfoBean data) {
            // Null data is ignored; only remote success updates the title, while cache success and
            // errors do nothing.
            if (data == null) {
                return;
            }
            CouponMainContract.View view = mView.get();
            if (view != null) {
                view.updateTitleNewMessage(data, mData);
            }
        }

        @Override
        public void onCacheDataSuccess(SuperInfoBean data) {

        }

        @Override
        public void onFeatchDataError(int code, String msg) {

        }

        @Override
        public void onFeatchDataFinished() {
            // Removing the key here on every finish lets a later load for the same entry and url
            // register a new task.
            PanoMainDataProvider mPanoProvider = this.mPanoProvider.get();
            if (mPanoProvider != null) {
                mPanoProvider.removeTaskByKey(mKey);
            }
        }
    }
}
