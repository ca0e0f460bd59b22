package com.velrono.android.module.superfan.ui.fragment;

import android.content.Context;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.model.bean.BrandBean;
import com.velrono.android.basicarc.model.bean.BrandStruct;
import com.velrono.android.basicarc.network.requestParam.GetSuperfanBrandsParam;

import java.util.ArrayList;
import java.util.List;

/**
 * The superfan brand list: the brands of every date group, newest group first.
 */
public class BrandsFragment extends SfSimpleListFragment {

    @Override
    protected List<Row> loadRows(Context context) throws HttpException {
        BrandStruct struct = VelronoApi.getInstance(context).getSuperfanBrands(new GetSuperfanBrandsParam(context));
        return brandRows(struct, false);
    }

    static List<Row> brandRows(BrandStruct struct, boolean withDate) {
        List<Row> rows = new ArrayList<>();
        if (struct == null || struct.getDateGroup() == null) {
            return rows;
        }
        for (BrandStruct.BrandGroup group : struct.getDateGroup()) {
            if (group == null || group.getBrands() == null) {
                continue;
            }
            for (BrandBean brand : group.getBrands()) {
                Row row = brandRow(brand);
                if (row != null && withDate && group.getDate() != null) {
                    row = new Row(row.title, group.getDate(), row.action);
                }
                addRow(rows, row);
            }
        }
        return rows;
    }
}
