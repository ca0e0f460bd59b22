package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** What the ud service answers for a captured key: the user data text and its link. */
public class CaptureInfoData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String ud;
    private String link;
    private String key;

    public String getUd() {
        return ud;
    }

    public void setUd(String ud) {
        this.ud = ud;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
