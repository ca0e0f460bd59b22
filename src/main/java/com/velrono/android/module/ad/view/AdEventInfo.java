package com.velrono.android.module.ad.view;

import com.velrono.android.module.ad.model.bean.AdPos;

import java.io.Serializable;

/**
 * Event data shared by areas, groups and frames. Each item knows its enclosing item (address) and
 * its own path; an item without its own pos or style takes the enclosing item's.
 */
public class AdEventInfo implements AdEventInfoInterface, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Transient: the enclosing item refers back to this one, so it is neither written nor parsed.
     */
    private transient AdEventInfo mAddress;
    private PathInfo mPath;
    private AdPos mEventPos;
    private String mEventStyle;

    /**
     * Sets the enclosing item and returns this item, so the path can be set in the same line.
     */
    public AdEventInfo setAddress(AdEventInfo address) {
        mAddress = address;
        return this;
    }

    @Override
    public AdEventInfoInterface getAddress() {
        return mAddress;
    }

    public AdEventInfo setPath(PathInfo path) {
        mPath = path;
        return this;
    }

    @Override
    public PathInfo getPath() {
        return mPath;
    }

    public void setEventPos(AdPos eventPos) {
        mEventPos = eventPos;
    }

    @Override
    public AdPos getEventPos() {
        if (mEventPos == null && mAddress != null) {
            return mAddress.getEventPos();
        }
        return mEventPos;
    }

    public void setEventStyle(String eventStyle) {
        mEventStyle = eventStyle;
    }

    @Override
    public String getEventStyle() {
        if (mEventStyle == null && mAddress != null) {
            return mAddress.getEventStyle();
        }
        return mEventStyle;
    }

    @Override
    public String getAdId() {
        return null;
    }

    @Override
    public String getUd() {
        return null;
    }
}
