/*
 * Declares the local storage contract used by this package: item-matching rule sets, area nodes,
 * splash entries, several kinds of search and shop history, help and hot-word data, promotion
 * flags, action logs, order alarms, clipboard history, pulled notifications, and key-value items
 * for the JS bridge and the nine-dot-nine data. Only method signatures are declared here, so the
 * storage format and threading are left to implementations.
 */
package com.velrono.android.basicarc.model.provider;

import com.velrono.android.basicarc.model.bean.ActionLog;
import com.velrono.android.basicarc.model.bean.AlarmInfo;
import com.velrono.android.basicarc.model.bean.ClipHistoryBean;
import com.velrono.android.basicarc.model.bean.HelpBean;
import com.velrono.android.basicarc.model.bean.HotWordBean;
import com.velrono.android.basicarc.model.bean.PullNotify;
import com.velrono.android.basicarc.model.bean.SearchResultBean;
import com.velrono.android.basicarc.model.bean.SplashBean;
import com.velrono.android.basicarc.ui.activity.FilterActivity;
import com.velrono.android.module.jsbridge.storage.JSStorageItem;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public interface IVelronoLocalEngine {
    /**
     * Takes item ids as one string plus a user id, and returns lists of strings grouped under
     * string keys.
     */
    Map<String, List<String>> preferRegexs(String item_ids, int uid);

    void updateTaobaoItemRegex(JSONObject json);

    /**
     * Same operation as the JSONObject overload above, but the rules arrive as raw JSON text for
     * the implementation to parse.
     */
    void updateTaobaoItemRegex2(String json);

    void updateGenDanRegex(JSONObject string);

    List<FilterActivity.Node> getTaobaoArea(List<String> ids);

    void saveTaobaoArea(List<FilterActivity.Node> nodes);

    List<SplashBean> getSplahList();

    void addNewSearchWordToDb(String keyword, String jsonString);

    void addSfSearchWordToDb(String keyword);

    void createTable(String name);

    List<SearchResultBean> getSearchHistory();

    List<SearchResultBean> getSfSearchHistory();

    void deleteSearchHistory();

    void deleteSearchShopHistory();

    void clearSfSearchWords();

    void saveHelpData(List<HelpBean> data);

    int getHotwordVersion();

    void saveHotWords(List<HotWordBean> hotWords);

    void savePromotionData(int promotionId);

    List<String> getNineSearchHistory();

    boolean hasPromotionShown(int id);

    boolean addNineSearchHistory(String key);

    boolean clearNineHistory();

    boolean deleteSplashData(String fileNmae);

    boolean hasSplashData(String fileName);

    boolean clearSplashDb();

    void addSplashData(SplashBean item);

    boolean addShopHistory(String name);

    /**
     * Declares the concrete LinkedList type rather than List, so callers may rely on deque
     * operations on the result.
     */
    LinkedList<String> getShopHistory();

    void insertCommonQuestionToDb(List<BasicNameValuePair> history, int pid);

    List<BasicNameValuePair> getHelpDataFromDb(int pid);

    boolean addActionLog(ActionLog actionLog);

    List<ActionLog> getActionLogs(int actionLogMaxSize);

    /**
     * Overloaded with the int version below, and Java picks by argument type: a long selects this
     * one and an int selects the other, so a caller must pass the intended type explicitly.
     */
    boolean deleteActionLog(long index);

    boolean deleteActionLog(int actionLogMaxSize);

    AlarmInfo queryAlarm(String orderid);

    List<AlarmInfo> queryAlarms();

    boolean addAlarm(AlarmInfo orderInfo);

    boolean deleteAlarm(String orderid);

    /**
     * Looks up an alarm by order id and platform id together, while queryAlarm above takes only an
     * order id.
     */
    AlarmInfo querySuperfanPidAlarm(String orderid, String platformId);

    boolean addSuperfanAlarm(AlarmInfo orderInfo);

    boolean deleteSuperfanAlarm(String orderid, String platformId);

    /**
     * Returns a list for a single order id, unlike querySuperfanPidAlarm, which also takes a
     * platform id and returns one alarm.
     */
    List<AlarmInfo> querySuperfanAlarm(String orderid);

    boolean addClipHistory(ClipHistoryBean bean);

    boolean clearClipHistory();

    /**
     * Takes a validity span alongside the clip text, so whether content counts as present depends
     * on that span as well.
     */
    boolean isContentExsitWithValidity(String clip, long validity);

    boolean deleteClipHistoryInvalid(long time);

    void addPullNotify(PullNotify[] pushUser);

    boolean clearPullNotify();

    LinkedList<PullNotify> getPullNotify();

    JSStorageItem getJSStorageItem(String key);

    /**
     * Stores a value under a key together with a validity span; getJSStorageItem returns the
     * stored item as a JSStorageItem rather than a bare string.
     */
    void putJSStorageItem(String key, String value, long validity);

    boolean deleteJSStorageItem(String key);

    String getNineDotNineDataInternal(String key);

    boolean deleteNineDotNineDataInternal(String key);

    void saveNineDotNineDataInternal(String key, String value);
}
