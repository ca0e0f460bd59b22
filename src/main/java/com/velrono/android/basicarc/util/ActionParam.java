package com.velrono.android.basicarc.util;

import android.app.Activity;

import com.velrono.android.basicarc.model.bean.SuperfanActionBean;

/**
 * What {@link Utils#doAction(ActionParam)} runs: an action, where, with which lc; with a title it is
 * confirmed in a dialog first, whose buttons log the given event ids.
 */
public class ActionParam {
    private SuperfanActionBean action;
    private Activity context;
    private String lc;
    private String title;
    private String eventIdLeftClick;
    private String eventIdRightClick;

    public SuperfanActionBean getAction() {
        return action;
    }

    public void setAction(SuperfanActionBean action) {
        this.action = action;
    }

    public Activity getContext() {
        return context;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public String getLc() {
        return lc;
    }

    public void setLc(String lc) {
        this.lc = lc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEventIdLeftClick() {
        return eventIdLeftClick;
    }

    public void setEventIdLeftClick(String eventIdLeftClick) {
        this.eventIdLeftClick = eventIdLeftClick;
    }

    public String getEventIdRightClick() {
        return eventIdRightClick;
    }

    public void setEventIdRightClick(String eventIdRightClick) {
        this.eventIdRightClick = eventIdRightClick;
    }
}
