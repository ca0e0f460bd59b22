package com.velrono.android.module.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.FileUtil;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.ui.activity.base.BaseListFragment;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockSubActivity;
import com.velrono.android.lib.R;
import com.velrono.android.module.login.model.bean.CountryCodeList;
import com.velrono.android.module.login.union.GenderRequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择手机号的国家或地区：列表来自 passport 的配置（未变时用本地缓存），选中后把区号带回
 * 手机号表单（request 56）
 */
public class CountryRegionCodeActivity extends BaseSherlockSubActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_fragment_container);
        setTitlebar(getString(R.string.country_region_code_title), R.drawable.icon_back, -1, 0);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new CountryCodeListFragment()).commit();
        }
    }

    private void select(CountryCodeList.CountryCode code) {
        Intent data = new Intent();
        data.putExtra("select_country_region_code", code.code);
        data.putExtra("select_country_region_name", code.name);
        data.putExtra("select_country_region_code_string", code.prefix);
        setResult(RESULT_OK, data);
        finish();
    }

    public static class CountryCodeListFragment extends BaseListFragment<CountryCodeList.CountryCode> {

        @Override
        protected ListData<CountryCodeList.CountryCode> loadPage(int page, int pageSize) throws HttpException {
            List<CountryCodeList.CountryCode> codes = null;
            if (page == 1) {
                CountryCodeList list = VelronoApi.getInstance(VelronoApplication.instance)
                        .getCountryRegionCode(new GenderRequestParams(VelronoApplication.instance));
                if (list == null) {
                    String cache = FileUtil.readStringFromInternalStorage(VelronoApplication.instance, CountryCodeList.CACHE_KEY);
                    list = TextUtils.isEmpty(cache) ? null : new CountryCodeList(cache);
                }
                codes = list == null ? null : list.getCountryCodes();
            }
            return new ListData<CountryCodeList.CountryCode>(1,
                    codes == null ? new ArrayList<CountryCodeList.CountryCode>() : codes);
        }

        @Override
        protected BaseAdapter createAdapter(List<CountryCodeList.CountryCode> items) {
            return new ArrayAdapter<CountryCodeList.CountryCode>(getActivity(), android.R.layout.simple_list_item_1, items) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView view = (TextView) super.getView(position, convertView, parent);
                    view.setText(getItem(position).name + " " + getItem(position).prefix);
                    return view;
                }
            };
        }

        @Override
        protected void onListItemClick(CountryCodeList.CountryCode item, int position) {
            if (getActivity() instanceof CountryRegionCodeActivity) {
                ((CountryRegionCodeActivity) getActivity()).select(item);
            }
        }
    }
}
