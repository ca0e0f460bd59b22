package com.velrono.android.basicarc.model.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One banner: a special sale (zhuanchang) with its id, name, picture and action. */
public class BannerZc implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    @SerializedName("zc_name")
    private String zcName;
    private ImageBean img;
    private SuperfanActionBean action;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getZcName() {
        return zcName;
    }

    public void setZcName(String zcName) {
        this.zcName = zcName;
    }

    public ImageBean getImg() {
        return img;
    }

    public void setImg(ImageBean img) {
        this.img = img;
    }

    public SuperfanActionBean getAction() {
        return action;
    }

    public void setAction(SuperfanActionBean action) {
        this.action = action;
    }
}
