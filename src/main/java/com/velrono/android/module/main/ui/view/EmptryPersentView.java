/*
 * Implements PanoMainContract.View with every method left empty, so a presenter given this object
 * can call any view method without effect. No progress, toasts, list updates or paging results are
 * shown, and nothing passed in is kept.
 */
package com.velrono.android.module.main.ui.view;

import android.util.SparseArray;

import com.velrono.android.basicarc.interfaces.RecycleItemContract;
import com.velrono.android.basicarc.model.bean.EntryCoupleBean;
import com.velrono.android.basicarc.model.bean.EntryList;
import com.velrono.android.basicarc.model.bean.SuperInfoBean;
import com.velrono.android.module.ad.AdGroupViewCallback;
import com.velrono.android.module.main.presenter.PanoMainContract;
import com.velrono.android.module.main.presenter.RecycleModelContract;

public class EmptryPersentView implements PanoMainContract.View {


    @Override
    public void updateNews() {

    }

    @Override
    public void fillPresenter(PanoMainContract.Presenter presenter) {

    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showErrorToast(int errorCode, String message) {

    }

    @Override
    public void removeQuickEntry() {

    }

    @Override
    public void setAdGroupViewCallback(AdGroupViewCallback callback) {

    }

    @Override
    public void updateTitleNewMessage(SuperInfoBean bean,EntryCoupleBean entryCoupleBean) {

    }

    @Override
    public void notifyAreaUpdate() {

    }

    @Override
    public void updateHeader(EntryList can) {

    }

    @Override
    public void updateRecycleView(SparseArray<RecycleItemContract> list) {

    }

    @Override
    public void loadPageEnd(boolean firstPage, boolean hasMore) {

    }

    @Override
    public void pullDownEndUpdate() {

    }

    @Override
    public void updateFooterView(boolean show, RecycleModelContract model) {

    }

    @Override
    public void setHint(String text){

    }
}
