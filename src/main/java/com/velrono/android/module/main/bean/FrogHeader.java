package com.velrono.android.module.main.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velrono.android.basicarc.model.bean.ImageBean;

import java.io.Serializable;

/**
 * The banner image above the product feed of the home list.
 */
public class FrogHeader implements MultiItemEntity, Serializable {

    private static final long serialVersionUID = 1L;

    public static final int ITEM_TYPE = 5001;

    private ImageBean header;

    public ImageBean getHeader() {
        return header;
    }

    public void setHeader(ImageBean header) {
        this.header = header;
    }

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }
}
