package com.velrono.android.module.superfan.search.result.ui.view.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.velrono.android.basicarc.model.bean.SuperfanProductBean;
import com.velrono.android.basicarc.util.imageloader.implement.IDataSourceInterceptor;
import com.velrono.android.lib.R;
import com.velrono.android.module.superfan.search.result.binder.impl.SFSearchResultAd1CBinderImpl;
import com.velrono.android.module.superfan.search.result.binder.impl.SFSearchResultAd2CBinderImpl;
import com.velrono.android.module.superfan.search.result.binder.impl.SFSearchResultProductBinderImpl;
import com.velrono.android.module.superfan.search.result.model.bean.SFSearchResultAdInfoBean;
import com.velrono.android.module.superfan.ui.view.entity.SFSearchResultItemEntity;

import java.util.List;

/**
 * The superfan search result: its products and the ads between them, each bound by its binder.
 */
public class SFSearchResultAdapter extends BaseMultiItemQuickAdapter<SFSearchResultItemEntity, ExtendedViewHolder>
        implements IDataSourceInterceptor {

    /** SuperfanProductBean's item type. */
    public static final int ITEM_TYPE_PRODUCT = 10;

    private final SFSearchResultProductBinderImpl mProductBinder = new SFSearchResultProductBinderImpl();
    private final SFSearchResultAd1CBinderImpl mAd1CBinder = new SFSearchResultAd1CBinderImpl();
    private final SFSearchResultAd2CBinderImpl mAd2CBinder = new SFSearchResultAd2CBinderImpl();

    public SFSearchResultAdapter(List<SFSearchResultItemEntity> data) {
        super(data);
        addItemType(ITEM_TYPE_PRODUCT, R.layout.item_sf_search_result_product);
        addItemType(SFSearchResultAdInfoBean.ITEM_TYPE_AD_1C, R.layout.item_sf_search_result_ad);
        addItemType(SFSearchResultAdInfoBean.ITEM_TYPE_AD_2C, R.layout.item_sf_search_result_ad);
    }

    @Override
    protected void convert(ExtendedViewHolder helper, SFSearchResultItemEntity item) {
        if (item instanceof SuperfanProductBean) {
            mProductBinder.bindData(helper, (SuperfanProductBean) item, this);
        } else if (item instanceof SFSearchResultAdInfoBean) {
            SFSearchResultAdInfoBean ad = (SFSearchResultAdInfoBean) item;
            if (ad.getItemType() == SFSearchResultAdInfoBean.ITEM_TYPE_AD_2C) {
                mAd2CBinder.bindData(helper, ad, this);
            } else {
                mAd1CBinder.bindData(helper, ad, this);
            }
        }
    }

    @Override
    public int getDataSourceStrategy() {
        return SOURCE_MEMORY | SOURCE_DISK | SOURCE_REMOTE;
    }
}
