package com.velrono.android.module.superfan.search.result.model.bean;

import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.module.superfan.ui.view.entity.SFSearchResultItemEntity;

import java.io.Serializable;

/**
 * An ad inserted in the superfan search result: its image for a one-column row and for a
 * two-column row, and its action.
 */
public class SFSearchResultAdInfoBean implements SFSearchResultItemEntity, Serializable {

    private static final long serialVersionUID = 1L;

    public static final int ITEM_TYPE_AD_1C = 20;
    public static final int ITEM_TYPE_AD_2C = 21;

    private String id;
    private int pos;
    private ImageBean oneLineOneImg;
    private ImageBean oneLineTwoImg;
    private SuperfanActionBean action;
    private int itemType = ITEM_TYPE_AD_1C;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public ImageBean getOneLineOneImg() {
        return oneLineOneImg;
    }

    public void setOneLineOneImg(ImageBean oneLineOneImg) {
        this.oneLineOneImg = oneLineOneImg;
    }

    public ImageBean getOneLineTwoImg() {
        return oneLineTwoImg;
    }

    public void setOneLineTwoImg(ImageBean oneLineTwoImg) {
        this.oneLineTwoImg = oneLineTwoImg;
    }

    public SuperfanActionBean getAction() {
        return action;
    }

    public void setAction(SuperfanActionBean action) {
        this.action = action;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
