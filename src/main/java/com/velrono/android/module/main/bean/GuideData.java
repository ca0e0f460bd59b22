package com.velrono.android.module.main.bean;

import android.os.Bundle;

import java.io.Serializable;
import java.util.List;

/**
 * The home's user guide: the pictures it plays and the extras handed to the guide view.
 */
public class GuideData implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<String> gifList;
    private final transient Bundle bundleExtra;

    public GuideData(List<String> gifList, Bundle bundleExtra) {
        this.gifList = gifList;
        this.bundleExtra = bundleExtra;
    }

    public List<String> getGifList() {
        return gifList;
    }

    public Bundle getBundleExtra() {
        return bundleExtra;
    }
}
