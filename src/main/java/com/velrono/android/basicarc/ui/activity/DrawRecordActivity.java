package com.velrono.android.basicarc.ui.activity;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.CashRecord;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.ui.activity.base.BaseListFragment;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockSubActivity;
import com.velrono.android.lib.R;

import java.util.List;

/**
 * 提现记录
 */
public class DrawRecordActivity extends BaseSherlockSubActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_fragment_container);
        setTitlebar(getString(R.string.draw_record_title), R.drawable.icon_back, -1, 0);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new CashRecordListFragment()).commit();
        }
    }

    public static class CashRecordListFragment extends BaseListFragment<CashRecord> {

        @Override
        protected ListData<CashRecord> loadPage(int page, int pageSize) throws HttpException {
            return VelronoApi.getInstance(VelronoApplication.instance)
                    .getUserCashReocrdList(String.valueOf(page), String.valueOf(pageSize));
        }

        @Override
        protected BaseAdapter createAdapter(List<CashRecord> items) {
            return new TwoLineAdapter<CashRecord>(items) {
                @Override
                protected String[] texts(CashRecord item) {
                    return new String[]{item.getPayaccount(), item.getAmount(), item.getTime(), item.getStatus()};
                }
            };
        }
    }
}
