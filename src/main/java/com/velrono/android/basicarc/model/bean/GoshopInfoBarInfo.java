package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;
import java.util.List;

/** The go-shop bottom bar: its type and buttons. */
public class GoshopInfoBarInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private List<GoshopInfoBarItem> items;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<GoshopInfoBarItem> getItems() {
        return items;
    }

    public void setItems(List<GoshopInfoBarItem> items) {
        this.items = items;
    }
}
