package com.velrono.android.basicarc.model.bean;

import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.VelronoUtils;
import java.io.Serializable;
import java.util.List;

/** The promotion of one page position (pos): type 1 picture layer, 2 url, 5 handed to the page; block 1 holds the page until it is handled. */
public class PromotionBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String pos;
    private int promotionType;
    private int block;
    private long expireTime;
    private List<PromotionFrame> frames;

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public int getBlock() {
        return block;
    }

    public void setBlock(int block) {
        this.block = block;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public List<PromotionFrame> getFrames() {
        return frames;
    }

    public void setFrames(List<PromotionFrame> frames) {
        this.frames = frames;
    }

    public PromotionBean() {
    }

    /** An empty promotion of a position, for a position whose promotion could not be had. */
    public PromotionBean(String pos, int block) {
        this.pos = pos;
        this.block = block;
    }

    /** The data is out of date (its expireTime, in seconds, has passed) and should be fetched again. */
    public boolean isNeedToRefresh() {
        return expireTime > 0 && VelronoUtils.getCurrentTimeSeconds() >= expireTime;
    }

    /** Like isNeedToRefresh, and also when no frame can be shown now (the login page's check). */
    public boolean isNeedToRefresh2() {
        return isNeedToRefresh() || getFirstAvailableFrame() == null;
    }

    /** Not out of date and with a frame to show now. */
    public boolean isAvailable2() {
        return !isNeedToRefresh() && getFirstAvailableFrame() != null;
    }

    public PromotionFrame getFirstAvailableFrame() {
        if (frames == null) {
            return null;
        }
        for (PromotionFrame frame : frames) {
            if (frame != null && frame.isAvailableNow() && (promotionType != 1 || frame.hasImage())) {
                return frame;
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PromotionBean)) {
            return false;
        }
        PromotionBean other = (PromotionBean) o;
        return promotionType == other.promotionType && block == other.block
                && expireTime == other.expireTime && Utils.compareEquals(pos, other.pos)
                && Utils.compareEquals(frames, other.frames);
    }

    @Override
    public int hashCode() {
        return pos == null ? 0 : pos.hashCode();
    }
}
