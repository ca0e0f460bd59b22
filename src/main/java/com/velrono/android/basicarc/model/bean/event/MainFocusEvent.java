package com.velrono.android.basicarc.model.bean.event;

import java.io.Serializable;

public class MainFocusEvent extends BaseEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean focused;

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }
}
