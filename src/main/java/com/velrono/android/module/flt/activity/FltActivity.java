/*
 * Shows the shops that support the union feature, split into an "often" group and the rest, under
 * a fixed header view. Each start reads the locally stored shops. When none are stored it first
 * asks the resource service for data. In both cases it then refreshes the user's account info, and
 * when that succeeds it re-reads the stored shops and rebuilds the list. The progress bar shown in
 * onCreate is hidden only in the account request's requestEnd.
 */
package com.velrono.android.module.flt.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.controller.PageAccountController;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.ShopUnionBean;
import com.velrono.android.basicarc.model.bean.UserInfo;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.lib.R;
import com.velrono.android.module.flt.manager.FltManager;
import com.velrono.android.module.flt.ui.adapter.FltAdapter;
import com.velrono.android.module.flt.ui.view.FltHeaderView;
import com.velrono.android.module.resource.manager.BusinessManager;

import java.util.ArrayList;
import java.util.List;

public class FltActivity extends BaseSherlockActivity {

    private ListView mListView;
    private FltAdapter mAdapter;
    /**
     * These are mixed rows in display order: String section titles and ShopUnionBean items, handed
     * whole to the adapter.
     */
    private List<Object> mDatas = new ArrayList<Object>();
    private List<ShopUnionBean> mLocalUshops = new ArrayList<ShopUnionBean>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_flt);
        setTitleStyle(18, getResources().getColor(R.color.black), true);
        setTitlebar(getString(R.string.flt_title),
                getResources().getDrawable(R.drawable.icon_back), null);
        UserActLogCenter.onEvent(this, "fl35");
        mListView = (ListView) findViewById(R.id.listview);
        // The header is added before setAdapter, as ListView requires on older platform versions.
        mListView.addHeaderView(new FltHeaderView(this));
        mAdapter = new FltAdapter(this);
        mListView.setAdapter(mAdapter);
        showProgressBar();
    }

    /**
     * Only requestSuccess refreshes the list. requestEnd hides the progress bar.
     */
    private void updateUserInfo() {
        PageAccountController contoller = new PageAccountController(this, new PageAccountController.UserAdapter() {

            @Override
            public void requestStart() {

            }

            @Override
            public void requestError(int error, String errMsg) {

            }

            @Override
            public void requestEnd() {
                hideProgressBar();
            }

            @Override
            public void requestSuccess(UserInfo info) {
                loadLocalUShops();
                updateUI();
            }
        });
        contoller.requestUserAccountInfo(null);
    }

    /**
     * Replaces the cached list with the stored shops in the manager's order. A null result leaves
     * it empty rather than stale.
     */
    private void loadLocalUShops() {
        List<ShopUnionBean> localUshops = FltManager.getInstance().getShopUnionDataListByOder();
        mLocalUshops.clear();
        if (localUshops != null) {
            mLocalUshops.addAll(localUshops);
        }
    }

    /**
     * Groups shops by getIsOften() == 1 and keeps the stored order inside each group. Any other
     * value puts the shop in the second group.
     */
    private void updateUI() {
        List<ShopUnionBean> often = new ArrayList<ShopUnionBean>();
        List<ShopUnionBean> never = new ArrayList<ShopUnionBean>();
        for (int i = 0; i < mLocalUshops.size(); i++) {
            ShopUnionBean bean = mLocalUshops.get(i);
            if (bean.getIsOften() == 1) {
                often.add(bean);
            } else {
                never.add(bean);
            }
        }
        // A group with no shops gets no title either. Example: often shops A and B and one other
        // shop C give the rows [often title, A, B, never title, C].
        mDatas.clear();
        if (often.size() > 0) {
            mDatas.add(getString(R.string.flt_shops_offen));
            for (int i = 0; i < often.size(); i++) {
                ShopUnionBean bean = often.get(i);
                // posType is 1 on the last row of a group and 0 on the others, so A and B get 0
                // and 1, and C gets 1. This changes the beans held in mLocalUshops.
                if (i == often.size() - 1) {
                    bean.setPosType(1);
                } else {
                    bean.setPosType(0);
                }
                mDatas.add(bean);
            }
        }
        if (never.size() > 0) {
            mDatas.add(getString(R.string.flt_shops_never));
            for (int i = 0; i < never.size(); i++) {
                ShopUnionBean bean = never.get(i);
                if (i == never.size() - 1) {
                    bean.setPosType(1);
                } else {
                    bean.setPosType(0);
                }
                mDatas.add(bean);
            }
        }
        mAdapter.notifyDataChanged(mDatas);
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadData();
    }

    /**
     * With no stored shops the list stays as it was until the account request succeeds, because
     * updateUI runs only there. Otherwise the stored shops show at once and are refreshed
     * afterwards.
     */
    private void loadData() {
        loadLocalUShops();
        if (mLocalUshops.size() == 0) {
            BusinessManager.getInstance().requestResourceData(new AbstractController.IAdapter() {
                @Override
                public void requestStart() {

                }

                @Override
                public void requestSuccess(Object object) {

                }

                @Override
                public void requestError(int error, String errMsg) {

                }

                @Override
                public void requestEnd() {
                    // This is chained from requestEnd rather than requestSuccess, so the account
                    // refresh does not depend on the success callback.
                    updateUserInfo();
                }
            });
        } else {
            updateUI();
            updateUserInfo();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void cancelTask() {
        super.cancelTask();
    }

    @Override
    protected void handleTitleBarEvent(int id) {
        // Only id 0 is handled, and it goes back.
        switch (id) {
            case 0:
                onBackBtnClick();
                break;
        }
    }

    @Override
    public void initData() {

    }
}
