package com.velrono.android.module.coupon.bean;

import java.io.Serializable;

/**
 * Coin animation request: the image to animate, an optional toast and the play time in ms
 * (0 or less means the default).
 */
public class CoinAnimationBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mToast;

    private String mImgUrl;

    private int mDuration;

    public String getToast() {
        return mToast;
    }

    public void setToast(String toast) {
        mToast = toast;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }
}
