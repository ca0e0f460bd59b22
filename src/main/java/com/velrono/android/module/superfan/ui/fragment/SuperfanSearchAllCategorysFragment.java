package com.velrono.android.module.superfan.ui.fragment;

import android.content.Context;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.model.bean.SuperfanCategoryBean;
import com.velrono.android.basicarc.model.bean.SuperfanCategoryList;

import java.util.ArrayList;
import java.util.List;

/**
 * The "category" tab of the superfan search: every superfan category.
 */
public class SuperfanSearchAllCategorysFragment extends SfSimpleListFragment {

    @Override
    protected List<Row> loadRows(Context context) throws HttpException {
        SuperfanCategoryList list = VelronoApi.getInstance(context).getSuperfanCategory();
        List<Row> rows = new ArrayList<>();
        if (list == null || list.getCats() == null) {
            return rows;
        }
        for (SuperfanCategoryBean cat : list.getCats()) {
            if (cat != null) {
                addRow(rows, new Row(cat.getName(), null, cat.getAction()));
            }
        }
        return rows;
    }
}
