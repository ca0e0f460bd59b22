package com.velrono.android.module.main.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velrono.android.basicarc.interfaces.RecycleItemContract;

import java.util.List;

/**
 * A paged product feed of the home list (biz type 5): all the products loaded so far, and those
 * of the page that came last.
 */
public interface RecycleModelContract extends RecycleItemContract {
    boolean isDataEmpty();

    boolean isFirstPage();

    List<? extends MultiItemEntity> getProductsList();

    List<? extends MultiItemEntity> getCurrentProductsList();
}
