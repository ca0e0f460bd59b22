package com.velrono.android.module.superfan.ui.fragment;

import android.content.Context;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.model.bean.BrandStruct;

import java.util.List;

/**
 * The brands of a superfan category tab.
 */
public class BrandCategoryFragment extends SfSimpleListFragment {

    @Override
    protected List<Row> loadRows(Context context) throws HttpException {
        BrandStruct struct = VelronoApi.getInstance(context).getSuperfanBrands(BrandsFragment.brandsParam(context, getArguments()));
        return BrandsFragment.brandRows(struct, false);
    }
}
