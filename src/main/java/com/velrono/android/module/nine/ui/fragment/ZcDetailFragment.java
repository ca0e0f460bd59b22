package com.velrono.android.module.nine.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.velrono.android.basicarc.model.bean.BannerZc;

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

    /** A special has its host's title bar and no catalogue. */
    @Override
    protected View createTitleBar(Context context) {
        return null;
    }

    @Override
    protected View createHeaderView(Context context) {
        return null;
    }

    public String getCatId() {
        return mCurrentCid;
    }

    public String getDpt() {
        return mDpt;
    }
}
