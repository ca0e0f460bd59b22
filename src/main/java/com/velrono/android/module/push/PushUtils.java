/*
 * Schedules, lists and cancels alarms for links in the app's scheme. setAlarm takes a new id from
 * a preference counter, stores the link as an AlarmInfo through VelronoBusiness, and registers a
 * broadcast alarm with Const.ACTION_ALARM_SHOW whose request code is that id. cancelAlarm and
 * delAlarms rebuild the same PendingIntent to cancel the alarm and remove the stored row, and
 * queryAlarms reads the stored rows back as JSON. setSuperfanAlarm keeps a separate counter and
 * action and stores nothing.
 */
package com.velrono.android.module.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velrono.android.base.general.util.Parameters;
import com.velrono.android.basicarc.constants.Const;
import com.velrono.android.basicarc.model.bean.AlarmInfo;
import com.velrono.android.basicarc.network.business.VelronoBusiness;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.UrlUtils;
import com.velrono.android.basicarc.util.ifanli.IfanliUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushUtils
{
    /**
     * 设置定时任务
     * 
     * @param context
     * @param iVelronoUrl
     */
    public static int setAlarm(Context context, String iVelronoUrl)
    {
        // Links outside the app's scheme are rejected with -1 before any id is consumed.
        if (!IfanliUtils.isVelronoScheme(iVelronoUrl)) {
            return -1;
        }

        Parameters params = UrlUtils.getParamsFromUrl(iVelronoUrl);
        String timestamp = params.getParameter("ts");
        long timestampMillis = 0;
        try {
            // The ts parameter is in seconds, so ts=100 gives 100000 ms. A missing or non-numeric
            // ts leaves 0, a time already past, which AlarmManager fires right away.
            timestampMillis = Long.parseLong(timestamp) * 1000;
        } catch (Exception e) {
        }

        // generate alarm id
        int nid = VelronoPerference.getInt(context,
                "alarm_id", 1);
        nid++;
        VelronoPerference.saveInt(context, "alarm_id", nid);

        // save alarm info to db
        AlarmInfo info = new AlarmInfo();
        info.setId(nid);
        info.setIfanli(iVelronoUrl);
        // The row is stored before the alarm is set so that cancelAlarm and queryAlarms can find
        // it by id.
        VelronoBusiness.getInstance(context).addAlarm(info);

        // set alarm
        setAlarm(context, timestampMillis, nid, iVelronoUrl);
        return nid;
    }

    public static void setAlarm(Context context, long triggerMillis, int nid, String iVelronoUrl)
    {
        // Repeats the scheme check for direct callers of this overload.
        if (!IfanliUtils.isVelronoScheme(iVelronoUrl)) {
            return;
        }
        Context appCtx = context.getApplicationContext();
        AlarmManager alarmManager = (AlarmManager) (appCtx
                .getSystemService(Context.ALARM_SERVICE));
        Intent intent = new Intent(Const.ACTION_ALARM_SHOW);
        intent.putExtra("extra_alarm_id", nid);
        PendingIntent pendingIntent = PendingIntent
                .getBroadcast(appCtx, nid, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerMillis,
                pendingIntent);

    }
    
    public static void setSuperfanAlarm(Context context, long triggerTimeSeconds,
            String sfKey) {
        long currentTime = VelronoUtils.getCurrentTimeSeconds();
        // A trigger at or before the current second is dropped without using an id.
        if (triggerTimeSeconds <= currentTime) {
            return;
        }
        long triggerTimeMillis = triggerTimeSeconds * 1000;
        Context appCtx = context.getApplicationContext();
        AlarmManager alarmManager = (AlarmManager) (appCtx
                .getSystemService(Context.ALARM_SERVICE));
        Intent intent = new Intent(Const.ACTION_ALARM_SF_SHOW);
        intent.putExtra("extra_alarm_sf_key", sfKey);
        
        // The id comes from its own preference counter, only keeps these PendingIntents distinct
        // and is not returned. These alarms are therefore not reachable by cancelAlarm, which also
        // uses a different action.
        int id = VelronoPerference.getInt(appCtx,
                "sf_alarm_id", 1);
        id++;
        VelronoPerference.saveInt(appCtx, "sf_alarm_id", id);
        
        PendingIntent pendingIntent = PendingIntent.getBroadcast(appCtx, id,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTimeMillis,
                pendingIntent);
    }

    public static AlarmInfo cancelAlarm(Context context, int nid)
    {
        Context appCtx = context.getApplicationContext();
        Intent intent = new Intent(Const.ACTION_ALARM_SHOW);
        intent.putExtra("extra_alarm_id", nid);
        // The row is read before it is deleted so it can be returned. Null means no row existed,
        // though the alarm cancel still runs.
        AlarmInfo info = VelronoBusiness.getInstance(appCtx).queryAlarm("" + nid);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(appCtx, nid, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) appCtx.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);
        VelronoBusiness.getInstance(appCtx).deleteAlarm("" + nid);
        return info;
    }

    public static String queryAlarms(Context context)
    {
        List<AlarmInfo> infos = VelronoBusiness.getInstance(context).queryAlarms();
        JSONArray jArray = new JSONArray();
        if (infos != null) {
            for (AlarmInfo info : infos) {
                // Each entry lists nid plus the ts and cd query values of the stored link.
                Parameters nameValuePairs = UrlUtils.getParamsFromUrl(info.getIfanli());
                JSONObject jObject = new JSONObject();
                try {
                    jObject.put("nid", info.getId());
                    jObject.put("ts", nameValuePairs.getParameter("ts"));
                    jObject.put("cd", nameValuePairs.getParameter("cd"));
                    jArray.put(jObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jArray.toString();
    }

    public static String[] delAlarms(Context context, String nidstr)
    {
        JSONArray dAlarms = new JSONArray();
        JSONArray qAlarms = new JSONArray();
        // Empty input returns two empty JSON arrays.
        if (TextUtils.isEmpty(nidstr)) {
            return new String[] { "[]", "[]" };
        }
        String[] nids = nidstr.split(",");
        for (int i = 0; i < nids.length; i++) {
            
            try {
                int nid = Integer.parseInt(nids[i]);
                // Every parsed id goes into the first array, with an empty cd when no row existed,
                // and ids without a row also go into the second. Example: "3,x,7" with no row for
                // 7 gives first [{nid 3, cd ...}, {nid 7, cd ""}] and second [{nid 7}]; "x" is
                // skipped by the swallowed parse error.
                AlarmInfo info = cancelAlarm(context, nid);
                if (info == null) {
                    JSONObject jObject = new JSONObject();
                    jObject.put("nid", nid);
                    qAlarms.put(jObject);
                }
                
                String cd = "";
                if (info != null) {
                    Parameters nameValuePairs = UrlUtils.getParamsFromUrl(info.getIfanli());
                    cd = nameValuePairs.getParameter("cd");
                }
                JSONObject jObject = new JSONObject();
                jObject.put("nid", nid);
                jObject.put("cd", cd);
                dAlarms.put(jObject);
            } catch (Exception e) {
            }
        }
        return new String[] { dAlarms.toString(), qAlarms.toString() };
    }
}
