package com.velrono.android.module.ad.model.bean;

import java.io.Serializable;

/**
 * An ad position: the position key (such as "appindex" or the prefix "qcrs_cat_") and the full
 * position string sent to the server and the logs (the key followed by an id, when there is one).
 */
public class AdPos implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String mPos;
    private final String mPosStr;

    public AdPos(String pos) {
        this(pos, null);
    }

    public AdPos(String pos, String id) {
        mPos = pos;
        mPosStr = id == null ? pos : (pos == null ? id : pos + id);
    }

    public String getPos() {
        return mPos;
    }

    public String getPosStr() {
        return mPosStr;
    }

    @Override
    public String toString() {
        return mPosStr;
    }
}
