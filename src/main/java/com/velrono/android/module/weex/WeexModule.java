/*
 * Gives Weex pages access to native features. weexCallBack stores a key/value pair.
 * weexInvokeNative lets a processor subclass parse a link into a path and parameters, then
 * branches on that path to handle page closing, app info, cookies, local alarms, calendar
 * reminders, app detection, clipboard, barcode scanning, WeChat or QQ union login, and session
 * sync or logout. Any other path goes to the processor's own open handling. Results go back to
 * JavaScript as JSON strings through the JSCallback, either at once or from asynchronous
 * CalendarManager and login-controller callbacks. The QQ flow chains two listeners that both read
 * mLoginController, so that field must stay set until the nickname request returns.
 */
package com.velrono.android.module.weex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.baichuan.trade.common.utils.AlarmUtils;
import com.velrono.android.application.FLGlobalVariables;
import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.system.DataCenter;
import com.velrono.android.base.general.util.Parameters;
import com.velrono.android.base.general.util.UIUtils;
import com.velrono.android.base.ui.dialog.CommonDialog;
import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.controller.PageLoginController;
import com.velrono.android.basicarc.controller.account.AbstractLoginController;
import com.velrono.android.basicarc.controller.account.LoginParams;
import com.velrono.android.basicarc.controller.account.QQUnionLogin;
import com.velrono.android.basicarc.controller.account.WeixinUnionLogin;
import com.velrono.android.basicarc.model.bean.AccessToken;
import com.velrono.android.basicarc.model.bean.AppInfo;
import com.velrono.android.basicarc.model.bean.UserOAuthData;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.ui.activity.QRCodeCaptureActivity;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.util.DES;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.basicarc.util.UrlUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.velrono.android.basicarc.util.ifanli.IfanliProcessor;
import com.velrono.android.lib.R;
import com.velrono.android.module.asynctask.ITaskListener;
import com.velrono.android.module.asynctask.SyncUserTask;
import com.velrono.android.module.calendar.CalendarBean;
import com.velrono.android.module.calendar.CalendarManager;
import com.velrono.android.module.calendar.DBCalendarReminder;
import com.velrono.android.module.login.activity.LoginActivity;
import com.velrono.android.module.push.PushUtils;
import com.taobao.luaview.annotations.Nullable;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class WeexModule extends WXModule {

    /**
     * Holds the controller from the latest unionauth request, and each new request replaces it.
     * QQTokenByH5Listener reads it after the token arrives to ask for the nickname.
     */
    private AbstractLoginController mLoginController;

    /**
     * These six paths are matched with equals, so they are case-sensitive. The first five literal
     * paths tested below use equalsIgnoreCase instead.
     */
    private static final String APP_DEV_ADDCALENDAR = "/app/dev/addcalendar";
    private static final String APP_DEV_DELCALENDAR = "/app/dev/delcalendar";
    private static final String APP_DEV_QUERYCALENDAR = "/app/dev/querycalendar";
    private static final String APP_DEV_ADDNOTIFICATION = "/app/dev/addnotification";
    private static final String APP_DEV_DELNOTIFICATION = "/app/dev/delnotification";
    private static final String APP_DEV_QUERYNOTIFICATION = "/app/dev/querynotification";
    /**
     * One minute in milliseconds (60,000). It sets the default event length and converts the alarm
     * offset into minutes.
     */
    private static final int MINUTE_UNIT_MS = 1000*60;

    /**
     * Saves the pair through WeexStorageManager on the UI thread and sends nothing back to the
     * page.
     */
    @JSMethod(uiThread = true)
    public void weexCallBack(String key, String value) {
        WeexStorageManager.setWeexStorage(key, value);
    }

    @JSMethod(uiThread = true)
    public void weexInvokeNative(String link, JSCallback callback) {
        // A new processor is created for each call. Its getters run preprocess on the stored link,
        // so setLink has to come before getParameters and getPath.
        WeexBridgeIfanliProcessor processor = new WeexBridgeIfanliProcessor();
        processor.setLink(link);
        // The foreground activity, which may be null. It is given to the processor only when
        // present, but later branches use it directly for dialogs, intents and manager calls.
        Activity currentActivity = AlarmUtils.getCurrentActivity();
        Parameters parameters = processor.getParameters();
        String ifanliPath = processor.getPath();
        if (currentActivity != null){
            processor.setContext(currentActivity);
        }
        // The page closes only when the foreground activity is the Weex container. Otherwise the
        // request is dropped without a reply.
        if ("/app/close/weex".equalsIgnoreCase(ifanliPath)){
            if (currentActivity instanceof VelronoWeexActivity){
                currentActivity.finish();
            }
        }else if ("/app/getappinfo".equalsIgnoreCase(ifanliPath)){
            callback.invoke(AppInfo.getJsonAppInfo());
        }else if ("/app/setcookie".equalsIgnoreCase(ifanliPath)){
            // Values are passed through unchanged. WeexUtils.setCookie returns early when domain
            // is empty.
            WeexUtils.setCookie(parameters.getParameter("cookieName"), parameters.getParameter("value"), parameters.getParameter("domain"));
        }else if ("/app/getcookie".equalsIgnoreCase(ifanliPath)){
            // An empty cookieName returns the whole cookie string for the domain. An unknown name,
            // or a domain with no cookies, returns an empty string.
            String cookie = WeexUtils.getCookieByName(parameters.getParameter("domain"), parameters.getParameter("cookieName"));
            callback.invoke(cookie);
        }else if ("/app/weexlogin".equalsIgnoreCase(ifanliPath)){
            currentActivity.startActivity(new Intent(currentActivity, LoginActivity.class));
        }else if (APP_DEV_ADDNOTIFICATION.equals(ifanliPath)){
            // Without notification permission, a dialog offers to open the app settings. The
            // branch then returns without calling back, so the page gets no reply.
            if (!Utils.areNotificationsEnabled(VelronoApplication.instance)){
                new CommonDialog.Builder(currentActivity).setMainText(R.string.superfan_remind_friendly_tip_content).setPositiveButton(R.string.go_to_open_perm, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Utils.openAppSetting(VelronoApplication.instance);
                    }
                }).build().show();
                return;
            }
            // The full link is handed to PushUtils.setAlarm, which returns the id of the scheduled
            // notification.
            int notificationId = PushUtils.setAlarm(currentActivity, link);
            parameters.getParameter("cb");
            // cd is echoed back to the page in the response after passing through
            // Utils.generateJsParamStr.
            String cd = parameters.getParameter("cd");
            // Any id above zero counts as success. For example, id 7 gives status "1" with nid
            // "7", while 0 or a negative id gives status "0".
            boolean success = notificationId > 0;
            callback.invoke(GsonUtils.toJson(new NativeModuleResponse.AddNotification(success ? "1" : "0", ""+notificationId, Utils.generateJsParamStr(cd))));
        }else if (APP_DEV_DELNOTIFICATION.equals(ifanliPath)){
            String idStr = parameters.getParameter("nids");
            String cd = parameters.getParameter("cd");
            // If nids is empty, no reply is sent. Otherwise delAlarms returns two strings, read
            // here as the mobi and unmobi parts of the response.
            if (!TextUtils.isEmpty(idStr)){
                String[] splits = PushUtils.delAlarms(currentActivity, idStr);
                String mobi = splits[0];
                String unmobi = splits[1];
                callback.invoke(GsonUtils.toJson(new NativeModuleResponse.DelNotification(""+mobi, ""+unmobi, Utils.generateJsParamStr(cd))));
            }
        }else if (APP_DEV_QUERYNOTIFICATION.equals(ifanliPath)){
            String cd = parameters.getParameter("cd");
            // Only the alarm query result and cd are returned.
            String notifications = PushUtils.queryAlarms(currentActivity);
            callback.invoke(GsonUtils.toJson(new NativeModuleResponse.QueryNotification(""+notifications, Utils.generateJsParamStr(cd))));
        }else if ("/app/dev/detectapp".equals(ifanliPath)){
            // Parameters are reparsed from the raw link with UrlUtils. The reply holds the package
            // name, the unwrapped cd, and whether that package is installed.
            Parameters params = UrlUtils.getParamsFromUrl(link);
            String pn = params.getParameter("pn");
            String cd = params.getParameter("cd");
            callback.invoke(GsonUtils.toJson(new NativeModuleResponse.DetectApp(pn, cd, Utils.appInstalledOrNot(currentActivity, pn))));
        }else if ("/app/dev/getclipboardtext".equals(ifanliPath)){
            String clipBoard = UIUtils.getClipBoard(currentActivity);
            // The clipboard text goes through generateJsParamStr before being serialized into the
            // response.
            callback.invoke(GsonUtils.toJson(new NativeModuleResponse.GetClipBoardText(Utils.generateJsParamStr(clipBoard))));
            
        } else if (APP_DEV_ADDCALENDAR.equals(ifanliPath)){
            String key = parameters.getParameter("ID");
            String title = parameters.getParameter("title");
            String description = parameters.getParameter("content");
            String location = parameters.getParameter("location");
            String startDate = parameters.getParameter("startDate");
            String endDate = parameters.getParameter("endDate");
            String alertDate = parameters.getParameter("alarmDate");
            final String scb = parameters.getParameter("scb");
            final String fcb = parameters.getParameter("fcb");
            final String cd = parameters.getParameter("cd");
            // Dates arrive as seconds strings and become a CalendarBean through
            // generateCalendarParam.
            CalendarBean bean = generateCalendarParam(key, title, description, location, startDate, endDate, alertDate);
            // The result arrives asynchronously. Return code 1 sends a reply naming scb; any other
            // code sends one naming fcb with the code as a string. If the matching name is empty,
            // nothing is sent.
            CalendarManager.getInstance().addReminder(currentActivity, bean, new CalendarManager.AddReminderCallback() {
                @Override
                public void onReminderAdded(int returnCode) {
                    if (returnCode == 1){
                        if (!TextUtils.isEmpty(scb)) {
                            NativeModuleResponse.AddCalendar response = new NativeModuleResponse.AddCalendar(scb, Utils.generateJsParamStr(cd), null, null);
                            callback.invoke(GsonUtils.toJson(response));
                        }
                    } else {
                        if (!TextUtils.isEmpty(fcb)) {
                            NativeModuleResponse.AddCalendar response = new NativeModuleResponse.AddCalendar(null, Utils.generateJsParamStr(cd), fcb, returnCode+"");
                            callback.invoke(GsonUtils.toJson(response));
                        }
                    }
                }
            });
        } else if (APP_DEV_DELCALENDAR.equals(ifanliPath)){
            String ids = parameters.getParameter("ids");
            final String cd = parameters.getParameter("cd");
            CalendarManager.getInstance().deleteReminder(currentActivity, ids, new CalendarManager.DeleteReminderCallback() {
                @Override
                public void onReminderDeleted(@Nullable List<List<String>> result) {
                    String mobi = "", unmobi = "";
                    List<String> mobiList = new ArrayList<String>(), unmobiList = new ArrayList<String>();
                    // The result is read as two lists, the first as mobi and the second as unmobi.
                    // With null or fewer than two lists, both stay empty and both strings stay
                    // blank.
                    if (result != null && result.size() > 1) {
                        mobiList = result.get(0);
                        unmobiList = result.get(1);
                        mobi = Utils.nullToBlank(GsonUtils.toJson(mobiList));
                        unmobi = Utils.nullToBlank(GsonUtils.toJson(unmobiList));
                    }
                    // Success needs at least one entry in the first list and none in the second.
                    // For example, [a, b] and [] give "1", while [a] and [c] give "0".
                    boolean success = !mobiList.isEmpty() && unmobiList.isEmpty();
                    String response = GsonUtils.toJson(new NativeModuleResponse.DeleteCalendar(success?"1":"0", mobi, unmobi, Utils.generateJsParamStr(cd)));
                    callback.invoke(response);
                }
            });
        } else if (APP_DEV_QUERYCALENDAR.equals(ifanliPath)){
            String startDate = parameters.getParameter("startDate");
            String endDate = parameters.getParameter("endDate");
            String ids = parameters.getParameter("ids");
            // The bounds default to the widest range, so a missing or unparsable date leaves that
            // side open. Seconds are scaled to milliseconds, e.g. 90 becomes 90000.
            long start = Long.MIN_VALUE, end = Long.MAX_VALUE;
            try {
                start = Long.parseLong(startDate) * 1000l; // js的时间单位是s
            } catch (Exception e) {
            }
            try {
                end = Long.parseLong(endDate) * 1000l;
            } catch (Exception e) {
            }
            CalendarManager.getInstance().queryReminder(currentActivity, start, end, ids, new CalendarManager.QueryCalendarCallback() {
                @Override
                public void onCalendarQueried(@Nullable List<DBCalendarReminder> calendarItemList) {
                    // Only each reminder's key is returned, as a JSON list. A null or empty result
                    // serializes an empty list.
                    List<String> keyList = new ArrayList<String>();
                    if (calendarItemList != null && !calendarItemList.isEmpty()) {
                        for (DBCalendarReminder item : calendarItemList) {
                            keyList.add(item.getKey());
                        }
                    }
                    String keyData = GsonUtils.toJson(keyList);
                    // cd is read from the enclosing parameters when the query callback runs.
                    String cd = parameters.getParameter("cd");
                    String response = GsonUtils.toJson(new NativeModuleResponse.QueryCalendar(keyData, Utils.generateJsParamStr(cd)));
                    callback.invoke(response);
                }
            });
        } else if ("/dev/scanbarcode".equals(ifanliPath)){
            // cb and ud travel as extras to QRCodeCaptureActivity. The scan starts for result with
            // request code 53, so its outcome goes to the current activity, not to this
            // JSCallback.
            String jsCallBackMethod = parameters.getParameter("cb");
            String ud = parameters.getParameter("ud");
        
            Intent intent = new Intent();
            intent.setClass(currentActivity, QRCodeCaptureActivity.class);
            intent.putExtra("param_js", jsCallBackMethod);
            intent.putExtra("param_ud", ud);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            currentActivity.startActivityForResult(intent, 53);
        }else if ("/app/action/unionauth".equals(ifanliPath)){
            // Parameters are reparsed from the raw link, and a missing cd becomes an empty string.
            // target must be present, since equals is called on it.
            Parameters params = UrlUtils.getParamsFromUrl(link);
            String target = params.getParameter("target");
            String cb = params.getParameter("cb");
            String cd = params.getParameter("cd");
            String refreshPageUrl = params.getParameter("currentUrl");
            if (TextUtils.isEmpty(cd)){
                cd = "";
            }
            if (target.equals("wechat")){
                // WeChat login runs only when the WeChat package is installed; otherwise a toast
                // is shown. The callback string is a fixed prefix, then "@", then the URL-encoded
                // cb. currentUrl is passed as the page URL.
                if (Utils.isAppInstalled(currentActivity, "com.tencent.mm")) {
                    String callback2SendVelrono = "fanliappwechatloginnopagetrack@" + URLEncoder.encode(cb);
                    URLEncoder.encode(cd);
                    LoginParams loginParams = new LoginParams();
                    loginParams.setCallback(callback2SendVelrono);
                    loginParams.setUrl(refreshPageUrl);
                    mLoginController = new WeixinUnionLogin(currentActivity, loginParams);
                    mLoginController.login();
                } else {
                    VelronoToast.makeText(currentActivity, R.string.weixin_not_install, Toast.LENGTH_LONG).show();
                }
            }else if (target.equals("qq")){
                // QQ login gets empty LoginParams. The token result goes to QQTokenByH5Listener,
                // which carries cd and the JSCallback on to the nickname step.
                LoginParams loginParams = new LoginParams();
                
                mLoginController = new QQUnionLogin(currentActivity, loginParams);
                mLoginController.login(null, new QQTokenByH5Listener(currentActivity, cd, callback));
            }
        }else if ("/app/action/transession".equals(ifanliPath)){
            // Installs the session carried in the link, or logs out when it carries no verify
            // code.
            doLoginFromH5(link, currentActivity);
        }else if ("/app/logout".equals(ifanliPath)){
            doLogoutFromH5(currentActivity);
        }else if ("/app/login".equals(ifanliPath)){
            // With a valid OAuth session and a non-empty cb, the page gets status 1, the user id,
            // and the wrapped verify code, anchor and cd. Without a valid session, the link opens
            // through openVelronoScheme with request code 37.
            if (Utils.isUserOAuthValid()){
                String cb = parameters.getParameter("cb");
                String anchor = parameters.getParameter("anchor");
                String cd = parameters.getParameter("cd");
                if (Utils.isUserOAuthValid()){
                    if (!TextUtils.isEmpty(cb)){
                        callback.invoke(GsonUtils.toJson(new NativeModuleResponse.Login(""+1, VelronoApplication.userAuthdata.id+"", Utils.generateJsParamStr(VelronoApplication.userAuthdata.verifyCode)+"", Utils.generateJsParamStr(anchor)+"", Utils.generateJsParamStr(cd)+"")));
                    }
                }else{
                    callback.invoke(GsonUtils.toJson(new NativeModuleResponse.Login(""+0, 0+"", Utils.generateJsParamStr("")+"", Utils.generateJsParamStr(anchor)+"", Utils.generateJsParamStr(cd)+"")));
                }
            }else{
                Utils.openVelronoScheme(currentActivity, link, 37, null);
            }
        } else {
            // Any path not matched above is left to the processor's own handling of the link.
            processor.open();
        }
    }

    /**
     * Builds a reminder from strings given in seconds. Start falls back to -1, and end falls back
     * to start plus five minutes. The reminder is set in minutes before start. Example: start 3600
     * and alarm 3000 become 3,600,000 and 3,000,000 ms, so (3,600,000 − 3,000,000) / 60,000 = 10
     * minutes.
     */
    private CalendarBean generateCalendarParam(String key, String title, String description, String location, String startDate, String endDate, String alertDate) {
        CalendarBean bean = new CalendarBean();
        bean.setKey(key);
        bean.setTitle(title);
        bean.setDescription(description);
        bean.setLocation(location);
        long minute = -1l;
        long start = -1l;
        try {
            start = Long.parseLong(startDate) * 1000l; // js的时间单位是s
        } catch (Exception e) {
        }
        bean.setDtstart(start);

        // Default end when endDate is missing or unparsable. For example, a start of 3,600,000 ms
        // gives an end of 3,900,000 ms.
        long end = start + 5 * MINUTE_UNIT_MS;
        try {
            end = Long.parseLong(endDate) * 1000l;
        } catch (Exception e) {
        }
        bean.setDtend(end);

        try {
            long alert = Long.parseLong(alertDate) * 1000l;
            if (start != -1l && alert != -1l) {
                // 提醒时间以分钟为单位，由毫秒差换算
                minute = (start - alert) / MINUTE_UNIT_MS;
            }
            bean.setReminderMinutes(end);
        } catch (Exception e) {
        }
        // minute stays -1 when the alarm date is missing or unparsable, or when start is -1.
        bean.setReminderMinutes(minute);

        return bean;
    }

    /**
     * Gives access to the parsed path and parameters of IfanliProcessor. Each getter calls
     * preprocess first, so the values match the link set beforehand.
     */
    private class WeexBridgeIfanliProcessor extends IfanliProcessor{
        public String getPath(){
            preprocess();
            return mPath;
        }
        
        public Parameters getParameters(){
            preprocess();
            return mParams;
        }
    }
    
    /**
     * First step of QQ login for the page; start and end events are ignored. A token leads on to
     * the nickname request. Error code 1 replies with status "1" and no message; any other code
     * replies with status "2" and the message.
     */
    private class QQTokenByH5Listener implements AbstractController.IAdapter <AccessToken>{
        private String cd;
        private Context context;
        private JSCallback callback;

        public QQTokenByH5Listener(Context context, String cd, JSCallback callback) {
            this.cd = cd;
            this.context = context;
            this.callback = callback;
        }

        @Override
        public void requestStart() {

        }

        @Override
        public void requestEnd() {

        }

        @Override
        public void requestSuccess(AccessToken t) {
            // The nickname request reuses the controller stored on the module. If that field is
            // null, nothing more is sent to the page.
            if (mLoginController != null) {
                mLoginController.getNickName(t, null, new QQNickNameByH5Listener(context, cd, callback));
            }
        }

        @Override
        public void requestError(int errorCode, String errorMsg) {
            if (errorCode == 1){
                callback.invoke(GsonUtils.toJson(new NativeModuleResponse.QQTokenRequestError("1",cd,"")));
            }else{
                callback.invoke(GsonUtils.toJson(new NativeModuleResponse.QQTokenRequestError("2",cd,errorMsg)));
            }
        }

    }
    
    /**
     * Second step of QQ login. On success the token becomes a JS parameter string sent with status
     * "0"; any error sends status "2" with the message.
     */
    private class QQNickNameByH5Listener implements AbstractController.IAdapter <AccessToken>{
        private Context context;
        private String cd; 
        private JSCallback callback;
        
        public QQNickNameByH5Listener(Context context, String cd, JSCallback callback) {
            this.context = context;
            this.cd = cd;
            this.callback = callback;
        }
        
        @Override
        public void requestStart() {

        }

        @Override
        public void requestEnd() {

        }

        @Override
        public void requestSuccess(AccessToken t) {
            String param = Utils.generateTokenJsParamStr(context, t);
            callback.invoke(GsonUtils.toJson(new NativeModuleResponse.QQTokenRequestError("0", cd, Utils.generateJsParamStr(param))));
        }

        @Override
        public void requestError(int errorCode, String errorMsg) {
            callback.invoke(GsonUtils.toJson(new NativeModuleResponse.QQTokenRequestError("2", cd, errorMsg)));
        }
        
    }
    
    /**
     * Reads uid and vc from the link. An empty vc logs out. Otherwise both values are DES-decoded
     * and installed as the global auth data and on the API client, and SyncUserTask runs. When it
     * finishes, login success is recorded and, if a login procedure is active, LoginActivity is
     * brought forward.
     */
    private void doLoginFromH5(String link, final Context context) {
        Parameters params = UrlUtils.getParamsFromUrl(link);
        String uid = params.getParameter("uid");
        String vc = params.getParameter("vc");

        if (TextUtils.isEmpty(vc)) {
            doLogoutFromH5(context);
        } else {

            final UserOAuthData userOAD = new UserOAuthData();
            try {
                // If uid fails to decode or parse, the id assignment is skipped but the verify
                // code is still applied below.
                userOAD.id = Long.parseLong(DES.decodeValue("YOUR_DES_KEY", uid));
            } catch (Exception e) {
                
            }
            userOAD.verifyCode = DES.decodeValue("YOUR_DES_KEY", vc);

            // The new credentials go onto the application and the API client before the sync task
            // starts.
            VelronoApplication.userAuthdata = userOAD;
            VelronoApi.getInstance(context).setAuthData(userOAD);
            new SyncUserTask(context, userOAD, new ITaskListener() {

                @Override
                public void onSuccess(Object data) {

                }

                @Override
                public void onFinish() {

                    PageLoginController.onLoginSuccess(context, userOAD);

                    // When isInLoginProcedure is above zero, CLEAR_TOP with SINGLE_TOP brings an
                    // existing LoginActivity forward with login_success set to true.
                    if (FLGlobalVariables.isInLoginProcedure > 0) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("login_success", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        context.startActivity(intent);
                    }
                }

                @Override
                public void onException(int statusCode, String msg) {

                }
            }).execute2();
        }

        // 根据当前Activity判断是否是从首页登录, 这里的父类是BaseSherlockActivity
        if (BaseSherlockActivity.class.isAssignableFrom(context.getClass())) {
            // Runs after both login and logout. It saves whether the activity's start class
            // matches the main tab activity's class name.
            String cls = ((BaseSherlockActivity) context).getStartClass();
            boolean isMain = cls != null
                    && VelronoApplication.mIGetActivityClass.getMainTabActivity().getName().equals(cls);
            DataCenter.getInstance().save("start_from_main", isMain);
        }
    }
    
    private void doLogoutFromH5(Context context){
        // Logout is handed entirely to PageLoginController.
        PageLoginController.onLogout(context);
    }

}
