package com.velrono.android.module.nine.model.storage;

import android.content.Context;

import com.velrono.android.module.nine.model.bean.NineDotNineProductsBean;
import com.velrono.android.module.nine.model.bean.pb.NineProductBFVO;
import com.velrono.android.module.superfan.model.datacenter.PbJsonProcessor;

/**
 * Reads a nine-nine product page (protobuf NineProductBFVO or JSON) into NineDotNineProductsBean.
 */
public class NineProductProcessor extends PbJsonProcessor<NineDotNineProductsBean> {

    public NineProductProcessor(Context context) {
        super(NineProductBFVO.parser(), NineDotNineProductsBean.class);
    }
}
