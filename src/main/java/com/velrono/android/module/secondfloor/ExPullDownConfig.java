/*
 * Holds the text, heights, image and color for the home pull-down header in one of two modes. In
 * PD_MODE_2ND_FLOOR the text getters return this object's own strings. In any other mode they
 * delegate to a PullDownConfig, which is created with its defaults on first access unless one was
 * set. SecondFloorModel builds a fresh instance and picks the mode.
 */
package com.velrono.android.module.secondfloor;

import android.text.TextUtils;

import com.velrono.android.basicarc.util.Utils;

/**
 * 首页下拉刷新统一配置类
 *
 */
public class ExPullDownConfig {

    public static final int PD_MDOE_COMMON = 0;
    /**
     * Value 2. Any mode other than this one, including 0, takes the common-mode branch of the text
     * getters.
     */
    public static final int PD_MODE_2ND_FLOOR = PD_MDOE_COMMON + 2;

    private int pdMode = PD_MDOE_COMMON;

    private String dropDownStr = "下拉刷新";
    private String dropDownContinueStr = "继续下拉更精彩";
    private String doingUpdateStr = "刷新中";
    /**
     * Starts as the continue text. getAutoNoticeStr also restores that text whenever the stored
     * value is null or empty, e.g. after setAutoNoticeStr(null).
     */
    private String autoNoticeStr = dropDownContinueStr;
    private String releaseStr = "松手进入";
    private String enter2FStr = "正在进入";

    /**
     * Converted from dp when the object is created, so both this and trigger2ndFloorHeight hold
     * pixels, and their setters take pixels too.
     */
    private int preview2ndHeight = Utils.dip2px(89);//拉到预览2楼的高度
    private String adImage;

    private int trigger2ndFloorHeight = Utils.dip2px(110);//拉到真正的二楼的高度

    private PullDownConfig pullDownConfig;
    /**
     * Defaults to 0, which as a color int is fully transparent, until set.
     */
    private int bgColor;

    public ExPullDownConfig() {
    }

    public String getEnter2FStr() {
        return enter2FStr;
    }

    public void setEnter2FStr(String enter2FStr) {
        this.enter2FStr = enter2FStr;
    }

    public String getAutoNoticeStr() {
        if (TextUtils.isEmpty(autoNoticeStr)) {
            autoNoticeStr = dropDownContinueStr;
        }
        return autoNoticeStr;
    }

    public void setAutoNoticeStr(String autoNoticeStr) {
        this.autoNoticeStr = autoNoticeStr;
    }

    public String getDoingUpdateStr() {
        if (getPdMode() == PD_MODE_2ND_FLOOR) {
            return doingUpdateStr;
        }
        return getPullDownConfig().getDoingUpdateStr();
    }

    public void setDoingUpdateStr(String doingUpdateStr) {
        this.doingUpdateStr = doingUpdateStr;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getPdMode() {
        return pdMode;
    }

    public void setPdMode(int pdMode) {
        this.pdMode = pdMode;
    }

    /**
     * Lazily creates a default config, so common-mode getters never see null, even after
     * setPullDownConfig(null).
     */
    public PullDownConfig getPullDownConfig() {
        if (pullDownConfig == null) {
            pullDownConfig = new PullDownConfig();
        }
        return pullDownConfig;
    }

    public void setPullDownConfig(PullDownConfig pullDownConfig) {
        this.pullDownConfig = pullDownConfig;
    }

    public int getPreview2ndHeight() {
        return preview2ndHeight;
    }

    public void setPreview2ndHeight(int preview2ndHeight) {
        this.preview2ndHeight = preview2ndHeight;
    }

    public int getTrigger2ndFloorHeight() {
        return trigger2ndFloorHeight;
    }

    public void setTrigger2ndFloorHeight(int trigger2ndFloorHeight) {
        this.trigger2ndFloorHeight = trigger2ndFloorHeight;
    }

    public String getDropDownStr() {
        if (getPdMode() == PD_MODE_2ND_FLOOR) {
            return dropDownStr;
        }
        return getPullDownConfig().getDropDownStr();
    }

    public void setDropDownStr(String dropDownStr) {
        this.dropDownStr = dropDownStr;
    }

    /**
     * In common mode both this and getReleaseStr return the release text, since PullDownConfig has
     * a single string for that state.
     */
    public String getDropDownContinueStr() {
        if (getPdMode() == PD_MODE_2ND_FLOOR) {
            return dropDownContinueStr;
        }
        return getPullDownConfig().getReleaseUpdateStr();
    }

    public void setDropDownContinueStr(String dropDownContinueStr) {
        this.dropDownContinueStr = dropDownContinueStr;
    }

    public String getReleaseStr() {
        if (getPdMode() == PD_MODE_2ND_FLOOR) {
            return releaseStr;
        }
        return getPullDownConfig().getReleaseUpdateStr();
    }

    public void setReleaseStr(String releaseStr) {
        this.releaseStr = releaseStr;
    }


    public String getAdImage() {
        return adImage;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }
}
