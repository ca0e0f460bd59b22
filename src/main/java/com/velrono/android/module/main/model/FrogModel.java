package com.velrono.android.module.main.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.module.main.bean.FrogItemBean;
import com.velrono.android.module.main.presenter.RecycleModelContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The product feed of the home list (biz type 5): pages are appended as they arrive; the first
 * page may bring a banner image.
 */
public class FrogModel implements RecycleModelContract {

    private final List<FrogItemBean> mProducts = new ArrayList<>();
    private List<FrogItemBean> mCurrentProducts = new ArrayList<>();
    private ImageBean mHeader;
    private boolean mFirstPage = true;
    private boolean mHasMore = false;
    private int mPage = 0;

    /**
     * Adds a loaded page; page 1 replaces what was there.
     */
    public void addPage(int page, List<FrogItemBean> products, boolean hasMore, ImageBean header) {
        mPage = page;
        mFirstPage = page <= 1;
        if (mFirstPage) {
            mProducts.clear();
            mHeader = header;
        }
        mCurrentProducts = products == null ? new ArrayList<FrogItemBean>() : products;
        mProducts.addAll(mCurrentProducts);
        mHasMore = hasMore;
    }

    public int getPage() {
        return mPage;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    public ImageBean getHeader() {
        return mHeader;
    }

    @Override
    public boolean isDataEmpty() {
        return mProducts.isEmpty();
    }

    @Override
    public boolean isFirstPage() {
        return mFirstPage;
    }

    @Override
    public List<? extends MultiItemEntity> getProductsList() {
        return mProducts;
    }

    @Override
    public List<? extends MultiItemEntity> getCurrentProductsList() {
        return mCurrentProducts;
    }

    @Override
    public int getViewBizType() {
        return 5;
    }

    @Override
    public int getDataType() {
        return 1;
    }
}
