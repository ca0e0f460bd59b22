package com.velrono.android.module.warden.manager;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.system.AppStateChangeCallback;
import com.velrono.android.base.general.system.AppStatus;
import com.velrono.android.base.general.util.BackgroundWorker;
import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.base.general.util.UIUtils;
import com.velrono.android.base.model.storage.preference.VelronoPreference;
import com.velrono.android.basicarc.manager.FileCache;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.ClipHistoryBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.network.business.VelronoBusiness;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.coupon.search.result.CouponSearchResultActivity;
import com.velrono.android.module.warden.interfaces.ShowQuickSearchViewBehavior;
import com.velrono.android.module.warden.interfaces.ShowQuickSearchWindowBehavior;
import com.velrono.android.module.warden.model.ParseClipboardListener;
import com.velrono.android.module.warden.model.ParseClipboardTask;
import com.velrono.android.module.warden.model.bean.ClipboardFilterBean;
import com.velrono.android.module.warden.model.bean.ClipboardResultBean;
import com.velrono.android.module.warden.ui.QuickSearchPopupWindow;

import java.util.HashMap;
import java.util.Map;

public class QuickSearchManager implements ParseClipboardListener {

    public static final String KEY_NEED_DO_ACTION = "need_do_action";

    /**
     * These TYPE values are the ones passed to ShowCallback.onShow and onDismiss.
     */
    public static final int TYPE_ACTIVTY = 0;
    public static final int TYPE_POPUP = 1; // 浮层
    public static final int TYPE_VIEW = 2; // 浮在View上面

    private Context mContext;
    private boolean mCheckManual = false;
    private ClipboardFilterBean mClipboardFilterBean;

    public static final String TAG = "clipboard";

    private static class InstanceHolder {
        private static final QuickSearchManager instance = new QuickSearchManager();
    }

    private QuickSearchManager() {

    }

    private String mClipContent;
    private ClipboardManager mClipboardManager;
    private ClipboardManager.OnPrimaryClipChangedListener mClipboardListener;
    private boolean mIsListenerAdded;
    // 是否快搜
    private boolean mSwitch;

    private ParseClipboardTask mTask;

    private ClipboardResultBean mDelayedData;

    /**
     * Order matters. The stored content is compared with the clipboard before the preference is
     * removed, and checkClipboard runs last so that it reads the already cleared mClipContent.
     */
    private void dealClipBoard() {
        VelronoPreference.remove(VelronoApplication.instance, "jump_taobao_app");
        mDelayedData = null;

        String lastInjectContent = VelronoPreference.getString(
                VelronoApplication.instance, "inject_taobao_content", "");
        if (!TextUtils.isEmpty(lastInjectContent)) {
            String currentCbContent = getClipboardContent();
            if (Utils.isStringEqual(lastInjectContent, currentCbContent)) {
                removeClipboardContent();
            }
        }
        VelronoPreference.remove(VelronoApplication.instance, "inject_taobao_content");

        checkClipboard();
    }

    private String getContentByClipData(ClipboardResultBean data) {
        if (data != null && data.getAction() != null) {
            VelronoUrl velronoUrl = new VelronoUrl(data.getAction().getLink());
            return velronoUrl.getQueryParameter("content");
        }
        return null;
    }

    public static QuickSearchManager getInstance() {
        return InstanceHolder.instance;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    private AppStateChangeCallback mAppStateCallback = new AppStateChangeCallback() {

        @Override
        public void backToForeground(boolean freeOpenAd) {
            // Unlike init, this path does not check isEnabled().
            if (!mCheckManual) {
                dealClipBoard();
            }
        }

        @Override
        public void backToBackground() {

        }

        @Override
        public void onAppQuit() {

        }

        @Override
        public void onAppUICreated(Activity activity, Bundle savedInstanceState) {

        }

        // This is where delayed results are carried out. If mDelayedData is null (for example,
        // after the process restarted), the result saved in FileCache under KEY_NEED_DO_ACTION is
        // used instead.
        @Override
        public void lastActivityHide(Activity activity) {
            mCheckManual = false;

            long startTime = System.currentTimeMillis();
            boolean isJumpTb = VelronoPreference.getBoolean(VelronoApplication.instance, "jump_taobao_app", false);
            if (mDelayedData == null) {
                Object bean = FileCache.get(VelronoApplication.instance).getAsObject(KEY_NEED_DO_ACTION);
                if (bean instanceof ClipboardResultBean) {
                    mDelayedData = (ClipboardResultBean) bean;
                }
            }

            // When jump_taobao_app is set, nothing runs and the FileCache entry is kept, so it is
            // tried again on a later hide. The cache entry is removed only after the action has
            // run.
            if (null != mDelayedData && !isJumpTb) {
                if (mDelayedData.getClean() == 1) {
                    getInstance().removeClipboardContent();
                }

                SuperfanActionBean action = mDelayedData.getAction();
                if (action != null) {
                    Utils.doAction(activity, action, "");
                    getInstance().recordClipHistory(mDelayedData);

                }
                // The link's content parameter is saved here. On the next return to the
                // foreground, dealClipBoard clears the clipboard if it still holds that same text.
                VelronoPreference.saveString(VelronoApplication.instance, "inject_taobao_content", getContentByClipData(mDelayedData));
                FileCache.get(VelronoApplication.instance).remove(KEY_NEED_DO_ACTION);

            }
            mDelayedData = null;
            long endTime = System.currentTimeMillis();
            VelronoLog.e("dev_user", "花费时间：" + (endTime - startTime));
        }

        @Override
        public void backByHomeKey(boolean freeOpenAd) {

        }
    };

    public void init(Context context) {
        if (context == null) {
            return;
        }
        // Makes backToForeground skip dealClipBoard, since init runs it itself below.
        // lastActivityHide sets this back to false.
        mCheckManual = true;
        AppStatus.defaultStatusObj().registerAppStateChangeCallback(mAppStateCallback);

        setContext(context.getApplicationContext());
        mSwitch = VelronoPreference.getBoolean(mContext, "clipboard_switch",
                true, "tao_token_preference");
        addClipboardChangeListener();
        mClipContent = getClipboardContent();
        updateClipHistory();
        if (isEnabled()) { // 由配置开关控制快搜
            dealClipBoard();
        }
    }

    /**
     * Quick search runs at startup only when the remote config value is exactly 1.
     */
    private boolean isEnabled() { // 由配置开关控制快搜
        return VelronoApplication.configResource.getSwitchs().getOpenJsCbp() == 1;
    }

    public void addClipboardChangeListener() {
        // Guards against registering the same listener twice with the clipboard service.
        if (mIsListenerAdded) {
            return;
        }
        if (mClipboardManager == null) {
            mClipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        if (null == mClipboardManager) {
            return;
        }
        if (mClipboardListener == null) {
            mClipboardListener = new ClipboardManager.OnPrimaryClipChangedListener() {
                @Override
                public void onPrimaryClipChanged() {
                    handleClipboardChanged(getClipboardContent());
                }
            };
        }
        mClipboardManager.addPrimaryClipChangedListener(mClipboardListener);
        mIsListenerAdded = true;
    }

    public void removeClipboardChangeListener() {
        if (mClipboardManager == null) {
            mClipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        if (null == mClipboardManager) {
            return;
        }
        if (mClipboardListener != null) {
            mClipboardManager.removePrimaryClipChangedListener(mClipboardListener);
            // The listener is nulled so that the next addClipboardChangeListener builds a new one.
            mClipboardListener = null;
            mIsListenerAdded = false;
        }
    }

    private void handleClipboardChanged(String clipboardContent) {
        // Stores trimmed text. Null or whitespace-only content becomes "".
        if (isStringTrimEmpty(clipboardContent)) {
            mClipContent = "";
        } else {
            mClipContent = clipboardContent.trim();
        }
    }

    private boolean isStringTrimEmpty(String str) {
        return str == null || TextUtils.isEmpty(str.trim());
    }

    public void requestClipKeyword(String clipContent) {
        // Nothing is requested when the filter matches or the text is longer than 2000 chars.
        // clipContent must not be null, because length() is called on it.
        if (mClipboardFilterBean != null && mClipboardFilterBean.isMatched(clipContent) || clipContent.length() > 2000) {
            return;
        } else {
            if (mTask != null && mTask.getStatus() == AsyncTask.Status.RUNNING) {
                // The same text is already being parsed, so the running task is kept.
                if (clipContent.equals(mTask.getClipContent())) {
                    return;
                } else {
                    // The listener is detached before cancelling, so a late result from the old
                    // task is never delivered here.
                    mTask.setListener(null);
                    mTask.cancel(true);
                }
            }
            mTask = new ParseClipboardTask(mContext);
            mTask.setClipContent(clipContent);
            mTask.setListener(this);
            mTask.execute2();

        }
    }

    @Override
    public void handleClipResultBean(ClipboardResultBean data) {
        // If actionDelay is 1, the result is kept in memory and in FileCache until
        // lastActivityHide. Any other value acts at once.
        if (data.getActionDelay() != 1) { //立即执行
            handleClipResultImmediately(data);
        } else { // 延迟执行
            mDelayedData = data;
            FileCache.get(VelronoApplication.instance).put(KEY_NEED_DO_ACTION, mDelayedData);
        }
    }

    private void handleClipResultImmediately(ClipboardResultBean data) {
        if (data.getClean() == 1) {
            getInstance().removeClipboardContent();
        }

        // The broadcast action is the package-name prefix joined to "app_pop_share_code".
        // Receivers must register for exactly this string.
        Intent intent = new Intent(VelronoConfig.VELRONO_PACKAGE_NAME + "app_pop_share_code");
        intent.putExtra("share_code", data);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    public void setClipboardFilterBean(ClipboardFilterBean bean) {
        mClipboardFilterBean = bean;
    }

    private boolean isContentExsitWithValidity(String content) {
        long currentTimestampSeconds = VelronoUtils.getCurrentTimeSeconds();
        return VelronoBusiness.getInstance(mContext).
                isContentExsitWithValidity(content, currentTimestampSeconds);
    }

    /**
     * 获取剪切板的内容
     */
    public String getClipboardContent() {
        // Never returns null. A missing manager, an empty clip or a failed coerceToText all give
        // "". mContext must already be set, through init or setContext.
        String result = "";

        if (mClipboardManager == null) {
            mClipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        if (null == mClipboardManager) {
            return result;
        }
        if (!mClipboardManager.hasPrimaryClip()) {
            return result;
        }
        ClipData data = mClipboardManager.getPrimaryClip();
        if (data == null || null == data.getItemAt(0)) {
            return result;
        }
        try {
            // Only item 0 of the clip is read.
            result = data.getItemAt(0).coerceToText(mContext).toString();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 清除剪切板内容
     */
    private void removeClipboardContent() {
        // Does nothing until the manager has been obtained by an earlier call. Setting an empty
        // plain-text clip also fires the change listener, which sets mClipContent to "" again.
        if (null != mClipboardManager) {
            mClipContent = "";
            UIUtils.setClipboardSet(true);
            ClipData data = ClipData.newPlainText(null, "");
            mClipboardManager.setPrimaryClip(data);
        }
    }

    public void setSwitch(boolean on) {
        // The switch is written to the tao_token_preference file, the same one init reads it from,
        // so the choice persists.
        VelronoPreference.saveBoolean(mContext, "clipboard_switch", on, "tao_token_preference");
        mSwitch = on;
        HashMap<String, String> map = new HashMap<>();
        if (on) {
            map.put("type", "open");
        } else {
            map.put("type", "close");
        }
        UserActLogCenter.onEvent(VelronoApplication.instance, "quicksearch", map);
    }

    public boolean getSwitch() {
        return mSwitch;
    }

    public void recordClipHistory(ClipboardResultBean data) {
        // History is kept only for results that carry an action or a non-blank keyword.
        if (data != null && (data.getAction() != null || !isStringTrimEmpty(data.getKeyword()))) {
            recordClipHistory(data.getContent(), data.getRecordTtl());
        }
    }

    private void checkClipboard() {
        // An empty clipboard is swapped for this fixed non-empty string, so the history lookup and
        // the parse request still run and never see an empty value.
        String currentClipboardContent = TextUtils.isEmpty(mClipContent) ? "FAD842B9-3882-4C12-B7C3-942C666DB9D8" : mClipContent;
        // Content already in the clip history and not yet expired is not sent for parsing again.
        if (!isContentExsitWithValidity(currentClipboardContent)) {
            requestClipKeyword(currentClipboardContent);
        }
    }

    private void updateClipHistory() {
        // Expired history rows are deleted off the main thread, before dealClipBoard checks the
        // history.
        BackgroundWorker.runBackground(new Runnable() {
            @Override
            public void run() {
                long currentTimestampSeconds = VelronoUtils.getCurrentTimeSeconds();
                VelronoBusiness.getInstance(mContext).
                        deleteClipHistoryInvalid(currentTimestampSeconds);
            }
        });

    }

    private void recordClipHistory(final String content, final long ttl) {
        // A ttl of zero or less records nothing. Expiry is the current time in seconds plus ttl:
        // now 1000 with ttl 3600 gives 4600.
        if (ttl > 0) {
            BackgroundWorker.runBackground(new Runnable() {
                @Override
                public void run() {
                    ClipHistoryBean bean = new ClipHistoryBean();
                    bean.setContent(content);
                    bean.setExpiredTime(VelronoUtils.getCurrentTimeSeconds() + ttl);
                    VelronoBusiness.getInstance(mContext).addClipHistory(bean);
                }
            });

        }
    }

    /**
     * Holds at most one window per Activity. The entry is removed on dismiss or in dismissLayer,
     * so the map also decides isShowing.
     */
    private final Map<Activity, PopupWindow> mPopupWindowMap = new HashMap<>();

    private QuickSearchPopupWindow createQuickSearchPopupWindow(@NonNull final Context context, final String keyword) {
        final QuickSearchPopupWindow window = new QuickSearchPopupWindow(context);
        window.setContent(keyword);

        window.setOnCloseButtonClickListener(new View.OnClickListener() { // 关闭

            @Override
            public void onClick(View v) {
                window.dismiss();
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "popup_close");
                UserActLogCenter.onEvent(VelronoApplication.instance, "quicksearch", map);
            }
        });

        // 立即搜索
        window.setOnSearchButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = CouponSearchResultActivity.makeIntent(context, null, null, keyword, null);
                // CLEAR_TOP reuses an existing result page in the task rather than stacking
                // another one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                window.dismiss();
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "searchnow");
                UserActLogCenter.onEvent(VelronoApplication.instance, "quicksearch", map);
            }
        });

        return window;
    }


    public boolean isShowing(Activity context) {
        // Checks only whether a map entry exists, not PopupWindow.isShowing().
        return context != null && mPopupWindowMap.containsKey(context);
    }


    public void dismissLayer(Activity context) {
        if (context == null) {
            return;
        }
        PopupWindow popupWindow = mPopupWindowMap.get(context);
        if (popupWindow != null && popupWindow.isShowing()) {
            VelronoLog.d(QuickSearchManager.TAG, "dismissLayer: activity = " + context.getClass().getSimpleName());
            popupWindow.dismiss();
        }
        // Removed even when the window was not showing, so a stale entry cannot block a later
        // window.
        mPopupWindowMap.remove(context);
    }

    public void show(Activity activity, ClipboardResultBean clipbean, ShowCallback callback) {
        if (activity == null || clipbean == null) {
            return;
        }
        // Order of precedence: an action runs first, then a popup window, then an in-page view.
        // Activities that implement neither interface get onNotShow.
        SuperfanActionBean action = clipbean.getAction();
        if (action != null) { // 直接执行action

            VelronoLog.d(QuickSearchManager.TAG, "show: run action");

            Utils.doAction(activity, action, "");

            if (callback != null) {
                callback.onShow(QuickSearchManager.TYPE_ACTIVTY);
            }

            // 把clipboardvaluebean插入到历史记录表里
            getInstance().recordClipHistory(clipbean);

        } else if (activity instanceof ShowQuickSearchWindowBehavior) { // 弹窗

            VelronoLog.d(QuickSearchManager.TAG, "show: show pop up window, activity = " + activity.getClass().getSimpleName());


            showQuickSearchPopupWindow((ShowQuickSearchWindowBehavior) activity, activity, clipbean, callback);

        } else if (activity instanceof ShowQuickSearchViewBehavior) { // 页面内搜索

            VelronoLog.d(QuickSearchManager.TAG, "show: show quick search view, activity = " + activity.getClass().getSimpleName());

            showQuickSearchView((ShowQuickSearchViewBehavior) activity, clipbean, callback);
        } else { // 不规划到搜索层的页面

            VelronoLog.d(QuickSearchManager.TAG, "show: activity = " + activity.getClass().getSimpleName() + " does not show layer");

            if (callback != null) {
                callback.onNotShow();
            }
            // Not-shown is logged only when there was a keyword to show.
            if (!TextUtils.isEmpty(clipbean.getKeyword())) {
                recordClipboardNotShow();
            }
        }
    }

    private void showQuickSearchPopupWindow(@NonNull final ShowQuickSearchWindowBehavior behavior,
                                            final Activity activity,
                                            @NonNull ClipboardResultBean clipbean,
                                            @Nullable final ShowCallback callback) {
        String keyword = clipbean.getKeyword();
        boolean showResult = false;
        // Needs both the user switch and a non-empty keyword. Otherwise this falls through to the
        // not-shown branch.
        if (getInstance().getSwitch() && !TextUtils.isEmpty(keyword)) {
            final PopupWindow window = createQuickSearchPopupWindow(activity, keyword);
            showResult = behavior.showQuickSearchWindow(window);
            // History, map entry and dismiss listener are set up only when the activity actually
            // showed the window.
            if (showResult) {
                getInstance().recordClipHistory(clipbean);
                mPopupWindowMap.put(activity, window);
                if (callback != null) {
                    callback.onShow(QuickSearchManager.TYPE_POPUP);
                }
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        VelronoLog.d(QuickSearchManager.TAG, "onDismiss: dismiss quick search window");
                        // Keeps mPopupWindowMap in step when the window is dismissed by any path.
                        mPopupWindowMap.remove(activity);
                        if (callback != null) {
                            callback.onDismiss(QuickSearchManager.TYPE_POPUP);
                        }
                    }
                });
            }
        }
        if (showResult) {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "popup");
            UserActLogCenter.onEvent(VelronoApplication.instance, "quicksearch", map);
        } else {
            if (callback != null) {
                callback.onNotShow();
            }
            if (!TextUtils.isEmpty(keyword)) {
                recordClipboardNotShow();
            }
        }
    }

    private void showQuickSearchView(@NonNull ShowQuickSearchViewBehavior behavior,
                                     @NonNull ClipboardResultBean clipbean,
                                     @Nullable ShowCallback callback) {
        String keyword = clipbean.getKeyword();
        boolean show = behavior.showQuickSearchView(keyword);
        if (show) {
            if (callback != null) {
                callback.onShow(QuickSearchManager.TYPE_VIEW);
            }
            getInstance().recordClipHistory(clipbean);
        } else {
            if (callback != null) {
                callback.onNotShow();
            }
            if (!TextUtils.isEmpty(keyword)) {
                recordClipboardNotShow();
            }
        }
    }

    private void recordClipboardNotShow() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "clipboard_notshow");
        UserActLogCenter.onEvent(VelronoApplication.instance, "quicksearch", map);
    }

    public interface ShowCallback {

        void onShow(int type);

        void onDismiss(int type);

        void onNotShow();
    }
}
