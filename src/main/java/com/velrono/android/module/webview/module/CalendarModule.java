/*
 * Handles three calendar commands that page JavaScript sends as URLs in the app's own scheme: add,
 * delete and query reminders. shouldOverrideUrlLoading filters by scheme, routes by exact path to
 * a handler, and returns true once it has routed the URL. Each handler reads its inputs from query
 * parameters and calls the CalendarManager singleton with a callback. In that callback it builds a
 * javascript: URL that calls the function named in scb, fcb or cb, passing a status or results
 * plus the cd value. The constructor's context is used for every CalendarManager call.
 */
package com.velrono.android.module.webview.module;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.WebUtils;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.velrono.android.basicarc.util.ifanli.IfanliUtils;
import com.velrono.android.module.calendar.CalendarBean;
import com.velrono.android.module.calendar.CalendarManager;
import com.velrono.android.module.calendar.DBCalendarReminder;
import com.velrono.browsercore.CompactWebView;
import com.taobao.luaview.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理日历相关的ifanli协议：添加、删除、查询日历提醒
 */
public class CalendarModule extends BaseModule {

    /**
     * Paths are matched with equals, so a trailing slash or a different case is not routed and
     * falls through to false.
     */
    private static final String IFANLI_DELETE_CALENDAR = "/app/dev/delcalendar";
    private static final String IFANLI_QUERY_CALENDAR = "/app/dev/querycalendar";
    private static final String IFANLI_ADD_CALENDAR = "/app/dev/addcalendar";

    private static final int DAY_UNIT_MS = 24 * 3600 * 1000;
    /**
     * One minute in milliseconds, used for the default event length and for turning the alarm lead
     * time into minutes.
     */
    private static final int MINUTE_UNIT_MS = 60 * 1000;

    /**
     * Passed to CalendarManager on every add, delete and query.
     */
    private Context mContext;

    public CalendarModule(Context activity) {
        this.mContext = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final CompactWebView view, VelronoUrl velronoUrl) {
        // URLs outside the app scheme are declined with false before the path is read.
        if (!IfanliUtils.isVelronoScheme(velronoUrl))
            return false;
        String path = velronoUrl.getPath();
        if (IFANLI_ADD_CALENDAR.equals(path)) {
            addCalendar(view, velronoUrl);
            return true;
        } else if (IFANLI_DELETE_CALENDAR.equals(path)) {
            deleteCalendar(view, velronoUrl);
            return true;
        } else if (IFANLI_QUERY_CALENDAR.equals(path)) {
            queryCalendar(view, velronoUrl);
            return true;
        }
        return false;
    }

    /**
     * The bean is built before the call; the callback reads scb, fcb and cd from the same URL only
     * when the result arrives.
     */
    private void addCalendar(final CompactWebView view, final VelronoUrl velronoUrl) {
        final CalendarBean bean = generateCalendarParam(velronoUrl);
        CalendarManager.getInstance().addReminder(mContext, bean, new CalendarManager.AddReminderCallback() {
            @Override
            public void onReminderAdded(int statusCode) {
                String successCb = velronoUrl.getQueryParameter("scb");
                String failCb = velronoUrl.getQueryParameter("fcb");
                String cd = velronoUrl.getQueryParameter("cd");
                // Status 1 calls the success function with just the cd argument; any other status,
                // say 3, calls the fail function with 3 first and then cd. An empty function name
                // sends nothing.
                if (statusCode == 1) {
                    if (!TextUtils.isEmpty(successCb)) {
                        String js = "javascript:(function() {" + successCb + "(" + Utils.generateJsParamStr(cd) + ")})()";
                        WebUtils.loadJs(view, js);
                    }
                } else {
                    if (!TextUtils.isEmpty(failCb)) {
                        String js = "javascript:(function() {" + failCb + "(" + statusCode + "," +
                                Utils.generateJsParamStr(cd) + ")})()";
                        WebUtils.loadJs(view, js);
                    }
                }
            }
        });
    }

    private void deleteCalendar(final CompactWebView view, final VelronoUrl velronoUrl) {
        // The ids string is handed to deleteReminder unparsed, so its format is set there.
        String keyString = velronoUrl.getQueryParameter("ids");
        // [[success],[notSuccess]]
        CalendarManager.getInstance().deleteReminder(mContext, keyString, new CalendarManager.DeleteReminderCallback() {
            @Override
            public void onReminderDeleted(@Nullable List<List<String>> twoLists) {
                List<String> successList = new ArrayList<>();
                List<String> notSuccessList = new ArrayList<>();

                String successJson = "";
                String notSuccessJson = "";

                // Results are used only when at least two lists come back; otherwise both lists
                // stay empty, both JSON strings stay empty and the status stays 0.
                if (twoLists != null && twoLists.size() > 1) {
                    successList = twoLists.get(0);
                    notSuccessList = twoLists.get(1);

                    successJson = Utils.nullToBlank(GsonUtils.toJson(successList));
                    notSuccessJson = Utils.nullToBlank(GsonUtils.toJson(notSuccessList));
                }

                String cb = velronoUrl.getQueryParameter("cb");
                String cd = velronoUrl.getQueryParameter("cd");
                int statusCode = 0;
                // Status is 1 only when something was deleted and nothing failed; a mix such as
                // [[a],[b]], or no deletions at all, gives 0.
                if(!successList.isEmpty() && notSuccessList.isEmpty()) {
                    statusCode = 1;
                }
                if (!TextUtils.isEmpty(cb)) {
                    String js = "javascript:(function() {" + cb + "(" + statusCode + ","
                            + successJson + "," + notSuccessJson + ","
                            + Utils.generateJsParamStr(cd) + ")})()";
                    WebUtils.loadJs(view, js);
                }
            }
        });
    }

    /**
     * 日历模块根据起始时间和结束时间 返回预约单位的ID列表
     */
    private void queryCalendar(final CompactWebView view, final VelronoUrl velronoUrl) {
        // Dates arrive in seconds and are multiplied by 1000 to get milliseconds, so 60 becomes
        // 60000.
        String startDateS = velronoUrl.getQueryParameter("startDate");
        // A missing or unparseable start keeps Long.MIN_VALUE, and a bad end keeps Long.MAX_VALUE,
        // so each bad bound is passed as the widest possible value.
        long startDate = Long.MIN_VALUE;
        try {
            startDate = Long.parseLong(startDateS) * 1000;
        } catch (Exception e) {
        }

        String endDateS = velronoUrl.getQueryParameter("endDate");
        long endDate = Long.MAX_VALUE;
        try {
            endDate = Long.parseLong(endDateS) * 1000;
        } catch (Exception e) {
        }

        String keyString = velronoUrl.getQueryParameter("ids");

        CalendarManager.getInstance().queryReminder(mContext, startDate, endDate, keyString, new CalendarManager.QueryCalendarCallback() {
            @Override
            public void onCalendarQueried(@Nullable List<DBCalendarReminder> result) {

                // Only each reminder's key is sent back; a null or empty result serializes an
                // empty list.
                List<String> ids = new ArrayList<>();
                if (result != null && !result.isEmpty()) {
                    for (DBCalendarReminder reminder : result) {
                        ids.add(reminder.getKey());
                    }
                }

                String json = GsonUtils.toJson(ids);

                String cb = velronoUrl.getQueryParameter("cb");
                String cd = velronoUrl.getQueryParameter("cd");
                if (!TextUtils.isEmpty(cb)) {
                    String js = "javascript:(function() {" + cb + "(" + json + ","
                            + Utils.generateJsParamStr(cd) + ")})()";
                    WebUtils.loadJs(view, js);
                }
            }
        });

    }

    /**
     * Builds the reminder from query parameters, converting each timestamp from seconds to
     * milliseconds.
     */
    private CalendarBean generateCalendarParam(VelronoUrl velronoUrl) {
        CalendarBean bean = new CalendarBean();

        bean.setKey(velronoUrl.getQueryParameter("ID"));
        bean.setTitle(velronoUrl.getQueryParameter("title"));
        bean.setDescription(velronoUrl.getQueryParameter("content"));
        bean.setLocation(velronoUrl.getQueryParameter("location"));

        String startDateStr = velronoUrl.getQueryParameter("startDate");
        // -1 marks a missing or unparseable start.
        long startDate = -1;
        try {
            startDate = Long.parseLong(startDateStr) * 1000;
        } catch (Exception e) {

        }
        bean.setDtstart(startDate);

        String endDateStr = velronoUrl.getQueryParameter("endDate");
        // Without a valid endDate the event lasts five minutes: a start of 60 s gives 60000 ms and
        // an end of 360000 ms. A missing start yields -1 + 300000 = 299999.
        long endDate = startDate + 5*MINUTE_UNIT_MS;
        try {
            endDate = Long.parseLong(endDateStr) * 1000;
        } catch (Exception e) {

        }
        bean.setDtend(endDate);

        String alarmDateStr = velronoUrl.getQueryParameter("alarmDate");
        long alarmDate = -1;
        long reminder = -1;
        try {
            alarmDate = Long.parseLong(alarmDateStr) * 1000;

            // The reminder is the lead time in minutes: a start of 1000 s and an alarm of 700 s
            // give (1000000 - 700000) / 60000 = 5.
            if (startDate != -1 && alarmDate != -1) {
                reminder = (startDate - alarmDate) / (MINUTE_UNIT_MS);
            }
            bean.setReminderMinutes(endDate);
        } catch (Exception e) {

        }
        // This last call sets the stored reminder value, which stays -1 when alarmDate is missing
        // or unparseable, or when startDate is -1.
        bean.setReminderMinutes(reminder);

        return bean;
    }
}
