package com.velrono.android.basicarc.ui.activity;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.OrderBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.ui.activity.base.BaseListFragment;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockSubActivity;
import com.velrono.android.basicarc.ui.adapter.OrderAdapter;
import com.velrono.android.lib.R;

import java.util.List;

/**
 * 购物档案：用户的订单列表（分页）
 */
public class OrdersActivity extends BaseSherlockSubActivity {

    /** 订单状态：全部 */
    private static final int ORDER_STATE_ALL = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_fragment_container);
        setTitlebar(getString(R.string.orders_title), R.drawable.icon_back, -1, 0);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new OrderListFragment()).commit();
        }
    }

    public static class OrderListFragment extends BaseListFragment<OrderBean> {

        @Override
        protected ListData<OrderBean> loadPage(int page, int pageSize) throws HttpException {
            return VelronoApi.getInstance(VelronoApplication.instance).getUserOrders(ORDER_STATE_ALL, page, pageSize);
        }

        @Override
        protected BaseAdapter createAdapter(List<OrderBean> items) {
            return new OrderAdapter(getActivity(), items);
        }
    }
}
