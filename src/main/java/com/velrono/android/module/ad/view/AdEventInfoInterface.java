package com.velrono.android.module.ad.view;

import com.velrono.android.module.ad.model.bean.AdPos;

/**
 * What AdEventHelper reads to build an ad event: the item's id, position, style and ud, and its
 * path inside the enclosing items (getAddress walks outward).
 */
public interface AdEventInfoInterface {
    String getAdId();

    AdPos getEventPos();

    String getEventStyle();

    String getUd();

    PathInfo getPath();

    AdEventInfoInterface getAddress();
}
