package com.velrono.android.module.main.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;

import com.velrono.android.basicarc.interfaces.RecycleItemContract;
import com.velrono.android.basicarc.model.bean.EntryCoupleBean;
import com.velrono.android.basicarc.model.bean.EntryList;
import com.velrono.android.basicarc.model.bean.SuperInfoBean;
import com.velrono.android.module.ad.AdGroupViewCallback;
import com.velrono.android.module.main.ui.adapter.HomeBaseRecyclerAdpter;
import com.velrono.android.module.main.ui.view.RecycleFooterView;
import com.velrono.android.module.main.ui.view.RecycleHeaderView;

/**
 * The panoramic home: its view, its presenter, the part of the presenter that runs the list,
 * and what the list adapter tells the view.
 */
public interface PanoMainContract {

    interface View {
        void updateNews();

        void fillPresenter(Presenter presenter);

        void showProgressBar();

        void hideProgressBar();

        void showErrorToast(int errorCode, String message);

        void removeQuickEntry();

        void setAdGroupViewCallback(AdGroupViewCallback callback);

        void updateTitleNewMessage(SuperInfoBean bean, EntryCoupleBean entryCoupleBean);

        void notifyAreaUpdate();

        void updateHeader(EntryList can);

        void updateRecycleView(SparseArray<RecycleItemContract> list);

        void loadPageEnd(boolean firstPage, boolean hasMore);

        void pullDownEndUpdate();

        void updateFooterView(boolean show, RecycleModelContract model);

        void setHint(String text);
    }

    interface Presenter {
        void create();

        void start();

        void stop();

        void reStart();

        void pause();

        void resume();

        void destroy();

        void loadMessageNews();

        void backToForeground();

        void updateAdAreaFromReceiver();

        void updateEntryFromReceiver();

        void updateSearchSuggestion();

        void searchButtonClick(Activity activity);

        void refreshArea();

        void pullToRefresh();

        void onUpdateConfig(boolean entryOnly);

        void newButtonClicked(Activity activity, @NonNull EntryCoupleBean data);

        RecyclerContract getRecyclerContract();
    }

    interface RecyclerContract {
        RecyclerView.LayoutManager getLayoutManager();

        RecyclerView.ItemDecoration getItemDecoration();

        HomeBaseRecyclerAdpter getRecyclerAdpter();

        RecycleHeaderView getHeaderView();

        RecycleFooterView getFooterView();

        int getPreloadCount();

        void onNextPage();

        void dealBackToForeground();

        void onHiddenChanged();
    }

    interface ViewAdpterListener {
        void onUpdateAdData(boolean startWithBanner);

        void removeRecycleFooterView();

        void onUpdateFrogData(RecycleModelContract model);

        boolean needUpdateEntryImmediate(boolean remoteData);
    }
}
