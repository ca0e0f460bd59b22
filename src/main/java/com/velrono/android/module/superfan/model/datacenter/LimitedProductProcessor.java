package com.velrono.android.module.superfan.model.datacenter;

import android.content.Context;

import com.velrono.android.basicarc.model.bean.SuperfanLimitedBean;
import com.velrono.android.module.superfan.model.bean.pb.LimitedAreaAdBFVO;

/**
 * Reads the limited-sale area (protobuf LimitedAreaAdBFVO or JSON) into SuperfanLimitedBean.
 */
public class LimitedProductProcessor extends PbJsonProcessor<SuperfanLimitedBean> {

    public LimitedProductProcessor(Context context) {
        super(LimitedAreaAdBFVO.parser(), SuperfanLimitedBean.class);
    }
}
