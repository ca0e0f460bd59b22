package com.velrono.android.module.update;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velrono.android.basicarc.manager.LaunchManager;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.velrono.android.basicarc.util.gson.TypeToken;
import com.velrono.android.module.asynctask.ITaskListener;
import com.velrono.android.module.resource.model.bean.ResourceItemBean;
import com.velrono.android.module.update.jsbridge.JsCoreLoader;
import com.velrono.android.module.update.model.UpdateContext;
import com.velrono.android.module.update.state.UpdateState;
import com.velrono.android.module.weex.WeexBundleManager;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * Once the resources are loaded, brings the dynamic packages up to date: each item of the "dynamic"
 * resource set whose content names a package ({"url", "md5", "flag"}) is a kind (its key, such as
 * "jsCoreFile" or the Weex bundles' folder). A package that is not in use yet is downloaded into the
 * kind's root folder (DownloadState), checked and unpacked (ValidateState), and its user told.
 */
public class DynamicUpdateListener implements ITaskListener {

    private static final String TAG = "DynamicUpdateListener";
    /** The file name of a kind's downloaded package (WeexBundleManager checks it for the Weex bundles). */
    private static final String PACKAGE_FILE = "pack_in_use.zip";

    @Override
    public void onFinish() {
        Map<String, ResourceItemBean> items = GsonUtils.fromJson(LaunchManager.loadGetResourceCacheString("dynamic"),
                new TypeToken<Map<String, ResourceItemBean>>() {}.getType());
        if (items == null) {
            return;
        }
        for (final Map.Entry<String, ResourceItemBean> item : items.entrySet()) {
            final UpdateContext task = toTask(item.getKey(), item.getValue());
            if (task == null || PathResolver.checkMd5(task.getChecksum(),
                    PathResolver.resolvePath(task.getDirName(), task.getFileName()))) {
                continue;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (update(task)) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                onUpdated(task, item.getValue().getVersion());
                            }
                        });
                    }
                }
            }, TAG).start();
        }
    }

    private static UpdateContext toTask(String kind, ResourceItemBean item) {
        try {
            JSONObject content = new JSONObject(item.getContent());
            if (TextUtils.isEmpty(content.optString("url")) || TextUtils.isEmpty(content.optString("md5"))) {
                return null;
            }
            UpdateContext task = new UpdateContext();
            task.setDirName(kind);
            task.setFileName(PACKAGE_FILE);
            task.setUrl(content.optString("url"));
            task.setChecksum(content.optString("md5"));
            task.setFlag(content.optInt("flag", 0));
            return task;
        } catch (Exception e) {
            return null;
        }
    }

    /** Runs the states in order; when one fails, those done are rolled back, the last first. */
    private static boolean update(UpdateContext task) {
        File file = new File(PathResolver.resolvePath(task.getDirName(), task.getFileName()));
        try {
            // the download writes into the package's file, which has to be there
            file.createNewFile();
        } catch (IOException e) {
            return false;
        }
        UpdateState[] states = {new DownloadState(task), new ValidateState(task)};
        for (int i = 0; i < states.length; i++) {
            if (!states[i].execute()) {
                VelronoLog.d(TAG, task.getDirName() + " failed at " + states[i].getState());
                for (int j = i; j >= 0; j--) {
                    states[j].rollBack();
                }
                file.delete();
                return false;
            }
        }
        return true;
    }

    private static void onUpdated(UpdateContext task, String version) {
        if ("jsCoreFile".equals(task.getDirName())) {
            JsCoreLoader.getInstance().reload();
        } else if (WeexBundleManager.WEEX_BUNDLE_FOLDER.equals(task.getDirName())) {
            WeexBundleManager.getInstance().setCurVersion(version);
        }
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onException(int statusCode, String msg) {
    }
}
