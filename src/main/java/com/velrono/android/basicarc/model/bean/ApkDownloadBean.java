package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** A downloaded apk to install. */
public class ApkDownloadBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;
    private String apkFilePath;
    private String packageName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getApkFilePath() {
        return apkFilePath;
    }

    public void setApkFilePath(String apkFilePath) {
        this.apkFilePath = apkFilePath;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
