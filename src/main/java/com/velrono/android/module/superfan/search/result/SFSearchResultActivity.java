package com.velrono.android.module.superfan.search.result;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.velrono.android.basicarc.model.bean.SuperfanProductBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.lib.R;
import com.velrono.android.module.superfan.activity.SfHostActivity;
import com.velrono.android.module.superfan.search.result.model.bean.SFSearchResultBean;
import com.velrono.android.module.superfan.search.result.model.param.SuperfanSearchParam;
import com.velrono.android.module.superfan.ui.fragment.SfSimpleListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The superfan search result (scheme sfsearch with keyword): the products found, or the
 * recommended ones when nothing matched.
 */
public class SFSearchResultActivity extends SfHostActivity {

    @Override
    protected Fragment createFragment() {
        return new ResultFragment();
    }

    @Override
    protected String getTitleText() {
        String showTxt = getIntent().getStringExtra("showtxt");
        if (TextUtils.isEmpty(showTxt)) {
            showTxt = getIntent().getStringExtra("keyword");
        }
        return TextUtils.isEmpty(showTxt) ? getString(R.string.sf_search_result_title) : showTxt;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        setTitlebar(getTitleText(), getResources().getDrawable(R.drawable.icon_back), null);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.root_container);
        if (fragment instanceof ResultFragment && intent != null) {
            if (fragment.getArguments() != null) {
                fragment.getArguments().putString("keyword", intent.getStringExtra("keyword"));
            }
            ((ResultFragment) fragment).reload();
        }
    }

    public static class ResultFragment extends SfSimpleListFragment {

        @Override
        protected List<Row> loadRows(Context context) throws HttpException {
            SuperfanSearchParam param = new SuperfanSearchParam(context);
            param.setKeyword(getArguments() == null ? null : getArguments().getString("keyword"));
            SFSearchResultBean result = VelronoApi.getInstance(context).searchSuperfan(param);
            List<Row> rows = new ArrayList<>();
            if (result == null || result.getProducts() == null) {
                return rows;
            }
            for (SuperfanProductBean product : result.getProducts()) {
                addRow(rows, productRow(product));
            }
            return rows;
        }

        @Override
        protected void reload() {
            super.reload();
        }
    }
}
