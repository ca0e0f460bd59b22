/*
 * Drives a tab bar's badge updates and keeps the user's tab selected when the tab list is
 * replaced. A tab whose news entry has no info URL gets a badge built locally from its type and
 * text, shown only when it differs from a value cached in shared preferences. Otherwise a remote
 * info request is started through PanoMainDataProvider; its callback stores the visit time and
 * pushes the result to the view. destroy releases the provider.
 */
package com.velrono.android.basicarc.present;

import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.CommonTabBean;
import com.velrono.android.basicarc.model.bean.SuperInfoBean;
import com.velrono.android.basicarc.network.requestParam.GetNewsInfoParams;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.main.model.PanoMainDataProvider;
import com.velrono.android.module.model.DataProviderCallback;

import java.util.List;

public class CommonTabPresenter implements CommonTabContract.Presenter {

    /**
     * Base keys combined with a tab through Utils.obtainKey. The visit-time key is written after a
     * successful info fetch; the click-time key is only read in this class.
     */
    public static final String KEY_ENTRY_CLICK_TAB_LAST_TIME = "key_entry_tab_click_last_time";
    public static final String KEY_ENTRY_VISIT_INFO_URL_LAST_TIME = "key_entry_visit_info_url_last_time";

    /**
     * Base key for the cached badge text compared in loadNewTabData.
     */
    public static final String TAB_MESSAGE_INFO_TEXT_KEY = "tabbar_message";

    /**
     * Prefix passed to Utils.transferString with the info text; the result is compared to the
     * cached badge text.
     */
    public static final String EMPTY_KEY_PREFIX = "tabbar_emtry_key_";

    /**
     * Created with the presenter and released in destroy.
     */
    private final PanoMainDataProvider mDateProvider;
    private final CommonTabContract.View mView;

    public CommonTabPresenter(CommonTabContract.View view) {
        this.mView = view;
        mDateProvider = new PanoMainDataProvider();
    }

    /**
     * 异步加载页面圆点数据
     *
     * @param itemData
     */
    @Override
    public void loadNewTabData(CommonTabBean itemData) {
        if (itemData == null || itemData.getNews() == null) {
            return;
        }
        String infoUrl = itemData.getNews().getInfo_url();
        // No URL, so no request is made; the badge comes only from the entry's own fields.
        if (TextUtils.isEmpty(infoUrl)) {
            SuperInfoBean infoBean = new SuperInfoBean();
            infoBean.info_type = itemData.getNews().getInfo_type();
            infoBean.info_text = itemData.getNews().getInfo_text();

            if (mView != null) {
                String spCache = Utils.spCheck(Utils.obtainKey(TAB_MESSAGE_INFO_TEXT_KEY, itemData), VelronoApplication.instance);
                String savedEmpty = Utils.transferString(itemData.getNews().getInfo_text(), EMPTY_KEY_PREFIX);
                // The view is not updated when transferString gives null or its result equals the
                // cached value.
                if (savedEmpty != null && !savedEmpty.equals(spCache)) {
                    mView.updateNewView(itemData, infoBean);
                }
            }

            return;
        }


        GetNewsInfoParams params = new GetNewsInfoParams(VelronoApplication.instance);
        params.setUrl(infoUrl);
        // A type of "1" sends the time of the last successful info fetch for this tab. Any other
        // value, including null, sends the tab's stored click time. Either falls back to "0" when
        // nothing is stored.
        if ("1".equals(itemData.getNews().getLast_visit_time_type())) {
            params.setLast_visit_api_time(Utils.spCheck(Utils.obtainKey(KEY_ENTRY_VISIT_INFO_URL_LAST_TIME, itemData), VelronoApplication.instance, "0"));
        } else {
            params.setLast_visit_api_time(Utils.spCheck(Utils.obtainKey(KEY_ENTRY_CLICK_TAB_LAST_TIME, itemData), VelronoApplication.instance, "0"));
        }
        params.setApi(infoUrl);

        // Per-request task key, e.g. id 7 with URL "u" gives "7_u". The callback uses the same key
        // to remove the task when it finishes.
        String key = itemData.getId() + "_" + infoUrl;
        mDateProvider.loadNewsData(key, params, new TabNewDataProviderCallback(key, itemData));
    }

    public void checkRedPoint(CommonTabBean data) {
        // Null data also takes this empty branch, so nothing is loaded.
        if (data == null || data.isActTab() || data.isActTabWithTitle()) {
            //划算购tab不检查本地小红点
        } else {
            //非划算购tab需要检查本地小红点
            loadNewTabData(data);
        }
    }

    /**
     * 比较新的Bar数据和旧的Bar数据是否一样，如果一样，那么不更新Bar；如果不一样，更新Bar并根据之前选中的tab重新选中index
     *
     * @param newData
     * @param oldData
     * @param currentIndex
     */
    @Override
    public void getTabDataAndSeletedIndex(List<CommonTabBean> newData, List<CommonTabBean> oldData, int currentIndex) {

        if (mView != null) {
            // 比较是否tab是否相同，如果一样，则不用更新
            if (!Utils.isListEqualWithOrder(newData, oldData)) {
                mView.updateAllViews(newData);

                //取出之前选中的tab
                int oldCount = oldData != null ? oldData.size() : 0;
                CommonTabBean oldSelectedItem = null;
                // An empty old list or an out-of-range currentIndex leaves no previous selection
                // to restore.
                if (oldCount > 0 && currentIndex >= 0 && currentIndex < oldCount) {
                    oldSelectedItem = oldData.get(currentIndex);
                }

                //在新数据中查找之前选中的tab，同时记录新数据中默认选中的位置
                int newCount = newData != null ? newData.size() : 0;
                int index = -1;
                int newSelectIndex = 0;
                // A match needs both the same id and an equal action, and it stops the scan.
                // Without a match, newSelectIndex ends at the last item flagged selected, or 0 if
                // none is. Example: items 1 and 3 flagged and no match gives 3.
                for (int i = 0; i < newCount; i++) {
                    CommonTabBean item = newData.get(i);
                    if (item != null) {
                        if (oldSelectedItem != null && oldSelectedItem.getId() == item.getId() &&
                                Utils.compareEquals(oldSelectedItem.getAction(), item.getAction())) {
                            //如果没有改变
                            index = i;
                            break;
                        } else if (item.isSelected()) {
                            newSelectIndex = i;
                        }
                    }
                }

                if (index != -1) {
                    //之前选中的tab仍然存在，继续选中它
                    mView.setSelectIndex(index, true);
                } else {
                    //之前选中的tab不存在，选中新数据中的默认tab
                    mView.setSelectIndex(newSelectIndex, false);
                }
            }
        }
    }

    @Override
    public void destroy() {
        mDateProvider.destroy();
    }

    /**
     * One instance per request, holding the tab and task key needed when the result arrives.
     */
    private class TabNewDataProviderCallback implements DataProviderCallback<SuperInfoBean> {

        private CommonTabBean mTabBean;
        private String mKey;

        TabNewDataProviderCallback(String key, CommonTabBean tabBean) {
            this.mTabBean = tabBean;
            this.mKey = key;
        }

        @Override
        public void onFeatchDataBegin() {

        }

        @Override
        public void onRemoteDataSuccess(SuperInfoBean data) {
            //保存info接口的访问时间
            String lastTime = Utils.getUnixTimestamp();
            // The stored timestamp becomes last_visit_api_time on this tab's next request when its
            // type is "1".
            Utils.spSave(Utils.obtainKey(KEY_ENTRY_VISIT_INFO_URL_LAST_TIME, mTabBean), lastTime, VelronoApplication.instance);
            if (mView != null) {
                mView.updateNewView(mTabBean, data);
            }
        }

        /**
         * Cached results and errors are ignored, so the badge changes only on a remote success.
         */
        @Override
        public void onCacheDataSuccess(SuperInfoBean data) {

        }

        @Override
        public void onFeatchDataError(int id, String errorMsg) {

        }

        @Override
        public void onFeatchDataFinished() {
            // Removes the finished task from the provider by its key.
            mDateProvider.removeTaskByKey(mKey);
        }
    }
}
