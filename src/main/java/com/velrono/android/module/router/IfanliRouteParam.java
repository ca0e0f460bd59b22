package com.velrono.android.module.router;

import android.support.v4.app.Fragment;

import com.velrono.android.base.router.RouteParam;

/**
 * Route parameters of a velrono scheme link: the fragment that started the route, if any, so that
 * results come back to it.
 */
public class IfanliRouteParam extends RouteParam {

    private Fragment mFragment;

    public IfanliRouteParam() {
    }

    public IfanliRouteParam(Fragment fragment) {
        mFragment = fragment;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }
}
