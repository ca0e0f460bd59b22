package com.velrono.android.module.nine.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.basicarc.model.bean.BannerZc;
import com.velrono.android.basicarc.network.requestParam.NineDotNineProductsParam;

import java.util.LinkedHashMap;
import java.util.Map;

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
        final String cid = mCurrentCid;
        return new NineDotNineProductsParam(context) {
            @Override
            protected Map<String, String> createGetRequestBundle() {
                Map<String, String> map = super.createGetRequestBundle();
                if (map == null) {
                    map = new LinkedHashMap<>();
                }
                if (!TextUtils.isEmpty(cid)) {
                    map.put("cid", cid);
                }
                return map;
            }
        };
    }

    public String getCatId() {
        return mCurrentCid;
    }

    public String getDpt() {
        return mDpt;
    }
}
