package com.velrono.android.module.nine.model.bean;

import com.velrono.android.module.ad.model.bean.AdFrame;

/**
 * An ad cell inserted among the nine-nine products.
 */
public class AdInsertBean extends ItemTHSBean {

    private static final long serialVersionUID = 1L;

    private final AdFrame mAdFrame;

    public AdInsertBean(AdFrame adFrame) {
        mAdFrame = adFrame;
    }

    public AdFrame getAdFrame() {
        return mAdFrame;
    }
}
