package com.velrono.android.module.superfan.ui.fragment;

import android.content.Context;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.model.bean.BrandBean;
import com.velrono.android.basicarc.model.bean.SuperfandAllBrandList;

import java.util.ArrayList;
import java.util.List;

/**
 * The "brand" tab of the superfan search: every superfan brand.
 */
public class SuperfanSearchBrandsFragment extends SfSimpleListFragment {

    @Override
    protected List<Row> loadRows(Context context) throws HttpException {
        SuperfandAllBrandList list = VelronoApi.getInstance(context).getSuperfanAllBrands();
        List<Row> rows = new ArrayList<>();
        if (list == null || list.getBrands() == null) {
            return rows;
        }
        for (BrandBean brand : list.getBrands()) {
            addRow(rows, brandRow(brand));
        }
        return rows;
    }
}
