package com.velrono.android.module.superfan.activity;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.velrono.android.basicarc.model.bean.SuperfanBrandDetailBean;
import com.velrono.android.basicarc.model.bean.SuperfanProductBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.GetSuperfanBrandDetailParam;
import com.velrono.android.lib.R;
import com.velrono.android.module.superfan.ui.fragment.SfSimpleListFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A superfan brand (scheme sfbrand, extra bid): the brand's products.
 */
public class SuperfanBrandDetailActivity extends SfHostActivity {

    @Override
    protected Fragment createFragment() {
        return new BrandProductsFragment();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.sf_brand_detail_title);
    }

    public static class BrandProductsFragment extends SfSimpleListFragment {

        @Override
        protected List<Row> loadRows(Context context) throws HttpException {
            final long bid = getArguments() == null ? 0 : getArguments().getLong("bid");
            GetSuperfanBrandDetailParam param = new GetSuperfanBrandDetailParam(context) {
                @Override
                protected Map<String, String> createGetRequestBundle() {
                    Map<String, String> map = super.createGetRequestBundle();
                    if (map == null) {
                        map = new LinkedHashMap<>();
                    }
                    map.put("bid", String.valueOf(bid));
                    return map;
                }
            };
            SuperfanBrandDetailBean bean = VelronoApi.getInstance(context).getSuperfanBrandDetailBean(param, null);
            List<Row> rows = new ArrayList<>();
            if (bean == null || bean.getProducts() == null) {
                return rows;
            }
            for (SuperfanProductBean product : bean.getProducts()) {
                addRow(rows, productRow(product));
            }
            return rows;
        }
    }
}
