/*
 * Binds mixed search result items to RecyclerView rows, choosing the layout by view type: four
 * product card layouts, an association tag grid, a recommend-word row and a header image. Product
 * rows record a display event and share one image handler factory. preLoad warms the image cache
 * for product pictures ahead of the visible rows. When a fast scroll stops, notifyFastScrollStop
 * maps each attached holder back to its item and asks views that implement ImageRefreshable to
 * reload images, but only if the holder's view type still equals the item's type.
 */
package com.velrono.android.module.mainsearch.result;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.actionlog.SearchResultDisplayEventRecorder;
import com.velrono.android.basicarc.ui.adapter.BaseRecyclerAdapter;
import com.velrono.android.basicarc.util.imageloader.ImageJob;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;
import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.implement.ImageListener;
import com.velrono.android.basicarc.util.imageloader.model.ImageError;
import com.velrono.android.basicarc.util.loader.IEasyImageFactory;
import com.velrono.android.basicarc.util.loader.IEasyImageHandler;
import com.velrono.android.basicarc.util.loader.implement.MyEasyImageHandler;
import com.velrono.android.lib.R;
import com.velrono.android.module.mainsearch.result.bean.ImageRefreshable;
import com.velrono.android.module.mainsearch.result.bean.MainSearchAssociationBean;
import com.velrono.android.module.mainsearch.result.bean.MainSearchHeaderInfoBean;
import com.velrono.android.module.mainsearch.result.bean.MainSearchProductBean;
import com.velrono.android.module.mainsearch.result.bean.MainSearchRecommendWordsBean;
import com.velrono.android.module.mainsearch.result.bean.MainSearchResultItemEntity;
import com.velrono.android.module.mainsearch.result.ui.OnMainSearchResultClickListener;
import com.velrono.android.module.mainsearch.result.ui.view.MainSearchRecommendView;
import com.velrono.android.module.mainsearch.result.ui.view.MainSearchResultProductView;
import com.velrono.android.module.mainsearch.result.ui.view.MainSearchResultProductViewJD;
import com.velrono.android.module.mainsearch.result.ui.view.MainSearchResultProductViewNew;
import com.velrono.android.module.mainsearch.result.ui.view.MainSearchResultProductViewSM;
import com.velrono.android.module.mainsearch.result.ui.view.MainSearchResultTagGridView;
import com.velrono.android.module.superfan.search.result.ui.view.adapter.ExtendedViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Module: 首页搜索结果Adapter
 */
public class MainSearchResultAdapter<T extends MainSearchResultItemEntity> extends BaseRecyclerAdapter<T, ExtendedViewHolder> {
    /**
     * Receives the product pid and holder position on every product bind; it is never
     * null-checked, so the constructor must get a non-null recorder.
     */
    private SearchResultDisplayEventRecorder mDisplayRecord;
    /**
     * Built once in the constructor and handed to every product view; each createImageHandler call
     * returns a new handler bound to the activity.
     */
    private IEasyImageFactory mImageFactory = null;
    /**
     * May be null; the recommend-tag and header click paths check it before use.
     */
    private OnMainSearchResultClickListener mListener;
    /**
     * Used only to measure the screen when sizing the header image.
     */
    private Activity mActivity;

    public MainSearchResultAdapter(Activity activity, List<T> data, SearchResultDisplayEventRecorder displayRecord, OnMainSearchResultClickListener listener) {
        super(data);
        mDisplayRecord = displayRecord;
        mListener = listener;
        mActivity = activity;
        mImageFactory = new IEasyImageFactory() {
            @Override
            public IEasyImageHandler createImageHandler() {
                IEasyImageHandler imageHandler = new MyEasyImageHandler(activity);
                // Registers this adapter as the handler's data source interceptor.
                imageHandler.setDataSourceInterceptor(MainSearchResultAdapter.this);
                return imageHandler;
            }
        };
    }

    @Override
    protected void addViewType(@NonNull SparseIntArray viewTypeMap) {
        // Each layout is keyed to the view-type number that convert switches on and that
        // refreshImage compares with the item's getItemType, so a new layout needs a matching case
        // and item type.
        viewTypeMap.put(R.layout.rec_view_item_main_search_item, 10);
        viewTypeMap.put(R.layout.rec_view_item_main_search_item_new, 11);
        viewTypeMap.put(R.layout.rec_view_item_main_search_item_super_user, 12);
        viewTypeMap.put(R.layout.rec_view_item_main_search_item_jd, 13);
        viewTypeMap.put(R.layout.rec_view_item_main_search_tag_item, 20);
        viewTypeMap.put(R.layout.rec_view_item_main_search_rec, 40);
        viewTypeMap.put(R.layout.rec_view_item_main_search_header, 50);

    }

    @Override
    protected void convert(ExtendedViewHolder helper, T item) {
        // For types 10 to 13 the holder's itemView is cast directly, so the root view of those
        // layouts must be the matching product view class.
        int viewType = helper.getItemViewType();
        switch (viewType) {

            case 10:
                MainSearchResultProductView productView = (MainSearchResultProductView) helper.itemView;
                // Items that are not MainSearchProductBean under a product type are not bound and
                // record no display event.
                if (item instanceof MainSearchProductBean) {
                    // Runs on every bind, before the view update, so scrolling back to a row
                    // reports it again.
                    mDisplayRecord.recordDisplayEvent(((MainSearchProductBean) item).getPid(), helper.getPosition());
                    productView.updateProductView((MainSearchProductBean) item, mImageFactory);
                }
                break;
            case 11:
                MainSearchResultProductViewNew productViewNew = (MainSearchResultProductViewNew) helper.itemView;
                if (item instanceof MainSearchProductBean) {
                    mDisplayRecord.recordDisplayEvent(((MainSearchProductBean) item).getPid(), helper.getPosition());
                    productViewNew.updateProductView((MainSearchProductBean) item, mImageFactory);
                }
                break;
            case 12:
                MainSearchResultProductViewSM productViewSM = (MainSearchResultProductViewSM) helper.itemView;
                if (item instanceof MainSearchProductBean) {
                    mDisplayRecord.recordDisplayEvent(((MainSearchProductBean) item).getPid(), helper.getPosition());
                    productViewSM.updateProductView((MainSearchProductBean) item, mImageFactory);
                }
                break;
            case 13:
                MainSearchResultProductViewJD productViewJD = (MainSearchResultProductViewJD) helper.itemView;
                if (item instanceof MainSearchProductBean) {
                    mDisplayRecord.recordDisplayEvent(((MainSearchProductBean) item).getPid(), helper.getPosition());
                    productViewJD.updateProductView((MainSearchProductBean) item, mImageFactory);
                }
                break;
            case 20:
                convertTagView(helper, item);
                break;
            case 40:
                convertRecommendView(helper, item);
                break;
            case 50:
                convertHeaderView(helper, item);
                break;
            default:
                // Unknown view types are only logged; the row is not bound.
                Log.d(TAG, "convert: type = " + viewType + " is not converted");
                break;

        }


    }

    @Override
    public void preLoad(int startPosition, int loadsize) {
        // Clamps the end to the item count, e.g. startPosition 8 and loadsize 5 with 10 items
        // preloads indices 8 and 9 only.
        int preLoadSize = Math.min(startPosition + loadsize, getItemCount());
        for (int i = startPosition; i < preLoadSize; i++) {
            // The index is recorded before its URLs are fetched, so each position is preloaded at
            // most once, even when it has no image.
            if (!mPreLoadIndexList.contains(i)) {
                mPreLoadIndexList.add(i);
                List<String> imageUrlList = getImageUrlListForPreLoad(i);
                if (imageUrlList != null) {
                    for (String imageUrl : imageUrlList) {
                        // A null listener just fills the image cache; using the application
                        // instance keeps the load independent of the activity.
                        ImageUtil.with(VelronoApplication.instance).loadImage(imageUrl, null);
                    }
                }
            }
        }
    }


    /**
     * 联想词
     */
    private void convertTagView(ExtendedViewHolder helper, T item) {
        // Casts the item to MainSearchAssociationBean without a check, and the layout must contain
        // R.id.tagView.
        MainSearchResultTagGridView tagView = helper.getView(R.id.tagView);
        List<String> data = ((MainSearchAssociationBean) item).tagList;
        tagView.setData(data);
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                // Registers child-click ids 10000 plus the tag index, e.g. three tags give 10000,
                // 10001 and 10002; the grid's children must carry these ids for clicks to reach
                // the adapter's child-click listener.
                helper.addOnClickListener(i + 10000);
            }
        }
    }

    /****************************************推荐词****************************************/
    private void convertRecommendView(ExtendedViewHolder helper, T item) {
        MainSearchRecommendView recommendView = (MainSearchRecommendView) helper.itemView;
        recommendView.updateRecWord(((MainSearchRecommendWordsBean) item).getData());
        // A new listener is set on each bind, replacing the one from the row's previous item.
        recommendView.setOnSearchTagClickLinsener(new MainSearchRecommendView.OnSearchTagClickListener() {
            @Override
            public void onSearchTagClick(String recommendBean) {
                if (mListener != null) {
                    mListener.onRecommendTagClick(recommendBean);
                }
            }
        });
    }

    /*********************************************首图**********************************/
    private void convertHeaderView(ExtendedViewHolder helper, T item) {
        // The image loads asynchronously with mContext; when the bean has no image, only the click
        // listener is set.
        final MainSearchHeaderInfoBean bean = (MainSearchHeaderInfoBean) item;
        final ImageView imageView = helper.getView(R.id.image);
        if (bean.getImage() != null) {
            ImageUtil.with(mContext).loadImage(bean.getImage().getUrl(), new ImageListener() {

                @Override
                public void onSuccess(ImageData data, ImageJob imageJob, boolean fromMemCache) {
                    // The view is resized only after a successful load, so a failed load leaves
                    // the layout params unchanged.
                    MainSearchResultUtil.adjustImageViewSize(mActivity, imageView, bean.getImage());
                    data.displayContent(imageView,null,fromMemCache);

                }

                // Start and error callbacks do nothing; on error the view keeps whatever it showed
                // before.
                @Override
                public void onStart(ImageJob imageJob) {

                }

                @Override
                public void onError(ImageError imageError, ImageJob imageJob) {

                }
            });
        }

        // A click passes the bean's action string to the listener.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && bean != null) {
                    mListener.onHeaderClick(bean.getAction());
                }
            }
        });

    }


    @Override
    public List<String> getImageUrlListForPreLoad(int position) {
        // Returns an empty list, not null, for non-product items or products without a picture.
        ArrayList<String> imageUrlList = new ArrayList<>();
        MainSearchResultItemEntity item = getItem(position);
        if (item instanceof MainSearchProductBean) {
            String productImage = ((MainSearchProductBean) item).getPic();
            if (productImage != null) {
                imageUrlList.add(productImage);
            }
        }

        return imageUrlList;
    }

    @Override
    protected BaseViewHolder getViewHolderByPos(int position) {
        // Returns a holder only while the RecyclerView is attached and the position is laid out;
        // otherwise null.
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            return (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        }
        return null;
    }

    @Override
    protected void notifyFastScrollStop(int startPosition, int endPosition) {
        // Walks the inclusive range of adapter positions, which count header views; e.g. with 1
        // header, position 3 refreshes data item 2, and position 0 is skipped.
        while (startPosition <= endPosition) {
            BaseViewHolder holder = getViewHolderByPos(startPosition);

            if (startPosition >= getHeaderLayoutCount()) {
                if (holder != null) {
                    refreshImage(holder, getItem(startPosition - getHeaderLayoutCount()));
                }
            }
            startPosition++;
        }
    }

    protected void refreshImage(BaseViewHolder holder, MainSearchResultItemEntity data) {
        // A holder whose view type no longer matches the item's type is skipped, so a recycled row
        // of another layout is not refreshed with this item.
        if (data == null || holder == null || data.getItemType() != holder.getItemViewType()) {
            return;
        }

        // Only item views implementing ImageRefreshable reload their images; other views are left
        // alone.
        if (holder.itemView instanceof ImageRefreshable) {
            ((ImageRefreshable) holder.itemView).refreshImage(data);
        }
    }
}
