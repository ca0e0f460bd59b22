package com.velrono.android.basicarc.model.bean;

import android.graphics.Bitmap;

/** The picture and texts shown above a list while it is pulled down. */
public class RefreshAD {

    public Bitmap bitmap;
    public String dropDownString;
    public String doingUpdateString;
    public String releaseUpdateString;
    public String color;
}
