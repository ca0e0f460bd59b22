package com.velrono.android.module.ad.view;

import java.io.Serializable;

/**
 * Place of an ad item among its siblings: 1-based position and the sibling count.
 */
public class PathInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int position;
    private int size;

    public PathInfo(int position, int size) {
        this.position = position;
        this.size = size;
    }

    public int getPosition() {
        return position;
    }

    public int getSize() {
        return size;
    }
}
