package com.velrono.android.basicarc.manager;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.android.base.general.util.FileUtil;
import com.velrono.android.base.general.util.SDCardUtil;
import com.velrono.android.basicarc.util.VelronoConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends what the app collected on the device: the crash report that the crash handler wrote goes
 * out with the action log.
 */
public class UploadManager {

    private static final int MAX_REPORT_LENGTH = 4000;

    private static UploadManager sInstance;

    private final Context mContext;

    private UploadManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UploadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UploadManager(context);
        }
        return sInstance;
    }

    /**
     * Reports the saved crash file (where the crash handler writes it) as a "crash_info" event and
     * deletes it.
     */
    public void uploadCrashInfo() {
        File file = getCrashFile();
        String report = FileUtil.readStringFromFile(file.getAbsolutePath());
        if (TextUtils.isEmpty(report)) {
            return;
        }
        if (report.length() > MAX_REPORT_LENGTH) {
            report = report.substring(report.length() - MAX_REPORT_LENGTH);
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("crash", report);
        UserActLogCenter.onEvent(mContext, "crash_info", map);
        file.delete();
    }

    private File getCrashFile() {
        String path;
        if (SDCardUtil.checkSDCardMounted() && mContext.getExternalCacheDir() != null) {
            path = mContext.getExternalCacheDir().getAbsolutePath();
        } else {
            path = mContext.getCacheDir().getAbsolutePath();
        }
        return new File(path + VelronoConfig.VELRONO_CACHE_DIR + "crash.txt");
    }
}
