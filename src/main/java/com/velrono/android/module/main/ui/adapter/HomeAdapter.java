package com.velrono.android.module.main.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velrono.android.module.ad.AdActivityController;
import com.velrono.android.module.ad.controller.AdDisplayController;
import com.velrono.android.module.ad.model.bean.AdArea;
import com.velrono.android.module.ad.model.bean.AdStruct;
import com.velrono.android.module.ad.view.AdAreaView;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of the old home page: one row that draws the activity area.
 */
public class HomeAdapter extends BaseAdapter {

    private final Context mContext;
    private final AdActivityController mController;
    private AdArea mAdArea;
    private AdAreaView mAreaView;

    public HomeAdapter(Context context, AdArea adArea, AdDisplayController displayController) {
        mContext = context;
        mController = context instanceof Activity && displayController != null && displayController.getAdPos() != null
                ? new AdActivityController((Activity) context, displayController.getAdPos()) : null;
        setArea(adArea);
    }

    public void notifyDataChanged(AdArea adArea) {
        setArea(adArea);
        if (mAreaView != null && mAdArea != null) {
            mAreaView.drawAdArea(mAdArea);
        }
        notifyDataSetChanged();
    }

    private void setArea(AdArea adArea) {
        mAdArea = adArea;
        if (adArea != null && mController != null) {
            List<AdArea> areas = new ArrayList<>();
            areas.add(adArea);
            AdStruct struct = new AdStruct();
            struct.setAreas(areas);
            mController.processAdStruct(struct);
        }
    }

    @Override
    public int getCount() {
        return mAdArea == null ? 0 : 1;
    }

    @Override
    public Object getItem(int position) {
        return mAdArea;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (mAreaView == null) {
            mAreaView = new AdAreaView(mContext);
            if (mController != null) {
                mAreaView.setAdGroupViewCallback(mController.getGroupViewCallback());
            }
            mAreaView.drawAdArea(mAdArea);
        }
        return mAreaView;
    }
}
