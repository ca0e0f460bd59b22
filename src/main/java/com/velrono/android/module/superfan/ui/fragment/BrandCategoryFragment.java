package com.velrono.android.module.superfan.ui.fragment;

import android.content.Context;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.model.bean.BrandStruct;
import com.velrono.android.basicarc.network.requestParam.GetSuperfanBrandsParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The brands of a superfan category tab.
 */
public class BrandCategoryFragment extends SfSimpleListFragment {

    @Override
    protected List<Row> loadRows(Context context) throws HttpException {
        // the category of the page (SuperfanCategoryActivity's extra cid); none: every brand
        final int cid = getArguments() == null ? 0 : getArguments().getInt("cid");
        GetSuperfanBrandsParam param = new GetSuperfanBrandsParam(context) {
            @Override
            protected Map<String, String> createGetRequestBundle() {
                Map<String, String> map = super.createGetRequestBundle();
                if (cid > 0) {
                    map.put("cid", String.valueOf(cid));
                }
                return map;
            }
        };
        BrandStruct struct = VelronoApi.getInstance(context).getSuperfanBrands(param);
        return BrandsFragment.brandRows(struct, false);
    }
}
