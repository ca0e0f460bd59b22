package com.velrono.android.module.webview.model.bean;

import java.io.Serializable;

/**
 * The URL a browser page was opened with and the data that goes into its goshop and tracking links.
 */
public class UrlBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;
    private String id;
    private long pid;
    private String uid;
    private String subUserId;
    private String lcOutside;
    private String lcInUrl;
    private long lcTime;
    private boolean keepOriginal;
    private String defaultSclick;
    private String nologin;
    private String targetUrl;
    private String guid;
    private String gsTrackId;
    private String currentUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSubUserId() {
        return subUserId;
    }

    public void setSubUserId(String subUserId) {
        this.subUserId = subUserId;
    }

    public String getLcOutside() {
        return lcOutside;
    }

    public void setLcOutside(String lcOutside) {
        this.lcOutside = lcOutside;
    }

    public String getLcInUrl() {
        return lcInUrl;
    }

    public void setLcInUrl(String lcInUrl) {
        this.lcInUrl = lcInUrl;
    }

    public long getLcTime() {
        return lcTime;
    }

    public void setLcTime(long lcTime) {
        this.lcTime = lcTime;
    }

    public boolean isKeepOriginal() {
        return keepOriginal;
    }

    public void setKeepOriginal(boolean keepOriginal) {
        this.keepOriginal = keepOriginal;
    }

    public String getDefaultSclick() {
        return defaultSclick;
    }

    public void setDefaultSclick(String defaultSclick) {
        this.defaultSclick = defaultSclick;
    }

    public String getNologin() {
        return nologin;
    }

    public void setNologin(String nologin) {
        this.nologin = nologin;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getGsTrackId() {
        return gsTrackId;
    }

    public void setGsTrackId(String gsTrackId) {
        this.gsTrackId = gsTrackId;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    /** The lc of the page: the one inside the current URL first, else the one the page was opened with. */
    public String getLc() {
        if (lcInUrl != null && lcInUrl.length() > 0) {
            return lcInUrl;
        }
        return lcOutside;
    }
}
