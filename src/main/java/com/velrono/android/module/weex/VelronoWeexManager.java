/*
 * Initializes the Weex engine and looks up locally installed Weex modules by name. initWeex must
 * succeed before any lookup can match, because hasTargetModule returns null while mIsInit is false
 * or the remote weex switch is off. Each lookup rereads weexConfig.json from the bundle directory
 * and rebuilds mModules before matching. The singleton and its list have no locking and are marked
 * for UI-thread use.
 */
package com.velrono.android.module.weex;

import android.os.Build;
import android.support.annotation.UiThread;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.FileUtil;
import com.velrono.android.basicarc.model.bean.ConfigSwitch;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单例模式
 */
public class VelronoWeexManager {
    /**
     * Set after WXSDKEngine.initialize and never reset in this class. It stops the engine from
     * being initialized twice and gates every lookup.
     */
    public static boolean mIsInit = false;

    private static VelronoWeexManager mVelronoWeexManager;
    private List<WeexConfigBean> mModules = new ArrayList<>();

    @UiThread
    public static VelronoWeexManager getInstance() {
        if (mVelronoWeexManager == null) {
            mVelronoWeexManager = new VelronoWeexManager();
        }
        return mVelronoWeexManager;
    }

    /**
     * 更新本地weex模块列表
     */
    public void updateModules() {
        String configContent = FileUtil.readStringFromFile(WeexUtils.BUNDLE_DIRECTORY + File.separator + "weexConfig.json");
        parseFileConfig(configContent);
    }

    public void initWeex() {
        ConfigSwitch switchs = VelronoApplication.configResource.getSwitchs();
        // Requires API 16 or higher and the weex switch. If the switch is off at startup, a later
        // call can still initialize once the switch turns on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && switchs.isWeexEnable() && !mIsInit) {
            InitConfig config = new InitConfig.Builder()
                    .setImgAdapter(new ImageAdapter())
                    .setHttpAdapter(new InterceptWXHttpAdapter())
                    .build();
            WXSDKEngine.initialize(VelronoApplication.instance, config);
            mIsInit = true;
            try {
                // Registration runs after mIsInit is set, so a WXException here leaves the engine
                // marked as initialized without "weexModule".
                WXSDKEngine.registerModule("weexModule", WeexModule.class);
            } catch (WXException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据module返回本地module信息
     *
     * @param module
     * @return null(不存在) or WeexConfigBean(存在module)
     */
    @UiThread
    public WeexConfigBean hasTargetModule(String module) {
        // The config is reread even when the check below fails, so each lookup costs one file read
        // and parse.
        updateModules();
        if (mIsInit && VelronoApplication.configResource.getSwitchs().isWeexEnable() && !TextUtils.isEmpty(module)) {
            // The first entry with an exactly equal name wins. With modules [{name:"a"},
            // {name:"a"}], the first bean is returned.
            for (WeexConfigBean weexConfigBean : mModules) {
                String tmpModule = weexConfigBean.getName();
                if (!TextUtils.isEmpty(module) && module.equals(tmpModule)) {
                    return weexConfigBean;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * 解析本地module配置文件
     *
     * @param configContent
     */
    private void parseFileConfig(String configContent) {
        // The list is cleared before parsing, so an empty or malformed file leaves no modules. A
        // JSONException partway through keeps the entries added before it.
        mModules.clear();
        try {
            if (TextUtils.isEmpty(configContent)) {
                return;
            }
            JSONObject root = new JSONObject(configContent);
            JSONArray moduleArray = root.optJSONArray("modules");
            if (moduleArray != null) {
                for (int i = 0; i < moduleArray.length(); i++) {
                    // Elements of "modules" that are not objects are skipped. Each object is
                    // turned back into a string and converted by Gson into a WeexConfigBean.
                    JSONObject moduleJson = moduleArray.optJSONObject(i);
                    if (moduleJson != null) {
                        WeexConfigBean mWeexConfigBean = GsonUtils.fromJson(moduleJson.toString(), WeexConfigBean.class);
                        mModules.add(mWeexConfigBean);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
