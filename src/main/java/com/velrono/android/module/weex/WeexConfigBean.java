package com.velrono.android.module.weex;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One module of the local Weex config (weexConfig.json "modules"): its name and whether it needs a
 * logged-in user.
 */
public class WeexConfigBean implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("name")
    private String name;

    @SerializedName("needLogin")
    private boolean needLogin;

    public String getName() {
        return name;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }
}
