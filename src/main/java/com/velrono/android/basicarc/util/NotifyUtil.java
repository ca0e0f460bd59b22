package com.velrono.android.basicarc.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.ui.activity.HandlePushActivity;

/**
 * Posts the app's notifications (pushes and alarms); tapping one opens its link through
 * {@link HandlePushActivity}.
 */
public class NotifyUtil {
    private static final String DEFAULT_CHANNEL_ID = "velrono_default";
    private static final String DEFAULT_CHANNEL_NAME = "通知";
    private static final String ALARM_CHANNEL_ID = "velrono_alarm";
    private static final String ALARM_CHANNEL_NAME = "提醒";

    /**
     * Shows a push: title, text, and the action its tap runs.
     *
     * @param largeIcon the push's picture url (not fetched here)
     * @param id        the push id, which the tap reports
     * @param smallIcon a drawable id, or -1 for the app's icon
     */
    public static void notifyUserActivity(Context context, String title, String content, SuperfanActionBean action,
                                          String largeIcon, int id, int smallIcon, String channelId, String channelName) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HandlePushActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (action != null) {
            intent.putExtra("targeturl", action);
        }
        intent.putExtra("targetid", id);
        post(context, id, title, content, intent, smallIcon,
                TextUtils.isEmpty(channelId) ? DEFAULT_CHANNEL_ID : channelId,
                TextUtils.isEmpty(channelName) ? DEFAULT_CHANNEL_NAME : channelName);
    }

    /**
     * Shows an alarm (1000 a reminder, 1001 a clock) whose tap opens the given app link.
     */
    public static void showAlarm(Context context, int type, int id, String ifanli) {
        if (context == null) {
            return;
        }
        SuperfanActionBean action = new SuperfanActionBean();
        action.setType(2);
        action.setLink(ifanli);
        Intent intent = new Intent(context, HandlePushActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("targeturl", action);
        intent.putExtra("targetid", id);
        String title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        post(context, type * 10000 + id, title, title, intent, -1, ALARM_CHANNEL_ID, ALARM_CHANNEL_NAME);
    }

    public static void clearAllNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    private static void post(Context context, int notifyId, String title, String content, Intent intent,
                             int smallIcon, String channelId, String channelName) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, intent, flags);
        int icon = smallIcon > 0 ? smallIcon : context.getApplicationInfo().icon;
        if (icon == 0) {
            icon = android.R.drawable.stat_notify_chat;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(notifyId, builder.build());
    }
}
