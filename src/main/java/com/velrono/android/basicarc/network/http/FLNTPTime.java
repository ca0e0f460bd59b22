/*
 * Queries NTP servers in order through the native helper and returns the first successful time as
 * a hand-built JSON string. getServices supplies the server list, and GetNTPResult walks it until
 * one server answers. Each attempt, failed or successful, is reported through
 * recordNtpServiceState as an "ntp_server" event carrying the host and a state of "1" or "0".
 * Nothing is cached, so every call repeats the network queries.
 */
package com.velrono.android.basicarc.network.http;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.NativeUtils;
import com.velrono.android.base.general.util.NtpResult;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.actionlog.EventParam;
import com.velrono.android.basicarc.util.VelronoLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class FLNTPTime {
    private static final String TAG = "CSNTPhxdg";

    public static String GetNTPResult() {
        List<String> ntpServices = getServices();
        // Failure reply with status "0". It is returned unchanged when the list is empty or when
        // no server succeeds.
        String Json = "{\"data\":{},\"status\":\"0\",\"info\":\"NTP服务器无法得到正常值\"}";
        for (int i = 0; i < ntpServices.size(); i++) {
            VelronoLog.d(TAG, "ntpService:" + ntpServices.get(i));
            NtpResult ntpResult = NativeUtils.GetNtpTime(ntpServices.get(i));
            if (!ntpResult.mResult) {
                recordNtpServiceState(ntpServices.get(i), false);
            } else {
                String sec = Long.toString(ntpResult.mTime_s);
                String usec = Long.toString(ntpResult.mTime_f / 1000);
                VelronoLog.d(TAG, "sec:" + sec + "  usec:" + usec);
                String formatTime = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat dateFormat = new SimpleDateFormat(formatTime);
                String systemTime = dateFormat.format(ntpResult.mTime_s * 1000);
                VelronoLog.d(TAG, "formatedate:" + systemTime);
                // systemTime is a millisecond count built as mTime_s*1000 + mTime_f/1000 and
                // written unquoted as a JSON number. For example, mTime_s=100 and mTime_f=250000
                // give 100250, and formatDate is the formatted seconds followed by a space and
                // "250".
                Json = "{\"data\":{\"systemTime\":"
                        + Long.toString(ntpResult.mTime_s * 1000
                        + ntpResult.mTime_f / 1000) + ", \"formatDate\":\""
                        + systemTime + " " + usec + "\"},\"status\":\"1\",\"info\":\"成功\"}";
                recordNtpServiceState(ntpServices.get(i), true);
                // Stops at the first success, so later servers are neither queried nor logged.
                break;
            }
        }
        VelronoLog.d(TAG, "Return result :" + Json);
        return Json;
    }

    private static void recordNtpServiceState(String service, boolean state) {
        EventParam param = new EventParam();
        param.setEventId("ntp_server");
        param.put("ip", service);
        if (state) {
            param.put("state", "1");
        } else {
            param.put("state", "0");
        }
        VelronoLog.d(TAG, "Update param:" + param.getEventMap().toString());
        UserActLogCenter.onEvent(VelronoApplication.instance, param);
    }

    private static List<String> getServices() {
        List<String> ntpServices = null;
        // A null or empty configured list falls back to three built-in hosts, while a non-empty
        // one is returned as the same list object.
        if (VelronoApplication.configResource.getGeneral().ntpServicesList != null && !VelronoApplication.configResource.getGeneral().ntpServicesList.isEmpty()) {
            ntpServices = VelronoApplication.configResource.getGeneral().ntpServicesList;
        } else {
            ntpServices = new ArrayList<String>();
            // 配置中没有时使用的默认NTP服务器
            ntpServices.add("cn1.pool.ntp.org");
            ntpServices.add("time.apple.com");
            ntpServices.add("time.windows.com");
        }
        return ntpServices;
    }
}
