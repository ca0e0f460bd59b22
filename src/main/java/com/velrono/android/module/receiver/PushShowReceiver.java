/*
 * Handles three broadcast actions. A pull-type push action loads a PullNotify stored under the
 * intent's request code, shows it as a notification, and later files an access log after a random
 * delay. The two alarm actions look up a stored alarm, either by id or by key, show it, and then
 * delete it, so each stored alarm is used once by this receiver.
 */
package com.velrono.android.module.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.velrono.android.basicarc.constants.Const;
import com.velrono.android.basicarc.manager.ClockManager;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.AlarmInfo;
import com.velrono.android.basicarc.model.bean.PullNotify;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.network.business.VelronoBusiness;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.util.NotifyUtil;
import com.velrono.android.basicarc.util.exlibs.VelronoApiHelper;
import com.velrono.android.basicarc.util.exlibs.UMengAnalyticsHelper;
import com.velrono.android.module.asynctask.AccessLogTask;
import com.velrono.android.module.facade.DeviceBiz;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.Random;

public class PushShowReceiver extends BaseBroadCastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent.getAction().equals("pull_type_alarm_show")) {
            try {
                // A missing extra gives -1, whose string form "-1" is then used as the lookup key.
                // The same code also serves as the notification's request code.
                final int requestCode = intent.getIntExtra("requestCode", -1);
                final PullNotify notify = VelronoPerference.getPullNotify(context, String.valueOf(requestCode));
                // The notification is shown only when the stored notify exists and its title,
                // content and link are all non-null; otherwise the broadcast does nothing.
                if (notify != null && notify.getTitle() != null && notify.getTitle() != null && notify.getContent() != null && notify.getLink() != null) {
                    final String pushId = notify.getId();
                    SuperfanActionBean bean = new SuperfanActionBean();
                    bean.setType(2);
                    bean.setLink(notify.getLink());
                    // The bean carries the notify's link, so tapping the notification acts on that
                    // link.
                    NotifyUtil.notifyUserActivity(context, notify.getTitle(), notify.getContent(), bean, notify.getBg(), requestCode, -1, notify.getChannelId(), notify.getChannelName());
                    // report the shown push after a random delay of up to a minute
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Loads the device id from the locally stored certificate before the
                            // log task runs, if it is still empty.
                            if (TextUtils.isEmpty(VelronoApiHelper.getInstance().getDeviceId())) {
                                DeviceBiz.loadCertFromLocal(context);
                            }
                            try {
                                // A non-numeric notify id makes parseInt throw, and the access log
                                // is then skipped without any report; pushId carries the same id
                                // as its raw string.
                                int id = Integer.parseInt(notify.getId());
                                new AccessLogTask(context, 1002, id, pushId).execute2();
                            } catch (NumberFormatException e) {
                            }
                        }
                    }, new Random().nextInt(60) * 1000);

                }
            } catch (Exception e) {
                // Any exception on the show path is caught here. Its full stack trace goes to the
                // analytics error report, prefixed with "PUSH||", rather than being rethrown.
                StringWriter writer = new StringWriter();
                e.printStackTrace(new PrintWriter(writer));
                UMengAnalyticsHelper.reportError(context, "PUSH||" + writer.toString());
            }
        } else if (Const.ACTION_ALARM_SHOW.equals(intent.getAction())) {

            // A missing extra yields 0, which is then queried as "0".
            int id = intent.getIntExtra("extra_alarm_id", 0);
            AlarmInfo info = VelronoBusiness.getInstance(context).queryAlarm(id + "");

            if (info != null) {
                // Only alarms found in storage are shown.
                NotifyUtil.showAlarm(context, 1000, info.getId(), info.getIfanli());
            }

            // The delete runs whether or not the alarm was found, so a missing alarm still clears
            // its id.
            VelronoBusiness.getInstance(context).deleteAlarm(id + "");

        } else if (Const.ACTION_ALARM_SF_SHOW.equals(intent.getAction())) {

            String key = intent.getStringExtra("extra_alarm_sf_key");
            // The list holds every clock matching the key, but only its first entry is shown.
            List<AlarmInfo> id = ClockManager.VelronoClock.queryClock(key);
            if (id != null && !id.isEmpty()) {
                AlarmInfo alarmInfo = id.get(0);
                UserActLogCenter.onEvent(context, "sf-clock-show");
                NotifyUtil.showAlarm(context, 1001, alarmInfo.getId(), alarmInfo.getIfanli());
            }

            // Like the id-based branch, the delete runs even when no clock matched the key.
            ClockManager.VelronoClock.deleteClock(key, null);
        }
    }

}
