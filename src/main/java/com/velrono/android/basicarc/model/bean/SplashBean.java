package com.velrono.android.basicarc.model.bean;

import com.velrono.android.module.ad.model.bean.AdCallBacks;
import java.io.Serializable;

/** One splash ad: its pictures (or video), their positions, its action, display time and ad callbacks. */
public class SplashBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String ud;
    private String bgFile;
    private PosBean bgFilePos;
    private String foregroundFile;
    private PosBean foregroundFilePos;
    private String video;
    private String actionType;
    private String actionLink;
    private int skip;
    private int displayTime;
    private long startTime;
    private long endTime;
    private AdCallBacks callbacks;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUd() {
        return ud;
    }

    public void setUd(String ud) {
        this.ud = ud;
    }

    public String getBgFile() {
        return bgFile;
    }

    public void setBgFile(String bgFile) {
        this.bgFile = bgFile;
    }

    public PosBean getBgFilePos() {
        return bgFilePos;
    }

    public void setBgFilePos(PosBean bgFilePos) {
        this.bgFilePos = bgFilePos;
    }

    public String getForegroundFile() {
        return foregroundFile;
    }

    public void setForegroundFile(String foregroundFile) {
        this.foregroundFile = foregroundFile;
    }

    public PosBean getForegroundFilePos() {
        return foregroundFilePos;
    }

    public void setForegroundFilePos(PosBean foregroundFilePos) {
        this.foregroundFilePos = foregroundFilePos;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getActionLink() {
        return actionLink;
    }

    public void setActionLink(String actionLink) {
        this.actionLink = actionLink;
    }

    public int isSkip() {
        return skip;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public int getCurrentDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(int displayTime) {
        this.displayTime = displayTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public AdCallBacks getCallbacks() {
        return callbacks;
    }

    public void setCallbacks(AdCallBacks callbacks) {
        this.callbacks = callbacks;
    }
}
