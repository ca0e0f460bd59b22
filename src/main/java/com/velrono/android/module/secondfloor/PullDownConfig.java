/*
 * Plain settings holder for the ordinary pull-to-refresh header: an enabled flag, the text for the
 * pull, release and loading states, and the pull distance that triggers a refresh. Defaults apply
 * until a setter replaces them, and the drop-down and release texts start out identical.
 */
package com.velrono.android.module.secondfloor;

import com.velrono.android.basicarc.util.Utils;

/**
 * 首页的下拉刷新配置
 *
 */
public class PullDownConfig {

    private boolean pdEnabled = true;

    private String dropDownStr = "超多好券超省钱";
    private String releaseUpdateStr = "超多好券超省钱";

    private String doingUpdateStr = "加载中…";
    /**
     * Converted from 90 dp when the object is created, so both the stored value and the setter use
     * pixels.
     */
    private int triggerUpdateHeight = Utils.dip2px(90);

    public boolean isPdEnabled() {
        return pdEnabled;
    }

    public void setPdEnabled(boolean pdEnabled) {
        this.pdEnabled = pdEnabled;
    }

    public int getTriggerUpdateHeight() {
        return triggerUpdateHeight;
    }

    public void setTriggerUpdateHeight(int triggerUpdateHeight) {
        this.triggerUpdateHeight = triggerUpdateHeight;
    }


    public String getDropDownStr() {
        return dropDownStr;
    }

    public void setDropDownStr(String dropDownStr) {
        this.dropDownStr = dropDownStr;
    }

    public String getReleaseUpdateStr() {
        return releaseUpdateStr;
    }

    public void setReleaseUpdateStr(String releaseUpdateStr) {
        this.releaseUpdateStr = releaseUpdateStr;
    }

    public String getDoingUpdateStr() {
        return doingUpdateStr;
    }

    public void setDoingUpdateStr(String doingUpdateStr) {
        this.doingUpdateStr = doingUpdateStr;
    }
}
