package com.velrono.android.basicarc.ui.activity;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.Record;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.ui.activity.base.BaseListFragment;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockSubActivity;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;

import java.util.List;

/**
 * 我的返利（velrono_type 1，现金）/ 我的集分宝（velrono_type 2）明细
 */
public class UserVelronoActivity extends BaseSherlockSubActivity {

    public static final String EXTRA_VELRONO_TYPE = "velrono_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getVelronoType();
        setView(R.layout.activity_fragment_container);
        setTitlebar(getString(type == 2 ? R.string.user_velrono_fb_title : R.string.user_velrono_cash_title),
                R.drawable.icon_back, -1, 0);
        if (savedInstanceState == null) {
            RecordListFragment fragment = new RecordListFragment();
            Bundle args = new Bundle();
            args.putInt(EXTRA_VELRONO_TYPE, type);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }

    private int getVelronoType() {
        return getIntent() == null ? 1 : getIntent().getIntExtra(EXTRA_VELRONO_TYPE, 1);
    }

    /**
     * 一个页面对应 mycash、myfb 两个 scheme，按类型取 "_1"/"_2" 后缀登记的名字
     */
    @Override
    public String loadSchemeName(String lastScheme) {
        mSchemeName = Utils.getSchemeByActivityName(getApplicationContext(),
                getClass().getName() + "_" + getVelronoType(), lastScheme);
        return mSchemeName;
    }

    public static class RecordListFragment extends BaseListFragment<Record> {

        @Override
        protected ListData<Record> loadPage(int page, int pageSize) throws HttpException {
            int type = getArguments() == null ? 1 : getArguments().getInt(EXTRA_VELRONO_TYPE, 1);
            return VelronoApi.getInstance(VelronoApplication.instance)
                    .getUserVelronoList(String.valueOf(page), String.valueOf(pageSize), type);
        }

        @Override
        protected BaseAdapter createAdapter(List<Record> items) {
            return new TwoLineAdapter<Record>(items) {
                @Override
                protected String[] texts(Record item) {
                    return new String[]{item.getTitle(), item.getAmount(), item.getTime(), item.getStatus()};
                }
            };
        }
    }
}
