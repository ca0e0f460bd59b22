package com.velrono.android.basicarc.model.bean;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.exlibs.VelronoApiHelper;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import java.io.Serializable;

/** What the web pages and scripts are told about the app and its user. */
public class AppInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String uid;
    private String verifycode;
    private String devid;
    private String version;
    private String patch;
    private String appid;
    private String mc;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getVerifycode() {
        return verifycode;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }

    public String getDevid() {
        return devid;
    }

    public void setDevid(String devid) {
        this.devid = devid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPatch() {
        return patch;
    }

    public void setPatch(String patch) {
        this.patch = patch;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public static final String APP_ID = "16";

    public static AppInfo buildAppInfo() {
        AppInfo info = new AppInfo();
        if (Utils.isUserOAuthValid()) {
            info.uid = String.valueOf(VelronoApplication.userAuthdata.id);
            info.verifycode = VelronoApplication.userAuthdata.verifyCode;
        } else {
            info.uid = "";
            info.verifycode = "";
        }
        info.devid = VelronoApiHelper.getInstance().getDeviceId();
        info.version = VelronoConfig.APP_VERSION_CODE;
        info.patch = "0";
        info.appid = APP_ID;
        info.mc = VelronoConfig.APP_MARKET_ID;
        return info;
    }

    public static String getJsonAppInfo() {
        return GsonUtils.toJson(buildAppInfo());
    }
}
