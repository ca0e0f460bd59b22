package com.velrono.android.module.main.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velrono.android.basicarc.model.bean.SuperfanProductBean;

import java.io.Serializable;

/**
 * A product of the home list's feed.
 */
public class FrogItemBean implements MultiItemEntity, Serializable {

    private static final long serialVersionUID = 1L;

    public static final int ITEM_TYPE = 5002;

    private SuperfanProductBean product;

    public FrogItemBean(SuperfanProductBean product) {
        this.product = product;
    }

    public SuperfanProductBean getProduct() {
        return product;
    }

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }
}
