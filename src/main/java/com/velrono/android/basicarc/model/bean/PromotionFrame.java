package com.velrono.android.basicarc.model.bean;

import android.text.TextUtils;
import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.provider.VelronoLocalEngine;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.module.ad.model.bean.AdCallBacks;
import java.io.Serializable;
import java.util.List;

/** One frame of a promotion: its pictures, action, time window (seconds) and ad callbacks. */
public class PromotionFrame implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private List<ImageBean> images;
    private SuperfanActionBean action;
    private TimeInfoBean timeInfo;
    private AdCallBacks callbacks;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<ImageBean> getImages() {
        return images;
    }

    public void setImages(List<ImageBean> images) {
        this.images = images;
    }

    public SuperfanActionBean getAction() {
        return action;
    }

    public void setAction(SuperfanActionBean action) {
        this.action = action;
    }

    public TimeInfoBean getTimeInfo() {
        return timeInfo;
    }

    public void setTimeInfo(TimeInfoBean timeInfo) {
        this.timeInfo = timeInfo;
    }

    public AdCallBacks getCallbacks() {
        return callbacks;
    }

    public void setCallbacks(AdCallBacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Not shown before (PromotionProcessor records each frame it shows), inside its time window (no
     * window: always) and with a picture and an action to show.
     */
    public boolean isAvailableNow() {
        if (action == null || TextUtils.isEmpty(action.getLink())
                || VelronoLocalEngine.getInstance(VelronoApplication.instance).hasPromotionShown(id)) {
            return false;
        }
        if (timeInfo == null) {
            return true;
        }
        long now = VelronoUtils.getCurrentTimeSeconds();
        if (timeInfo.getStartTime() > 0 && now < timeInfo.getStartTime()) {
            return false;
        }
        return timeInfo.getEndTime() <= 0 || now < timeInfo.getEndTime();
    }

    public boolean hasImage() {
        return images != null && !images.isEmpty() && images.get(0) != null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PromotionFrame)) {
            return false;
        }
        PromotionFrame other = (PromotionFrame) o;
        return id == other.id && Utils.compareEquals(action, other.action)
                && Utils.compareEquals(timeInfo, other.timeInfo);
    }

    @Override
    public int hashCode() {
        return id;
    }
}
