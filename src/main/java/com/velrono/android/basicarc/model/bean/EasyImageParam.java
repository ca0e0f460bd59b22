package com.velrono.android.basicarc.model.bean;

import android.content.Context;
import android.widget.ImageView;

/** What an image handler shows: the url, the view it goes into and how (placeholder, render type, round type, whether it is saved). */
public class EasyImageParam {

    private String url;
    private Context context;
    private ImageView imageView;
    private int placeHolderId;
    private int renderType;
    private int roundType;
    private boolean needSave = true;
    private boolean hideWhiteDrawable;

    public String getUrl() {
        return url;
    }

    public Context getContext() {
        return context;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getPlaceHolderId() {
        return placeHolderId;
    }

    public int getRenderType() {
        return renderType;
    }

    public int getRoundType() {
        return roundType;
    }

    public boolean isNeedSave() {
        return needSave;
    }

    public boolean isHideWhiteDrawable() {
        return hideWhiteDrawable;
    }

    public EasyImageParam(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    public EasyImageParam setImageView(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    public EasyImageParam setPlaceHolderId(int placeHolderId) {
        this.placeHolderId = placeHolderId;
        return this;
    }

    public EasyImageParam setRenderType(int renderType) {
        this.renderType = renderType;
        return this;
    }

    public EasyImageParam setRoundType(int roundType) {
        this.roundType = roundType;
        return this;
    }

    public EasyImageParam setNeedSave(boolean needSave) {
        this.needSave = needSave;
        return this;
    }

    public EasyImageParam setHideWhiteDrawable(boolean hideWhiteDrawable) {
        this.hideWhiteDrawable = hideWhiteDrawable;
        return this;
    }
}
