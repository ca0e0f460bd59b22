package com.velrono.android.basicarc.interfaces;

/**
 * An item of the main screen's list: which view shows it and which data it carries.
 */
public interface RecycleItemContract {

    int getViewBizType();

    int getDataType();
}
