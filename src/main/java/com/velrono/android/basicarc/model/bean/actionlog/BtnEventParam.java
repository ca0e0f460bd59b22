package com.velrono.android.basicarc.model.bean.actionlog;

import java.io.Serializable;

/** A button click: event id "btn" with the button's name under "btn". */
public class BtnEventParam extends EventParam implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String EVENT_ID = "btn";

    public BtnEventParam() {
        setEventId(EVENT_ID);
    }

    public void setBtnName(String btnName) {
        put("btn", btnName);
    }
}
