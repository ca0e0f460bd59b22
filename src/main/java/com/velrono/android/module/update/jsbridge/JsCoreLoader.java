package com.velrono.android.module.update.jsbridge;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.system.AppStateChangeCallback;
import com.velrono.android.base.general.system.AppStatus;
import com.velrono.android.base.general.util.FileUtil;
import com.velrono.android.base.model.storage.preference.VelronoPreference;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.velrono.android.module.update.PathResolver;
import com.velrono.android.module.update.model.ResourceEntry;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Singleton that collects the JS core script files of the downloaded "jsCoreFile" resource as one
 * name-to-path map for a single listener. loadCore() always runs on the main thread, posted at the
 * front of its queue. It reads config.json's "js" map and keeps entries whose files exist. When
 * the listener is told depends on the resource flag. Flag 1 notifies at once and drops the stored
 * marker. Otherwise, a startup load notifies only if the directory matches the one saved in
 * preferences. A reload saves the new directory without notifying, and the next UI creation then
 * notifies it through appStateCallback.
 */
public class JsCoreLoader implements ScriptProvider {

    private static JsCoreLoader instance = null;

    private boolean enabled = false;

    /**
     * The same map object is handed out by getModules() and to the listener, so later loads change
     * what they hold.
     */
    private HashMap<String, String> scripts;

    /**
     * Empty means no core is ready. addListener() uses this as its readiness check.
     */
    private String currentDir;

    /**
     * Stays -1 until a resource entry is read, and is not reset by clearScripts().
     */
    private int currentFlag;

    private ContentListener listener;

    private Handler handler;

    /**
     * Holds the resource directory last accepted, not a computed hash.
     */
    private static final String validMd5Key = "js_core_next_valid_md5";

    private JsCoreLoader() {
        scripts = new HashMap<>();
        currentDir = "";
        currentFlag = -1;
        handler = new Handler(Looper.getMainLooper());

        // 放到主线程队列的最前面执行
        handler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                loadCore(false);
                AppStatus.defaultStatusObj().registerAppStateChangeCallback(appStateCallback);
            }
        });
    }

    public static ScriptProvider getInstance() {
        if (instance == null) {
            synchronized (JsCoreLoader.class) {
                if (instance == null) {
                    instance = new JsCoreLoader();
                }
            }
        }
        return instance;
    }


    @Override
    @Nullable
    public String getScript(String moduleName) {
        // 整体加载，没有单个获取
        throw new UnsupportedOperationException();
    }

    @Override
    public HashMap<String, String> getModules() {
        return scripts;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enable) {
        if (this.enabled != enable) {
            this.enabled = enable;
            if (enable) {
                reload();
            } else {
                clearScripts();
            }
        }
    }

    @Override
    public void reload() {
        // Marked as an event load, so with flag 0 the new directory is saved for later rather than
        // announced.
        handler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                loadCore(true);
            }
        });
    }

    @Override
    public void addListener(ContentListener listener) {
        // Only one listener is kept, and a new one replaces the old. It is called at once if a
        // core is already loaded.
        this.listener = listener;
        if (this.listener != null) {
            // 如果core已经ready，就回调
            if (!TextUtils.isEmpty(currentDir)) {
                this.listener.onContentChanged(scripts);
            }
        }
    }

    @Override
    public void removeListener(ContentListener listener) {
        // Ignores a listener that was already replaced.
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    private void loadCore(boolean isFromEvent) {
        ResourceEntry resourceEntry = (ResourceEntry) PathResolver.getEntry(PathResolver.getDir("jsCoreFile"));
        if (resourceEntry == null) {
            clearScripts();
            return;
        }
        String destDir = resourceEntry.getPath();
        // Nothing changes when the same directory is loaded again. clearScripts() empties
        // currentDir so a later load is not skipped.
        if (this.currentDir != null && this.currentDir.equals(destDir)) return;

        scripts.clear();
        this.currentDir = destDir;
        this.currentFlag = resourceEntry.getFlag();
        String configPath = destDir + File.separator + "config.json";
        if (PathResolver.exists("jsCoreFile", configPath)) {
            String configFullPath = PathResolver.resolvePath("jsCoreFile", configPath);
            CoreConfig coreConfig = GsonUtils.fromJson(FileUtil.readStringFromFile(configFullPath),
                    CoreConfig.class);
            if (coreConfig == null) {
                clearScripts();
                return;
            }
            Map<String, String> json = coreConfig.getScriptMap();
            if (json != null) {
                String path;
                for (Map.Entry<String, String> entry : json.entrySet()) {
                    String key = entry.getKey();
                    path = entry.getValue();
                    // For example, {"a":"a.js","b":""} with a.js present yields only "a" mapped to
                    // its resolved path.
                    if (TextUtils.isEmpty(path)) {
                        continue;
                    }
                    String filePath = PathResolver.resolvePath("jsCoreFile", destDir + File
                            .separator + path);
                    // 检查本地是否存在
                    File file = new File(filePath);
                    if (file.exists()) {
                        scripts.put(key, PathResolver.resolvePath("jsCoreFile", destDir + File
                                .separator + path));
                    }
                }
            }
            if (resourceEntry.getFlag() == 1) {
                // 标记为1时清除缓存的md5并直接回调
                VelronoPreference.remove(VelronoApplication.instance, validMd5Key);
                if (listener != null) {
                    listener.onContentChanged(scripts);
                }
            } else {
                if (isFromEvent) {
                    VelronoPreference.saveString(VelronoApplication.instance, validMd5Key, destDir);
                } else {
                    notifyIfVersionChanged(destDir);
                }
            }
        } else {
            clearScripts();
        }
    }

    /**
     * The stored default is "", so the first directory seen is only saved. For example, a startup
     * with dir D and nothing stored saves D. The next UI creation with flag 0 finds D equal to D
     * and notifies.
     */
    private void notifyIfVersionChanged(String md5) {
        // 从本地读数据
        String validMd5 = VelronoPreference.getString(VelronoApplication.instance, validMd5Key,
                "");
        if (md5 != null && md5.equals(validMd5) ) {
            // 一致，直接通知完成
            if (listener != null) {
                listener.onContentChanged(scripts);
            }
        } else {
            // 不一致，存下来
            VelronoPreference.saveString(VelronoApplication.instance, validMd5Key, md5);
        }
    }

    /**
     * Leaves currentFlag and the listener untouched.
     */
    private void clearScripts() {
        scripts.clear();
        currentDir = "";
    }

    /**
     * Gson target for config.json: "js" maps script names to paths relative to the resource
     * directory.
     */
    private static class CoreConfig {
        @SerializedName("version")
        private String version;

        @SerializedName("js")
        private Map<String, String> scriptMap;

        public String getVersion() {
            return version;
        }

        public Map<String, String> getScriptMap() {
            return scriptMap;
        }
    }

    private AppStateChangeCallback appStateCallback = new AppStateChangeCallback() {
        @Override
        public void onAppUICreated(Activity activity, Bundle savedInstances) {
            // Only flag-0 resources with a loaded directory are re-checked. This is how a
            // directory saved by reload() gets announced.
            if (currentFlag == 0 && !TextUtils.isEmpty(currentDir)) {
                // 标记为0时再判断一下版本
                notifyIfVersionChanged(currentDir);
            }
        }

        @Override
        public void backToForeground(boolean isScreenUpOrDown) {
        }

        @Override
        public void lastActivityHide(Activity activity) {
        }

        @Override
        public void backToBackground() {
        }

        @Override
        public void backByHomeKey(boolean isLandscape) {
        }

        @Override
        public void onAppQuit() {
        }
    };
}
