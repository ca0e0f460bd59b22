package com.velrono.android.module.ad;

import com.velrono.android.module.ad.model.bean.AdFrame;

/**
 * A frame view whose data can be swapped without rebinding, and whose images load on demand.
 */
public interface IImage {
    void updateImageView();

    void updateDataOnly(AdFrame data);
}
