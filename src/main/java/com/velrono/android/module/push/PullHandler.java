/*
 * Turns pull-notification data into in-app popups, scheduled alarms or notifications. Entries
 * arrive as a JSON-array string or as parsed PullNotify objects, and the array is stored through
 * VelronoPerference. Each entry is then handled at once or, when it has a sid, after a
 * GetShortlinkTask fetches its short-link action; that task calls the same per-entry handler on
 * success and on failure. The per-entry handler sends a local broadcast for pushType 1 while the
 * app is in the foreground, schedules an alarm when the entry's time lies in the future, and
 * otherwise shows a notification straight away. Alarm request codes scheduled in this process are
 * kept in a static set so that stopAlarmShowService can cancel them together.
 */
package com.velrono.android.module.push;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.velrono.android.application.BackgroundService;
import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.PullNotify;
import com.velrono.android.basicarc.model.bean.ShortlinkBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.network.requestParam.ShortlinkParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.NotifyUtil;
import com.velrono.android.module.asynctask.AccessLogTask;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

public class PullHandler
{
    /**
     * One shared instance. It holds the latest short-link task.
     */
    private static PullHandler instance;
    /**
     * Holds only the most recently started task. Each new call replaces the reference, while
     * earlier tasks keep running with their own entry.
     */
    private GetShortlinkTask mGetShortlinkTask;
    /**
     * Request codes passed to startAlarmShowService since the process started; the set only grows
     * until stopAlarmShowService clears it.
     */
    private static final Set<Integer> sAlarmRequestCodes = new HashSet<>();

    //拉取时间-触发时间
    public static final int PULL_TIME_SERVICE_START = 1; // 服务开启的时候
    public static final int PULL_TIME_TIME_ARRIVE = 2; // 定时任务的时间到了
    public static final int PULL_TIME_NETWORK_CONNECT = 3; // 网络连接的时候
    public static final int PULL_TIME_SETTING_CHANGE = 4; // 设置改变的时候


    /**
     * 消息类型
     */
    public static final int PULL_TYPE_MESSAGE = 5;//普通message
    public static final int PULL_TYPE_NOTIFY = 6;//通知栏

    /**
     * Creates the single instance on the first call and returns the same object afterwards.
     */
    public static PullHandler createInstance()
    {
        if (instance == null)
        {
            instance = new PullHandler();
        }
        return instance;
    }

    /**
     * 取消所有通知栏Notification
     *
     * @param context
     */
    public void cancel(Context context)
    {
        NotifyUtil.clearAllNotification(context);
    }

    public static void handleNotifyData(Context context, PullNotify[] notifys)
    {
        if (context == null || notifys == null || notifys.length == 0)
        {
            return;
        }
        // The whole array is saved before any entry is handled, including entries that will later
        // wait for a short link.
        VelronoPerference.savePullNotify(context, notifys);
        for (int i=0; i<notifys.length; i++) {
            PullNotify pn = notifys[i];
            // Entries without a sid are handled synchronously with no short-link action. The
            // others start a network task and are handled from its callbacks.
            if (TextUtils.isEmpty(pn.getSid())) {
                handleNotifyData(context, pn, null);
            } else {
                createInstance().getShortlinkBean(pn); //处理请求短链的handle
            }
        }
    }

    /**
     * @param customContent json数组格式字符串
     */
    public static void handleNotifyData(Context context, String customContent)
    {
        if (TextUtils.isEmpty(customContent)) {
            recordPullHandlerErrorInfo(context, "handleNotifyData(Context context, String customContent)", "parameter customContent isEmpty");
            return;
        }

        try
        {
            // nextValue must yield a JSONArray. A JSON object or a scalar raises
            // ClassCastException, which is caught and reported like malformed JSON.
            JSONArray jsonArray = (JSONArray) new JSONTokener(customContent).nextValue();
            PullNotify[] pns = PullNotify.extractFromJsonArray(jsonArray);
            handleNotifyData(context, pns);

        }
        catch (JSONException | ClassCastException e)
        {
            recordPullHandlerErrorInfo(context, "handleNotifyData(Context context, String customContent)", "parameter customContent to JSONArray Exception ErrorMsg:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 处理单条pn
     * @param context
     * @param pn
     */
    private static void handleNotifyData(Context context, PullNotify pn, ShortlinkBean sb) {
        // 如果app在前台的话，就发送广播
        if (pn.getPushType()==1 && BackgroundService.mBeForGround) {
            String sendAction = VelronoConfig.VELRONO_PACKAGE_NAME + "app_pop_push_msg";
            Intent intent = new Intent(sendAction);
            intent.putExtra("pull_notify", pn);
            // The short-link bean is attached only when one was fetched; otherwise the receiver
            // gets the entry alone.
            if (sb!=null) {
                intent.putExtra("short_link_bean", sb);
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            // In the foreground case no notification or alarm is created, and the access log below
            // is not written.
            return;
        }
        SuperfanActionBean sfab = null;
        // A fetched short link supplies the action. Without one, a type-2 action is built from the
        // entry's own link.
        if (sb != null) {
            sfab = sb.getAction();
        } else {
            sfab = new SuperfanActionBean();
            sfab.setType(2);
            sfab.setLink(pn.getLink());
        }
        // A parsable time schedules an alarm. A missing, short or unparsable time shows the notification
        // immediately.
        int[] timeArray = parseTime(pn.getTime());
        if (timeArray != null && timeArray.length >= 6) {
            int year = timeArray[0];
            int month = timeArray[1];
            int day = timeArray[2];
            int hour = timeArray[3];
            int minute = timeArray[4];
            int second = timeArray[5];
            Calendar alarmCal = Calendar.getInstance();
            Calendar now = Calendar.getInstance();
            // Both calendars start from the same VelronoUtils clock, so the comparison below does
            // not mix time sources.
            Date nowDate = VelronoUtils.getNowDate();
            alarmCal.setTime(nowDate);
            now.setTime(nowDate);

            alarmCal.set(Calendar.YEAR, year);
            // The parsed month is 1-based while Calendar.MONTH is 0-based, so 3 becomes 2.
            // Milliseconds are not set and keep the current value.
            alarmCal.set(Calendar.MONTH, month - 1);
            alarmCal.set(Calendar.DAY_OF_MONTH, day);
            alarmCal.set(Calendar.HOUR_OF_DAY, hour);
            alarmCal.set(Calendar.MINUTE, minute);
            alarmCal.set(Calendar.SECOND, second);
            // The time zone is switched after the fields are set, so getTimeInMillis reads the
            // year-to-second fields as GMT+8 wall-clock time rather than in the device's zone.
            alarmCal.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            long alarmTime = alarmCal.getTimeInMillis();

            // A time at or before now falls through: nothing is scheduled and no notification is
            // shown.
            if (now.getTimeInMillis() < alarmTime) {
                try {
                    // The entry id must be numeric because it becomes the alarm's request code. A
                    // non-numeric id aborts scheduling without any log, since the exception is
                    // swallowed.
                    int id = Integer.parseInt(pn.getId());
                    // 启动alarm
                    startAlarmShowService(context, alarmTime, id);
                } catch (Exception e) {
                }
            }
        } else {
            try {
                // Likewise, a non-numeric id skips both the notification and the access log.
                int id = Integer.parseInt(pn.getId());
                NotifyUtil.notifyUserActivity(context, pn.getTitle(), pn.getContent(), sfab, pn.getIcon(), id, -1, pn.getChannelId(), pn.getChannelName());
                new AccessLogTask(context, 1002, id, pn.getId()).execute2();
            } catch (Exception e) {
            }
        }
    }

    /**
     * The task runs with the application context rather than a caller's context. Each call starts
     * its own task bound to one entry.
     */
    private void getShortlinkBean(PullNotify pn) {
        Application application = VelronoApplication.instance;
        // Each item with a sid fetches its own short link.
        mGetShortlinkTask = new GetShortlinkTask(application);
        mGetShortlinkTask.setPn(pn);
        mGetShortlinkTask.execute2();
    }

    /**
     *
     * @param timeStr yyyy:MM:dd:HH:mm:ss
     * @return
     */
    public static int[] parseTime(String timeStr) {
        if (timeStr == null) {
            return null;
        }
        // Each colon-separated part must be an integer: "1:2:3" gives {1, 2, 3}, while "1:x" or an
        // empty string gives null. The array length follows the input, so callers check for at
        // least six parts.
        String[] timeStrArr = timeStr.split(":");
        int[] timeArray = new int[timeStrArr.length];
        try {
            for (int i=0; i<timeStrArr.length; i++) {
                timeArray[i] = Integer.parseInt(timeStrArr[i]);
            }
            return timeArray;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 记录PullHandler的错误信息
     * @param function 触发错误信息的函数标记
     * @param errorMsg 详细的错误信息
     */
    private static void recordPullHandlerErrorInfo(Context context, String function, String errorMsg) {
        // Errors are reported as the analytics event xg_push_error with class, function and
        // message fields.
        Map<String, String> errorInfo = new HashMap<>();
        errorInfo.put("class", PullHandler.class.getSimpleName());
        errorInfo.put("function", function);
        errorInfo.put("errorMsg", errorMsg);
        UserActLogCenter.onEvent(context, "xg_push_error", errorInfo);
    }

    public static void stopAlarmShowService(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent newIntent = new Intent("pull_type_alarm_show");
        // PendingIntents match on action and request code, so this cancels the alarm registered
        // with request code 0 and those scheduled by this process.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, newIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(broadcast);
        for (int requestCode : sAlarmRequestCodes) {
            alarmManager.cancel(PendingIntent.getBroadcast(context, requestCode, newIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        sAlarmRequestCodes.clear();
    }

    public static void startAlarmShowService(Context context, long alarmTime, int requestCode) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("pull_type_alarm_show");
        intent.putExtra("requestCode", requestCode);
        // The code is recorded before the alarm is set. An alarm with a code already in use
        // replaces the earlier one: FLAG_UPDATE_CURRENT returns the matching PendingIntent, and
        // AlarmManager.set replaces alarms for an equal PendingIntent. Example: two entries with
        // id 7 leave one alarm, at the time given by the later call.
        sAlarmRequestCodes.add(requestCode);
        alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    private class GetShortlinkTask extends FLGenericTask<ShortlinkBean> {
        private PullNotify pn;
        public GetShortlinkTask(Context context) {
            super(context);
        }

        public void setPn(PullNotify pn) {
            this.pn = pn;
        }

        @Override
        protected ShortlinkBean getContent() throws HttpException {
            ShortlinkParam param = new ShortlinkParam(ctx);
            param.setSid(pn.getSid());
            param.setApi("http://api.promo.example/app/v1/slink.htm");
            VelronoApi velronoApi = VelronoApi.getInstance(ctx);
            return velronoApi.getShortlink(param);
        }

        @Override
        protected void onSuccess(ShortlinkBean result) {
            PullHandler.handleNotifyData(ctx, pn, result);
        }

        /**
         * On any error the entry is still handled, falling back to the action built from its own
         * link.
         */
        @Override
        protected void onAnyError(int error, String errorMsg) {
            PullHandler.handleNotifyData(ctx, pn, null);
        }

        @Override
        protected void onTaskBegin() {

        }

        @Override
        protected void onTaskFinished() {

        }
    }
}
