/*
 * Lazily created singleton that maps JS bridge module names to script paths. reload() fills two
 * BundleConfig maps from the first source that works. That is a debug directory when both debug
 * flags are set, then the downloaded "jsbridgebundle" resource, then the bundled assets. `core`
 * holds the top-level config, including "core_dir" and "modules_dir". `modules` holds module paths
 * plus a "core" entry. `currentBundle` records the downloaded directory already parsed, so
 * repeated reloads of the same bundle are skipped. Any failure in the downloaded path calls
 * disable(), which clears state and loads the assets.
 */
package com.velrono.android.module.update.jsbridge;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.config.AppConfig;
import com.velrono.android.base.general.util.FileUtil;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.update.PathResolver;
import com.velrono.android.module.update.model.PathUtil;

import java.io.File;
import java.util.HashMap;

public class JsBridgeLoader implements ScriptProvider {

    private static JsBridgeLoader instance = null;

    /**
     * Starts false even though the constructor already loads scripts. getScript() does not check
     * this flag.
     */
    private boolean enabled = false;

    private static final String bridgeDir = "jsBridge";

    private BundleConfig modules;

    private BundleConfig core;

    /**
     * Directory of the parsed downloaded bundle. It is empty after a fallback to assets, so the
     * next reload re-reads the download.
     */
    private String currentBundle;

    private JsBridgeLoader() {
        modules = new BundleConfig();
        core = new BundleConfig();
        currentBundle = "";
        // Loads immediately, so lookups work as soon as the instance exists.
        reload();
    }

    public static ScriptProvider getInstance() {
        if (instance == null) {
            synchronized (JsBridgeLoader.class) {
                if (instance == null) {
                    instance = new JsBridgeLoader();
                }
            }
        }
        return instance;
    }


    @Override
    @Nullable
    public String getScript(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) return null;
        // Returns whatever the current source registered for the name, including the "core" entry.
        return modules.get(moduleName);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enable) {
        // Acts only on a real change. Enabling reloads, and disabling falls back to the assets.
        if (this.enabled != enable) {
            this.enabled = enable;
            if (enable) {
                reload();
            } else {
                disable();
            }
        }
    }

    @Override
    public void reload() {
        // Debug模式下要优先加载本地bridge
        if (!loadFromDebugDir()) {
            // The toast appears only when the debug bridge was requested but could not be loaded.
            if (AppConfig.DEBUG && AppConfig.sDebugJsBridge) {
                // Toast提示一下
                VelronoToast.makeText(VelronoApplication.instance, "debug解析失败，使用下载或内置文件", Toast.LENGTH_SHORT).show();
            }
        } else {
            // A successful debug load wins, and the downloaded bundle is not consulted.
            return;
        }
        PathUtil pathUtil = (PathUtil) PathResolver.getEntry(PathResolver.getDir("jsbridgebundle"));
        if (pathUtil == null) {
            disable();
            return;
        }
        String destDir = pathUtil.getPath();
        // The same directory as last time keeps the existing maps without re-parsing.
        if (currentBundle != null && currentBundle.equals(destDir)) return;
        core.clear();
        modules.clear();
        // Set before parsing, and reset to empty by disable() if any later check fails.
        currentBundle = destDir;
        // For example, destDir "b1" gives "b1/root/config.json".
        String rootDir = destDir + File.separator + "root" + File.separator;
        String configPath = rootDir + "config.json";
        if (PathResolver.exists("jsbridgebundle", configPath)) {
            String configFullPath = PathResolver.resolvePath("jsbridgebundle", configPath);
            if (core.parse(FileUtil.readStringFromFile(configFullPath))) {
                // With core_dir "core" this becomes "b1/root/core/core.js", relative to the
                // bundle's root.
                String corePath = rootDir + core.get("core_dir") + File.separator + "core.js";
                if (PathResolver.exists("jsbridgebundle", corePath)) {
                    String moduleDir = rootDir + core.get("modules_dir");
                    String moduleConfigPath = moduleDir + File.separator + "config.json";
                    if (PathResolver.exists("jsbridgebundle", moduleConfigPath)) {
                        // Module paths are made absolute by prefixing the bundle root directory.
                        String baseDir = PathResolver.getRootDir("jsbridgebundle") + File.separator + moduleDir;
                        String fullConfigPath = PathResolver.resolvePath("jsbridgebundle", moduleConfigPath);
                        if (modules.loadModules(baseDir, FileUtil.readStringFromFile(fullConfigPath))) {
                            // Added after the modules load, so it replaces any module also named
                            // "core".
                            modules.put("core", PathResolver.getRootDir("jsbridgebundle") + File.separator + corePath);
                        } else {
                            disable();
                        }
                    } else {
                        disable();
                    }
                } else {
                    disable();
                }
            } else {
                disable();
            }
        } else {
            disable();
        }
    }

    /**
     * Resets everything and always ends on the built-in assets.
     */
    private void disable() {
        core.clear();
        modules.clear();
        currentBundle = "";
        // 加载内置的bridge
        loadFromAssets();
    }


    private void loadFromAssets() {
        core.parse(Utils.getAssetsString(joinPath(bridgeDir, "config.json")));
        String coreDir = core.get("core_dir");
        String moduleDir = core.get("modules_dir");
        if (!TextUtils.isEmpty(coreDir) && !TextUtils.isEmpty(moduleDir)) {
            String moduleConfigPath = joinPath(moduleDir, "config.json");
            modules.loadModules(joinPath("assets://" + bridgeDir, moduleDir), Utils.getAssetsString(joinPath(bridgeDir, moduleConfigPath)));
            modules.put("core", joinPath("assets://" + bridgeDir, joinPath(coreDir, "core.js")));
        }
    }

    /**
     * Joins with the platform separator and skips an empty dir, so ("a","b") gives "a/b" and
     * ("","b") gives "b".
     */
    private String joinPath(String dir, String fileName) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(dir)) {
            builder.append(dir).append(File.separator);
        }
        return builder.append(fileName).toString();
    }


    private boolean loadFromDebugDir() {
        // 调试模式下，从本地bridge文件夹加载
        if (!AppConfig.DEBUG || !AppConfig.sDebugJsBridge) {
            return false;
        }
        if (TextUtils.isEmpty(AppConfig.sDebugJsBridgeDir)) {
            return false;
        }
        if(!new File(AppConfig.sDebugJsBridgeDir).exists()){
            return false;
        }
        core.parse(FileUtil.readStringFromFile(joinPath(AppConfig.sDebugJsBridgeDir, "config.json")));
        // 检查字段完整性
        String coreDir = core.get("core_dir");
        String moduleDir = core.get("modules_dir");
        // Success here rests only on the two config fields being present.
        if (!TextUtils.isEmpty(coreDir) && !TextUtils.isEmpty(moduleDir)) {
            String moduleConfigPath = joinPath(moduleDir, "config.json");
            modules.loadModules(joinPath(AppConfig.sDebugJsBridgeDir, moduleDir), FileUtil.readStringFromFile(joinPath
                    (AppConfig.sDebugJsBridgeDir,
                            moduleConfigPath)));
            modules.put("core", joinPath(AppConfig.sDebugJsBridgeDir, joinPath(coreDir, "core.js")));
            return true;
        }
        return false;
    }

    @Override
    public void addListener(ContentListener listener) {

    }

    @Override
    public void removeListener(ContentListener listener) {

    }

    @Override
    public HashMap<String, String> getModules() {
        return null;
    }
}
