package com.velrono.android.basicarc.present;

import com.velrono.android.basicarc.model.bean.CommonTabBean;
import com.velrono.android.basicarc.model.bean.SuperInfoBean;

import java.util.List;

/**
 * The tab bar: the screen that shows the tabs and the presenter that loads their data.
 */
public interface CommonTabContract {

    interface View {

        void updateNewView(CommonTabBean current, SuperInfoBean superInfoBean);

        void updateAllViews(List<CommonTabBean> newTabbar);

        void setSelectIndex(int whichItem, boolean needUpdate);
    }

    interface Presenter {

        void loadNewTabData(CommonTabBean itemData);

        void getTabDataAndSeletedIndex(List<CommonTabBean> newData, List<CommonTabBean> oldData, int currentIndex);

        void destroy();
    }
}
