package com.velrono.android.module.superfan.ui.fragment;

import android.content.Context;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.model.bean.SuperfanLimitedBean;
import com.velrono.android.basicarc.model.bean.SuperfanProductBean;
import com.velrono.android.basicarc.network.requestParam.GetSuperfanCommonParam;

import java.util.ArrayList;
import java.util.List;

/**
 * The limited sale ("sflimit"): the products of each limited group. The last answer is kept in
 * LIMITED_DATA by the api.
 */
public class SuperfanFragment extends SfSimpleListFragment {

    public static volatile SuperfanLimitedBean LIMITED_DATA;

    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected List<Row> loadRows(Context context) throws HttpException {
        SuperfanLimitedBean bean = VelronoApi.getInstance(context).getSuperfanLimitedPb(new GetSuperfanCommonParam(context));
        List<Row> rows = new ArrayList<>();
        if (bean == null || bean.getLimitedGroups() == null) {
            return rows;
        }
        for (SuperfanLimitedBean.LimitedGroup group : bean.getLimitedGroups()) {
            if (group == null || group.getProducts() == null) {
                continue;
            }
            for (SuperfanProductBean product : group.getProducts()) {
                addRow(rows, productRow(product));
            }
        }
        return rows;
    }
}
