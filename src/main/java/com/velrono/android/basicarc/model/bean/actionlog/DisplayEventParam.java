package com.velrono.android.basicarc.model.bean.actionlog;

import java.io.Serializable;

/** What a list showed: event id "display", the sub event id, the depth range "dpt" and the shown ids. */
public class DisplayEventParam extends EventParam implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String EVENT_ID = "display";

    public DisplayEventParam() {
        setEventId(EVENT_ID);
    }

    public void setSubEventId(String subEventId) {
        put("sub", subEventId);
    }

    public void setDpt(String dpt) {
        put("dpt", dpt);
    }

    public void setIds(String ids) {
        put("ids", ids);
    }
}
