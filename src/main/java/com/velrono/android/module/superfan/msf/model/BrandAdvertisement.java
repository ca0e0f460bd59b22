package com.velrono.android.module.superfan.msf.model;

import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.module.superfan.msf.SFMixedType;

import java.io.Serializable;

/**
 * An ad among the brands of a mixed superfan page.
 */
public class BrandAdvertisement implements SFMixedType, Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private int pos;
    private ImageBean img;
    private SuperfanActionBean action;

    public int getId() {
        return id;
    }

    public int getPos() {
        return pos;
    }

    public ImageBean getImg() {
        return img;
    }

    public SuperfanActionBean getAction() {
        return action;
    }

    @Override
    public int getSFMixedType() {
        return 2;
    }
}
