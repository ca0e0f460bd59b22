package com.velrono.android.module.superfan.ui.fragment;

import android.content.Context;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.model.bean.BrandStruct;
import com.velrono.android.basicarc.network.requestParam.GetSuperfanBrandsParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Today's brands ("tdbrands", first tab): the brands with the date of their group.
 */
public class SuperfanBrandsPagerFragment extends SfSimpleListFragment {

    @Override
    protected List<Row> loadRows(Context context) throws HttpException {
        BrandStruct struct = VelronoApi.getInstance(context).getSuperfanBrands(BrandsFragment.brandsParam(context, getArguments()));
        return BrandsFragment.brandRows(struct, true);
    }
}
