package com.velrono.android.module.superfan.activity;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.velrono.android.basicarc.model.bean.SuperfanRemindInfoBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.GetSuperfanRemindInfoParam;
import com.velrono.android.lib.R;
import com.velrono.android.module.superfan.ui.fragment.SfSimpleListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's superfan reminders (scheme reminder, after login): how many products, brands and
 * keywords are followed.
 */
public class SuperfanRemindActivity extends SfHostActivity {

    @Override
    protected Fragment createFragment() {
        return new RemindSummaryFragment();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.sf_remind_title);
    }

    public static class RemindSummaryFragment extends SfSimpleListFragment {

        @Override
        protected List<Row> loadRows(Context context) throws HttpException {
            SuperfanRemindInfoBean bean = VelronoApi.getInstance(context).getSuperfanRemindInfo(new GetSuperfanRemindInfoParam(context));
            List<Row> rows = new ArrayList<>();
            if (bean == null) {
                return rows;
            }
            addRow(rows, new Row(context.getString(R.string.sf_remind_products, bean.getProductCount()), null, null));
            addRow(rows, new Row(context.getString(R.string.sf_remind_brands, bean.getBrandCount()), null, null));
            addRow(rows, new Row(context.getString(R.string.sf_remind_keywords, bean.getKeywordCount()), null, null));
            return rows;
        }
    }
}
