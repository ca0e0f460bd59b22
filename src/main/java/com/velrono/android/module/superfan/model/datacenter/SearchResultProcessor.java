package com.velrono.android.module.superfan.model.datacenter;

import android.content.Context;

import com.velrono.android.module.superfan.search.result.model.bean.SFSearchResultBean;
import com.velrono.android.module.superfan.model.bean.pb.SearchResultBFVO;

/**
 * Reads a superfan search answer (protobuf SearchResultBFVO or JSON) into SFSearchResultBean.
 */
public class SearchResultProcessor extends PbJsonProcessor<SFSearchResultBean> {

    public SearchResultProcessor(Context context) {
        super(SearchResultBFVO.parser(), SFSearchResultBean.class);
    }
}
