package com.velrono.android.basicarc.model.bean.event;

import java.io.Serializable;

public class SFRChangedEvent extends BaseEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean changed;

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public SFRChangedEvent() {
    }

    public SFRChangedEvent(boolean changed) {
        this.changed = changed;
    }
}
