package com.velrono.android.basicarc.ui.fragment;

import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.ItemBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.TbVisitHistoryParam;
import com.velrono.android.basicarc.ui.activity.base.BaseListFragment;
import com.velrono.android.basicarc.ui.adapter.TbFootprintAdapter;
import com.velrono.android.basicarc.util.RouterParams;
import com.velrono.android.basicarc.util.RouterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 淘宝浏览历史（足迹）：接口一次返回全部，点击打开商品
 */
public class TbVisitHistoryFragment extends BaseListFragment<ItemBean> {

    @Override
    protected ListData<ItemBean> loadPage(int page, int pageSize) throws HttpException {
        if (page > 1) {
            return new ListData<ItemBean>(0, new ArrayList<ItemBean>());
        }
        return VelronoApi.getInstance(VelronoApplication.instance)
                .getTbVisitHistory(new TbVisitHistoryParam(VelronoApplication.instance));
    }

    @Override
    protected BaseAdapter createAdapter(List<ItemBean> items) {
        return new TbFootprintAdapter(getActivity(), items);
    }

    @Override
    protected void onListItemClick(ItemBean item, int position) {
        if (item == null || TextUtils.isEmpty(item.getUrl()) || getActivity() == null) {
            return;
        }
        RouterParams params = new RouterParams.Builder().setContext(getActivity()).setUrl(item.getUrl()).build();
        RouterUtils.openAllScheme(params);
    }
}
