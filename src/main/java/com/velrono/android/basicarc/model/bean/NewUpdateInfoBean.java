package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;
import org.json.JSONObject;

/** A new version of the app: its id, download link and whether the notice persists ("1"). */
public class NewUpdateInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mid;
    private String mlink;
    private String mpersist;
    private String mversion;
    private String mdesc;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMlink() {
        return mlink;
    }

    public void setMlink(String mlink) {
        this.mlink = mlink;
    }

    public String getMpersist() {
        return mpersist;
    }

    public void setMpersist(String mpersist) {
        this.mpersist = mpersist;
    }

    public String getMversion() {
        return mversion;
    }

    public void setMversion(String mversion) {
        this.mversion = mversion;
    }

    public String getMdesc() {
        return mdesc;
    }

    public void setMdesc(String mdesc) {
        this.mdesc = mdesc;
    }

    public static NewUpdateInfoBean extractFromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        NewUpdateInfoBean bean = new NewUpdateInfoBean();
        bean.mid = JsonDataObject.optString(json, "mid");
        bean.mlink = JsonDataObject.optString(json, "mlink");
        bean.mpersist = JsonDataObject.optString(json, "mpersist");
        bean.mversion = JsonDataObject.optString(json, "mversion");
        bean.mdesc = JsonDataObject.optString(json, "mdesc");
        return bean;
    }
}
