package com.velrono.android.module.mainsearch.result.bean;

import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;

import java.io.Serializable;

/**
 * Header banner of a search result page ("header" of the reply): an image and the action of a tap.
 */
public class MainSearchHeaderInfoBean implements MainSearchResultItemEntity, Serializable {

    private static final long serialVersionUID = 1L;

    private ImageBean image;

    private SuperfanActionBean action;

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public SuperfanActionBean getAction() {
        return action;
    }

    public void setAction(SuperfanActionBean action) {
        this.action = action;
    }

    @Override
    public int getItemType() {
        return ITEM_TYPE_HEADER;
    }
}
