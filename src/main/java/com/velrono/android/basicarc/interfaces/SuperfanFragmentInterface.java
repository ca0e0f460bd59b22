package com.velrono.android.basicarc.interfaces;

import com.velrono.android.basicarc.model.bean.TabBean;

/**
 * A fragment hosted in the super fan screen's tabs.
 */
public interface SuperfanFragmentInterface {

    void setHasBottomBar(boolean hasBottomBar);

    void updateTabBean(TabBean tabBean);

    void onShowBottomBar();

    void onHideBottomBar();

    void onTouch();

    void updateCats();

    void setFragmentScollListener(FragmentScollListener listener);

    /**
     * Told about the scrolling of a super fan fragment's content.
     */
    interface FragmentScollListener {
    }
}
