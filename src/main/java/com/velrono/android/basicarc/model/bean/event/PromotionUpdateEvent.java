package com.velrono.android.basicarc.model.bean.event;

import com.velrono.android.basicarc.model.bean.PromotionBean;
import java.io.Serializable;

public class PromotionUpdateEvent extends BaseEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    public String pos;
    public PromotionBean pb;
}
