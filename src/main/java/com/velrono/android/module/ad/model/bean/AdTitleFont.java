package com.velrono.android.module.ad.model.bean;

import java.io.Serializable;

/**
 * Font of an ad text: size in area units, and style bits (bit 0 bold).
 */
public class AdTitleFont implements Serializable {

    private static final long serialVersionUID = 1L;

    private int size;
    private int style;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AdTitleFont f = (AdTitleFont) o;
        return size == f.size && style == f.style;
    }

    @Override
    public int hashCode() {
        return size * 31 + style;
    }
}
