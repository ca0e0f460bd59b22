package com.velrono.android.module.superfan.ui.fragment;

import android.content.Context;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.model.bean.SuperfanLimitedBean;
import com.velrono.android.basicarc.model.bean.SuperfanProductBean;
import com.velrono.android.basicarc.network.requestParam.GetSuperfanCommonParam;
import com.velrono.android.module.superfan.activity.ContainerActivity;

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
        // the last period's page (ContainerActivity's extra 1) shows the sessions that ended (status
        // 0), the next period's (2) those to come (2); the tab shows them all
        int period = getArguments() == null ? 0 : getArguments().getInt(ContainerActivity.EXTRA_ACTIVITY);
        for (SuperfanLimitedBean.LimitedGroup group : bean.getLimitedGroups()) {
            if (group == null || group.getProducts() == null
                    || period == 1 && group.getStatus() != 0 || period == 2 && group.getStatus() != 2) {
                continue;
            }
            for (SuperfanProductBean product : group.getProducts()) {
                // a sale that ended takes no reminder
                addRow(rows, group.getStatus() == 0 ? productRow(product) : remindRow(product));
            }
        }
        return rows;
    }
}
