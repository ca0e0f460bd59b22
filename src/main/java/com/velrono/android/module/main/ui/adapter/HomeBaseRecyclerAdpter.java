package com.velrono.android.module.main.ui.adapter;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.SuperfanProductBean;
import com.velrono.android.basicarc.ui.adapter.BaseRecyclerAdapter;
import com.velrono.android.basicarc.ui.adaptermodule.OnQuickEntryCreateListener;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.imageloader.ImageRequestConfig;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;
import com.velrono.android.lib.R;
import com.velrono.android.module.ad.adaptermodule.AdAdapterModule;
import com.velrono.android.module.main.bean.FrogHeader;
import com.velrono.android.module.main.bean.FrogItemBean;
import com.velrono.android.module.main.presenter.RecycleModelContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The home list: ad groups (through the ad module), the feed's banner and its products.
 */
public class HomeBaseRecyclerAdpter extends BaseRecyclerAdapter<MultiItemEntity, BaseViewHolder> {

    private OnQuickEntryCreateListener mOnQuickEntryCreateListener;
    private RecycleModelContract mModel;

    public HomeBaseRecyclerAdpter() {
        super(new ArrayList<MultiItemEntity>());
    }

    @Override
    protected void initModules() {
        registerModule(new AdAdapterModule());
    }

    @Override
    protected void addViewType(SparseIntArray viewTypes) {
        viewTypes.put(R.layout.item_home_frog_header, FrogHeader.ITEM_TYPE);
        viewTypes.put(R.layout.item_home_frog_product, FrogItemBean.ITEM_TYPE);
    }

    public void setOnQuickEntryCreateListener(OnQuickEntryCreateListener listener) {
        mOnQuickEntryCreateListener = listener;
    }

    /**
     * Replaces the module items (ads, entries) of the list.
     */
    public void updateModuleData(List<MultiItemEntity> datas) {
        setNewData(datas == null ? new ArrayList<MultiItemEntity>() : datas);
    }

    /**
     * Removes the item at the data position and tells the list.
     */
    public void remove(int position) {
        List<MultiItemEntity> data = getData();
        if (data == null || position < 0 || position >= data.size()) {
            return;
        }
        data.remove(position);
        notifyItemRemoved(position + getHeaderLayoutCount());
    }

    public void clearPreloadRecord() {
        mPreLoadIndexList.clear();
    }

    /**
     * The feed whose products the list shows.
     */
    public void updateData(RecycleModelContract model) {
        mModel = model;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item instanceof FrogHeader) {
            ImageBean header = ((FrogHeader) item).getHeader();
            ImageView imageView = helper.getView(R.id.iv_frog_header);
            if (header != null && header.getUrl() != null) {
                ImageUtil.with(imageView.getContext()).displayImage(imageView, header.getUrl(), ImageRequestConfig.deFaultConfig());
            }
        } else if (item instanceof FrogItemBean) {
            final SuperfanProductBean product = ((FrogItemBean) item).getProduct();
            if (product == null) {
                return;
            }
            ((TextView) helper.getView(R.id.tv_frog_title)).setText(product.getProductName());
            ((TextView) helper.getView(R.id.tv_frog_price)).setText(product.getProductPrice() == null ? "" : "¥" + product.getProductPrice());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (product.getAction() != null && v.getContext() instanceof Activity) {
                        Utils.doAction((Activity) v.getContext(), product.getAction(), "");
                    }
                }
            });
        } else if (mModules != null) {
            for (Object module : mModules) {
                if (module instanceof AdAdapterModule && ((AdAdapterModule) module).getDataClass().isInstance(item)) {
                    ((AdAdapterModule) module).convert(helper, (com.velrono.android.module.ad.model.bean.AdGroup) item);
                }
            }
        }
    }
}
