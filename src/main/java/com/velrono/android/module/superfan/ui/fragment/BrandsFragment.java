package com.velrono.android.module.superfan.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.model.bean.BrandBean;
import com.velrono.android.basicarc.model.bean.BrandStruct;
import com.velrono.android.basicarc.network.requestParam.GetSuperfanBrandsParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The superfan brand list: the brands of every date group, newest group first.
 */
public class BrandsFragment extends SfSimpleListFragment {

    @Override
    protected List<Row> loadRows(Context context) throws HttpException {
        BrandStruct struct = VelronoApi.getInstance(context).getSuperfanBrands(brandsParam(context, getArguments()));
        return brandRows(struct, false);
    }

    /**
     * The brands request of the category in the page's "cid" (a category page's, or the superfan
     * link's); none: every brand.
     */
    static GetSuperfanBrandsParam brandsParam(Context context, Bundle args) {
        final int cid = args == null ? 0 : args.getInt("cid");
        return new GetSuperfanBrandsParam(context) {
            @Override
            protected Map<String, String> createGetRequestBundle() {
                Map<String, String> map = super.createGetRequestBundle();
                if (cid > 0) {
                    map.put("cid", String.valueOf(cid));
                }
                return map;
            }
        };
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
                Row row = remindBrandRow(brand);
                if (row != null && withDate && group.getDate() != null) {
                    row = new Row(row.title, group.getDate(), row.action);
                    row.remindBrandId = brand.getId();
                }
                addRow(rows, row);
            }
        }
        return rows;
    }
}
