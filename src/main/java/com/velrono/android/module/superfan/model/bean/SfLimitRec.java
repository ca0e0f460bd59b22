package com.velrono.android.module.superfan.model.bean;

import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;

import java.io.Serializable;

/**
 * The limited-sale recommendation of the superfan pages: a title, an image and the action it
 * opens.
 */
public class SfLimitRec implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private ImageBean img;
    private SuperfanActionBean action;

    public String getTitle() {
        return title;
    }

    public ImageBean getImg() {
        return img;
    }

    public SuperfanActionBean getAction() {
        return action;
    }
}
