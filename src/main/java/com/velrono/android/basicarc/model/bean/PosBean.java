package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** Where a splash picture sits: the alignment and margin (in 720-wide units) on each axis. */
public class PosBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private PosItem x;
    private PosItem y;

    public PosItem getX() {
        return x;
    }

    public void setX(PosItem x) {
        this.x = x;
    }

    public PosItem getY() {
        return y;
    }

    public void setY(PosItem y) {
        this.y = y;
    }

    public static class PosItem implements Serializable {

        private static final long serialVersionUID = 1L;

        private String align;
        private int margin;

        public String getAlign() {
            return align;
        }

        public void setAlign(String align) {
            this.align = align;
        }

        public int getMargin() {
            return margin;
        }

        public void setMargin(int margin) {
            this.margin = margin;
        }
    }
}
