/*
 * Gson-mapped, serializable holder for a guidance overlay: an image, its on-screen position, the
 * action run on close, and a last-update time.
 */
package com.velrono.android.module.coupon.bean;

import com.velrono.android.basicarc.model.bean.EntryPositionBean;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GuidanceBean implements Serializable {

    /**
     * The JSON keys are mixed in style: "closeAction" is camelCase while "update_time" is
     * snake_case, and each must match the server exactly.
     */
    @SerializedName("pic")
    private ImageBean pic;
    @SerializedName("pos")
    private EntryPositionBean pos;
    @SerializedName("closeAction")
    private SuperfanActionBean closeAction;
    @SerializedName("update_time")
    private long updateTime;

    public ImageBean getPic() {
        return pic;
    }

    public EntryPositionBean getPos() {
        return pos;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public SuperfanActionBean getCloseAction() {
        return closeAction;
    }
}
