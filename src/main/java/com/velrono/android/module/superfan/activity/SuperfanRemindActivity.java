package com.velrono.android.module.superfan.activity;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.Fragment;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.SubscribeManager;
import com.velrono.android.basicarc.model.bean.BrandBean;
import com.velrono.android.basicarc.model.bean.SuperFanBrandRemindBean;
import com.velrono.android.basicarc.model.bean.SuperFanProductRemindDetailBean;
import com.velrono.android.basicarc.model.bean.SuperfandAllBrandList;
import com.velrono.android.basicarc.model.bean.SuperfanClockBean;
import com.velrono.android.basicarc.model.bean.SuperfanProductBean;
import com.velrono.android.basicarc.model.bean.SuperfanRemindInfoBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.GetSuperfanRemindDetailParam;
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
            String uid = String.valueOf(VelronoApplication.userAuthdata.id);
            GetSuperfanRemindInfoParam infoParam = new GetSuperfanRemindInfoParam(context);
            infoParam.setUid(uid);
            SuperfanRemindInfoBean bean = VelronoApi.getInstance(context).getSuperfanRemindInfo(infoParam);
            List<Row> rows = new ArrayList<>();
            if (bean == null) {
                return rows;
            }
            addRow(rows, new Row(context.getString(R.string.sf_remind_products, bean.getProductCount()), null, null));
            addRow(rows, new Row(context.getString(R.string.sf_remind_brands, bean.getBrandCount()), null, null));
            addRow(rows, new Row(context.getString(R.string.sf_remind_keywords, bean.getKeywordCount()), null, null));
            if (bean.getProductCount() > 0) {
                // the products reminded of, each with its button to remove the reminder
                GetSuperfanRemindDetailParam detailParam = new GetSuperfanRemindDetailParam(context);
                detailParam.setUid(uid);
                detailParam.setType("product");
                SuperFanProductRemindDetailBean detail = VelronoApi.getInstance(context).getSuperfanProductRemindDetail(detailParam);
                if (detail != null && detail.getProducts() != null) {
                    for (SuperfanProductBean product : detail.getProducts()) {
                        addRow(rows, remindRow(product));
                    }
                }
            }
            if (bean.getBrandCount() > 0) {
                // the brands followed, by their names in the list of all brands
                GetSuperfanRemindDetailParam detailParam = new GetSuperfanRemindDetailParam(context);
                detailParam.setUid(uid);
                detailParam.setType("brand");
                SuperFanBrandRemindBean detail = VelronoApi.getInstance(context).getSuperfanBrandRemindDetail(detailParam);
                SuperfandAllBrandList all = VelronoApi.getInstance(context).getSuperfanAllBrands();
                if (detail != null && detail.getBrandIds() != null && all != null && all.getBrands() != null) {
                    for (BrandBean brand : all.getBrands()) {
                        if (brand != null && detail.getBrandIds().contains(brand.getId())) {
                            SubscribeManager.getInstance().setBrandId(brand.getId(), true);
                            addRow(rows, remindBrandRow(brand));
                        }
                    }
                }
            }
            return rows;
        }

        @Override
        public void onRemindUIUpdate(boolean success, SuperfanClockBean bean, Rect iconRect) {
            reload();
        }
    }
}
