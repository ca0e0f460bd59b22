package com.velrono.android.module.superfan.msf;

import android.content.Context;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import android.os.Bundle;

import com.velrono.android.basicarc.model.bean.BrandBean;
import com.velrono.android.basicarc.model.bean.SFMixedData;
import com.velrono.android.basicarc.model.bean.SuperfanProductBean;
import com.velrono.android.module.superfan.msf.model.param.SFMixedDataParam;
import com.velrono.android.module.superfan.ui.fragment.SfSimpleListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A mixed superfan page ("msf"): the brands and products of the page named by its magic key.
 */
public class SFMixedFragment extends SfSimpleListFragment {

    public static final String ARG_MAGIC = "magic";

    public static SFMixedFragment newInstance(String magic) {
        SFMixedFragment fragment = new SFMixedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MAGIC, magic);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected List<Row> loadRows(Context context) throws HttpException {
        SFMixedDataParam param = new SFMixedDataParam(context);
        param.setMagic(getArguments() == null ? null : getArguments().getString(ARG_MAGIC));
        SFMixedData data = VelronoApi.getInstance(context).getSFMixedData(param);
        List<Row> rows = new ArrayList<>();
        if (data == null) {
            return rows;
        }
        if (data.getBrandList() != null) {
            for (SFMixedData.Brands brands : data.getBrandList()) {
                if (brands != null && brands.getList() != null) {
                    for (BrandBean brand : brands.getList()) {
                        addRow(rows, brandRow(brand));
                    }
                }
            }
        }
        if (data.getProductList() != null) {
            for (SFMixedData.Products products : data.getProductList()) {
                if (products != null && products.getList() != null) {
                    for (SuperfanProductBean product : products.getList()) {
                        addRow(rows, productRow(product));
                    }
                }
            }
        }
        return rows;
    }
}
