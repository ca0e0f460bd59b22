package com.velrono.android.basicarc.manager;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.android.base.general.util.FileUtil;
import com.velrono.android.base.general.util.SDCardUtil;
import com.velrono.android.basicarc.model.bean.DispatchData;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.DispatchParam;
import com.velrono.android.basicarc.network.requestParam.UploadParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.VelronoConfig;

import java.io.File;

/**
 * Sends what the app collected on the device: the crash report that the crash handler wrote.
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
     * Sends the saved crash file (where the crash handler writes it) to the place that the
     * dispatch call names for crash logs, and deletes it once the upload is accepted.
     */
    public void uploadCrashInfo() {
        final File file = getCrashFile();
        String report = FileUtil.readStringFromFile(file.getAbsolutePath());
        if (TextUtils.isEmpty(report)) {
            return;
        }
        if (report.length() > MAX_REPORT_LENGTH) {
            report = report.substring(report.length() - MAX_REPORT_LENGTH);
        }
        final String body = report;
        new FLGenericTask<Boolean>(mContext) {
            @Override
            protected Boolean getContent() throws HttpException {
                DispatchParam dispatchParam = new DispatchParam(ctx);
                dispatchParam.setType(DispatchData.TYPE_CRASH);
                DispatchData dispatch = VelronoApi.getInstance(ctx).getDispatch(dispatchParam);
                if (dispatch == null || dispatch.getOpen() != 1 || TextUtils.isEmpty(dispatch.getUrl())) {
                    return false;
                }
                UploadParam param = new UploadParam(ctx);
                param.url = dispatch.getUrl();
                param.body = body;
                return VelronoApi.getInstance(ctx).upload(param);
            }

            @Override
            protected void onSuccess(Boolean sent) {
                if (sent != null && sent) {
                    file.delete();
                }
            }
        }.execute2();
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
