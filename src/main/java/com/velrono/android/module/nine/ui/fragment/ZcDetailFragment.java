package com.velrono.android.module.nine.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import com.velrono.android.basicarc.model.bean.BannerZc;
import com.velrono.android.basicarc.network.requestParam.NineDotNineProductsParam;

/**
 * A nine-nine special (ZhuanChangActivity, extra extra_banner_event): the products of the
 * special's category.
 */
public class ZcDetailFragment extends NewTHSListFragment {

    private String mDpt = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            Object zc = args.getSerializable("extra_banner_event");
            if (zc instanceof BannerZc) {
                mCurrentCid = String.valueOf(((BannerZc) zc).getId());
            }
            String dpt = args.getString("dpt");
            if (dpt != null) {
                mDpt = dpt;
            }
        }
    }

    @Override
    protected NineDotNineProductsParam createParam(Context context) {
        NineDotNineProductsParam param = super.createParam(context);
        param.setCid(mCurrentCid);
        return param;
    }

    public String getCatId() {
        return mCurrentCid;
    }

    public String getDpt() {
        return mDpt;
    }
}
