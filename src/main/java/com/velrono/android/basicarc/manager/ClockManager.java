package com.velrono.android.basicarc.manager;

import android.database.Cursor;
import android.graphics.Rect;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.db.VelronoDB;
import com.velrono.android.basicarc.model.bean.AlarmInfo;
import com.velrono.android.basicarc.model.bean.SuperfanClockBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The super fan sale clocks (reminders), kept in the reminder table by key.
 */
public class ClockManager {

    /**
     * Told whether setting or cancelling a reminder worked.
     */
    public interface OnRemindUIUpdateListener {
        void onRemindUIUpdate(boolean success, SuperfanClockBean bean, Rect iconRect);
    }

    /**
     * Told to refresh the clock icon.
     */
    public interface OnNewIconUIRefreshListener {
        void onNewIconUIRefresh(boolean isClockByTime);
    }

    public static class VelronoClock {

        /**
         * The clocks of that key, oldest first; empty when there are none.
         */
        public static List<AlarmInfo> queryClock(String key) {
            List<AlarmInfo> result = new ArrayList<AlarmInfo>();
            if (TextUtils.isEmpty(key) || VelronoApplication.instance == null) {
                return result;
            }
            Cursor cursor = null;
            try {
                cursor = VelronoDB.getInstance(VelronoApplication.instance).query(VelronoDB.TABLE_SF_ALARM,
                        new String[]{"id", "ifanli", "key"}, "key = ?", null, null, "_id", null, key);
                while (cursor != null && cursor.moveToNext()) {
                    AlarmInfo info = new AlarmInfo();
                    try {
                        info.setId(Integer.parseInt(cursor.getString(0)));
                    } catch (NumberFormatException e) {
                        info.setId(0);
                    }
                    info.setIfanli(cursor.getString(1));
                    info.setKey(cursor.getString(2));
                    result.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return result;
        }

        /**
         * Deletes the clocks of that key and tells the listener whether any was deleted.
         */
        public static void deleteClock(String key, OnRemindUIUpdateListener listener) {
            boolean success = false;
            if (!TextUtils.isEmpty(key) && VelronoApplication.instance != null) {
                success = VelronoDB.getInstance(VelronoApplication.instance)
                        .delete(VelronoDB.TABLE_SF_ALARM, "key = ?", new String[]{key});
            }
            if (listener != null) {
                listener.onRemindUIUpdate(success, null, null);
            }
        }
    }
}
