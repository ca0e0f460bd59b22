package com.velrono.android.module.webview.model.bean;

import java.io.Serializable;

/**
 * The answer of a goshop request, read from its headers: the shop's app links (sdk, linker), the
 * H5 location and the tracking data.
 */
public class GoshopResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String sdk;
    private String linker;
    private String pid;
    private String adId;
    private String shopId;
    private String zoneId;
    private String appKey;
    private String wXPath;
    private String location;
    private String outcode;
    private String trackingId;
    private String goshopUrl;

    public String getSdk() {
        return sdk;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public String getLinker() {
        return linker;
    }

    public void setLinker(String linker) {
        this.linker = linker;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getwXPath() {
        return wXPath;
    }

    public void setwXPath(String wXPath) {
        this.wXPath = wXPath;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getOutcode() {
        return outcode;
    }

    public void setOutcode(String outcode) {
        this.outcode = outcode;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public String getGoshopUrl() {
        return goshopUrl;
    }

    public void setGoshopUrl(String goshopUrl) {
        this.goshopUrl = goshopUrl;
    }
}
