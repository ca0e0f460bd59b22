package com.velrono.android.module.superfan.model.datacenter;

import android.content.Context;

import com.velrono.android.basicarc.model.bean.BrandStruct;
import com.velrono.android.module.superfan.model.bean.pb.BrandTodayNewGroupBFVO;

/**
 * Reads the superfan brand groups (protobuf BrandTodayNewGroupBFVO or JSON) into BrandStruct.
 */
public class BrandsProcessor extends PbJsonProcessor<BrandStruct> {

    public BrandsProcessor(Context context) {
        super(BrandTodayNewGroupBFVO.parser(), BrandStruct.class);
    }
}
