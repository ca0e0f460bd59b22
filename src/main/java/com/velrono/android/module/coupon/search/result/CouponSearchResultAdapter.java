/*
 * Binds coupon search result entities into a RecyclerView laid out by a
 * StaggeredGridLayoutManager, picking one of eleven row layouts through the view type each item
 * reports. For product rows, convert logs a display event in the shared
 * SearchResultDisplayEventRecorder, sends an ItemDisplayBean to CouponItemDisplay, then hands the
 * bean and the shared image factory to the row's view. Header, tag, tip and expand rows are filled
 * directly from their beans, falling back to default strings when tips are empty. Images also load
 * on two other paths: preLoad fetches product pictures ahead of display, and notifyFastScrollStop
 * asks visible rows that implement ImageRefreshable to reload their images.
 */
package com.velrono.android.module.coupon.search.result;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.actionlog.SearchResultDisplayEventRecorder;
import com.velrono.android.basicarc.ui.activity.base.BaseActivity;
import com.velrono.android.basicarc.ui.adapter.BaseRecyclerAdapter;
import com.velrono.android.basicarc.util.CustomerTagHandler;
import com.velrono.android.basicarc.util.HtmlParser;
import com.velrono.android.basicarc.util.imageloader.ImageJob;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;
import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.implement.ImageListener;
import com.velrono.android.basicarc.util.imageloader.model.ImageError;
import com.velrono.android.basicarc.util.loader.IEasyImageFactory;
import com.velrono.android.basicarc.util.loader.IEasyImageHandler;
import com.velrono.android.basicarc.util.loader.implement.MyEasyImageHandler;
import com.velrono.android.lib.R;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchAssociationBean;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchHeaderInfoBean;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchProductBean;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchResultItemEntity;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchResultRecExpandBean;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchResultRecTipBean;
import com.velrono.android.module.coupon.search.result.bean.ImageRefreshable;
import com.velrono.android.module.coupon.search.result.ui.OnCouponSearchResultClickListener;
import com.velrono.android.module.coupon.search.result.ui.view.CouponSRWholeLineProductView;
import com.velrono.android.module.coupon.search.result.ui.view.CouponSearchResultProductView;
import com.velrono.android.module.coupon.search.result.ui.view.CouponSearchResultProductViewGrid;
import com.velrono.android.module.coupon.search.result.ui.view.CouponSearchResultProductViewJD;
import com.velrono.android.module.coupon.search.result.ui.view.CouponSearchResultProductViewNew;
import com.velrono.android.module.coupon.search.result.ui.view.CouponSearchResultProductViewSM;
import com.velrono.android.module.coupon.search.result.ui.view.CouponSearchResultTagGridView;
import com.velrono.android.module.jsbridge.bean.ItemDisplayBean;
import com.velrono.android.module.jsbridge.operationobserver.CouponItemDisplay;
import com.velrono.android.module.superfan.search.result.ui.view.adapter.ExtendedViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the coupon search result list: products, tags, header and recommendation rows.
 */
public class CouponSearchResultAdapter<T extends CouponSearchResultItemEntity> extends BaseRecyclerAdapter<T,
        ExtendedViewHolder> {
    /**
     * Receives header clicks from convertHeaderView; it may be null, which the click handler
     * checks before calling it.
     */
    private OnCouponSearchResultClickListener mListener;
    /**
     * Used for string and drawable resources, as the context for image handlers, and as the source
     * of page name and source id in display beans.
     */
    private Activity mActivity;
    /**
     * Shared by all product rows: each bind records the pid and position here, and its count
     * becomes the total in the display bean.
     */
    private SearchResultDisplayEventRecorder mDisplayRecord;
    /**
     * Built once in the constructor and passed to every product view, so each view can create
     * image handlers when it needs them.
     */
    private IEasyImageFactory mImageFactory = null;
    /**
     * Type written into every display bean; only product rows create display beans.
     */
    private static final String TYPE_PRODUCT = "p";

    public CouponSearchResultAdapter(Activity activity, List<T> data,
                                     SearchResultDisplayEventRecorder displayEventRecorder, OnCouponSearchResultClickListener listener) {
        super(data);
        mDisplayRecord = displayEventRecorder;
        mListener = listener;
        mActivity = activity;
        // Each call to createImageHandler builds a new MyEasyImageHandler bound to the activity
        // and registers this adapter as its data source interceptor.
        mImageFactory = new IEasyImageFactory() {
            @Override
            public IEasyImageHandler createImageHandler() {
                IEasyImageHandler handler = new MyEasyImageHandler(activity);
                handler.setDataSourceInterceptor(CouponSearchResultAdapter.this);

                return handler;
            }
        };
    }

    @Override
    protected void addViewType(@NonNull SparseIntArray viewTypes) {
        // Each layout resource maps to the view type number that items return from getItemType and
        // that convert switches on; type 60 is also checked in onViewAttachedToWindow and
        // CouponSearchResultDecoration, so renumbering it means changing those too.
        viewTypes.put(R.layout.rec_view_item_coupon_search_item, 10);
        viewTypes.put(R.layout.rec_view_item_coupon_search_item_new, 11);
        viewTypes.put(R.layout.rec_view_item_coupon_search_item_super_user, 12);
        viewTypes.put(R.layout.rec_view_item_coupon_search_item_jd, 13);
        viewTypes.put(R.layout.rec_view_item_coupon_search_item_grid, 60);
        viewTypes.put(R.layout.rec_view_item_coupon_search_tag_item, 20);
        viewTypes.put(R.layout.rec_view_item_coupon_search_rec, 40);
        viewTypes.put(R.layout.rec_view_item_coupon_search_header, 50);
        viewTypes.put(R.layout.rec_view_item_coupon_search_wholeline_item, 70);
        viewTypes.put(R.layout.rec_view_item_coupon_search_rec_tip, 71);
        viewTypes.put(R.layout.rec_view_item_coupon_search_rec_expand, 72);
    }

    @Override
    protected void convert(ExtendedViewHolder holder, T item) {
        // Dispatch is by the holder's view type, not by the item's class; the product cases still
        // check instanceof, so a mismatched item leaves the row unbound instead of throwing.
        switch (holder.getItemViewType()) {
            case 50:
                convertHeaderView(holder, item);
                break;
            case 20:
                convertTagView(holder, item);
                break;
            // All six product cases run the same three steps (record the display event, send the
            // display bean, update the view); only the view class cast from itemView differs.
            case 12: {
                CouponSearchResultProductViewSM countView = (CouponSearchResultProductViewSM) holder.itemView;

                if (item instanceof CouponSearchProductBean) {
                    // The event is recorded before getCount is read for the display bean's total.
                    mDisplayRecord.recordDisplayEvent(((CouponSearchProductBean) item).getPid(),
                            holder.getPosition());
                    // generateItemDisplayBean adds one to the position, so the row at adapter
                    // position 0 is reported as 1.
                    CouponItemDisplay.getInstance()
                            .onTrigger(generateItemDisplayBean(holder.getPosition(), mDisplayRecord.getCount(), TYPE_PRODUCT,
                                    ((CouponSearchProductBean) item).getPid()));
                    countView.updateProductView((CouponSearchProductBean) item, mImageFactory);
                }
            }
            break;
            case 11: {
                CouponSearchResultProductViewNew countView = (CouponSearchResultProductViewNew) holder.itemView;

                if (item instanceof CouponSearchProductBean) {
                    mDisplayRecord.recordDisplayEvent(((CouponSearchProductBean) item).getPid(),
                            holder.getPosition());
                    CouponItemDisplay.getInstance()
                            .onTrigger(generateItemDisplayBean(holder.getPosition(), mDisplayRecord.getCount(), TYPE_PRODUCT,
                                    ((CouponSearchProductBean) item).getPid()));
                    countView.updateProductView((CouponSearchProductBean) item, mImageFactory);
                }
            }
            break;
            case 13: {
                CouponSearchResultProductViewJD countView = (CouponSearchResultProductViewJD) holder.itemView;

                if (item instanceof CouponSearchProductBean) {
                    mDisplayRecord.recordDisplayEvent(((CouponSearchProductBean) item).getPid(),
                            holder.getPosition());
                    CouponItemDisplay.getInstance()
                            .onTrigger(generateItemDisplayBean(holder.getPosition(), mDisplayRecord.getCount(), TYPE_PRODUCT,
                                    ((CouponSearchProductBean) item).getPid()));
                    countView.updateProductView((CouponSearchProductBean) item, mImageFactory);
                }
            }
            break;
            case 10: {
                CouponSearchResultProductView countView = (CouponSearchResultProductView) holder.itemView;
                if (item instanceof CouponSearchProductBean) {
                    mDisplayRecord.recordDisplayEvent(((CouponSearchProductBean) item).getPid(),
                            holder.getPosition());
                    CouponItemDisplay.getInstance()
                            .onTrigger(generateItemDisplayBean(holder.getPosition(), mDisplayRecord.getCount(), TYPE_PRODUCT,
                                    ((CouponSearchProductBean) item).getPid()));
                    countView.updateProductView((CouponSearchProductBean) item, mImageFactory);
                }
            }
            break;
            // Grid rows are the only type left non-full-span in onViewAttachedToWindow, so two of
            // them can share a row.
            case 60: {
                CouponSearchResultProductViewGrid countView = (CouponSearchResultProductViewGrid) holder.itemView;
                if (item instanceof CouponSearchProductBean) {
                    mDisplayRecord.recordDisplayEvent(((CouponSearchProductBean) item).getPid(),
                            holder.getPosition());
                    CouponItemDisplay.getInstance()
                            .onTrigger(generateItemDisplayBean(holder.getPosition(), mDisplayRecord.getCount(), TYPE_PRODUCT,
                                    ((CouponSearchProductBean) item).getPid()));
                    countView.updateProductView((CouponSearchProductBean) item, mImageFactory);
                }
            }
            break;
            case 70: {
                CouponSRWholeLineProductView countView = (CouponSRWholeLineProductView) holder.itemView;
                if (item instanceof CouponSearchProductBean) {
                    mDisplayRecord.recordDisplayEvent(((CouponSearchProductBean) item).getPid(),
                            holder.getPosition());
                    CouponItemDisplay.getInstance()
                            .onTrigger(generateItemDisplayBean(holder.getPosition(), mDisplayRecord.getCount(), TYPE_PRODUCT,
                                    ((CouponSearchProductBean) item).getPid()));
                    countView.updateProductView((CouponSearchProductBean) item, mImageFactory);
                }
            }
            break;
            // Rows of type 40 are inflated but nothing is bound here, so their layout shows only
            // its static content.
            case 40:
                break;
            case 71:
                // A null or empty title tip falls back to the default string resource; either text
                // is parsed as HTML, with CustomerTagHandler handling custom tags.
                if (item instanceof CouponSearchResultRecTipBean) {
                    CouponSearchResultRecTipBean bean = (CouponSearchResultRecTipBean) item;
                    TextView recTipView = holder.itemView.findViewById(R.id.rec_tip);
                    recTipView.setText(HtmlParser.buildSpannedText(TextUtils.isEmpty(bean.getTitle_tip()) ?
                            mActivity.getString(R.string.coupon_search_rec_tip_default) : bean.getTitle_tip(),
                            new CustomerTagHandler()));
                }
                break;
            case 72:
                if (item instanceof CouponSearchResultRecExpandBean) {
                    CouponSearchResultRecExpandBean bean = (CouponSearchResultRecExpandBean) item;
                    TextView recExpandView = holder.itemView.findViewById(R.id.expand_text);
                    ImageView recArrowView = holder.itemView.findViewById(R.id.expand_arrow);
                    // Expanded rows show the close tip and collapsed rows the open tip, each
                    // falling back to its own default string when empty.
                    recExpandView.setText(HtmlParser.buildSpannedText(bean.isExpanded() ?
                                    (TextUtils.isEmpty(bean.getCloseTip()) ?
                                            mActivity.getString(R.string.coupon_search_rec_collapse_default) :
                                            bean.getCloseTip()) :
                                    (TextUtils.isEmpty(bean.getOpenTip()) ?
                                            mActivity.getString(R.string.coupon_search_rec_expand_default) :
                                            bean.getOpenTip()),
                            new CustomerTagHandler())
                    );
                    // The arrow points up when expanded and down when collapsed, matching the text
                    // chosen above.
                    recArrowView.setImageDrawable(mActivity.getResources().getDrawable(bean.isExpanded() ?
                            R.drawable.coupon_search_arrow_up : R.drawable.coupon_search_arrow_down));
                }
                break;
            default:
                // Any type not listed above is left unbound and only logged.
                Log.d(TAG, "convert: type = " + holder.getItemViewType() + " is not converted");
        }
    }

    @Override
    public void onViewAttachedToWindow(ExtendedViewHolder holder) {
        // The span is set each time a holder is attached, so a recycled holder always gets the
        // span for its current type.
        super.onViewAttachedToWindow(holder);
        // The cast below requires a StaggeredGridLayoutManager; other layout params would throw
        // ClassCastException.
        int type = holder.getItemViewType();
        // only grid items share a row, everything else spans the full width
        boolean problem = type != 60;
        ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(problem);
    }

    @Override
    public void preLoad(int begin, int count) {
        // The end is clamped to the item count; for example begin 8 and count 5 with 10 items
        // preloads indices 8 and 9 only.
        int end = Math.min(begin + count, getItemCount());
        for (int i = begin; i < end; i++) {
            // mPreLoadIndexList stops an index from being preloaded twice when preLoad is called
            // again with overlapping ranges.
            if (!mPreLoadIndexList.contains(i)) {
                mPreLoadIndexList.add(Integer.valueOf(i));

                List<String> imageUrls = getImageUrlListForPreLoad(i);
                if (imageUrls != null) {
                    for (String url : imageUrls) {
                        // Loads use the application context and a null listener, so the result is
                        // not observed here.
                        ImageUtil.with(VelronoApplication.instance).loadImage(url, null);
                    }
                }
            }
        }
    }

    /**
     * The item is cast without a check, so only CouponSearchAssociationBean items may use type 20.
     * Null tag entries are skipped, so a tag's click id follows its index in the filtered list,
     * not in tagBeanList.
     */
    private void convertTagView(BaseViewHolder holder, T item) {
        CouponSearchResultTagGridView tagView = (CouponSearchResultTagGridView) holder.getView(R.id.tagView);
        CouponSearchAssociationBean bean = (CouponSearchAssociationBean) item;
        List<String> tempList = new ArrayList<>();
        if (bean.tagBeanList != null && !bean.tagBeanList.isEmpty()) {
            for (int i = 0; i < bean.tagBeanList.size(); i++) {
                if (bean.tagBeanList.get(i) != null) {
                    tempList.add(bean.tagBeanList.get(i).getKeyword());
                }
            }
        }
        tagView.setData(tempList);
        // tag child view ids start at 10000
        for (int i = 0; i < tempList.size(); i++) {
            holder.addOnClickListener(i + 10000);
        }
    }

    /**
     * The item is cast without a check, so only CouponSearchHeaderInfoBean items may use type 50.
     * The image loads only when the bean has one; its view is resized before display, and the
     * error and start callbacks do nothing.
     */
    private void convertHeaderView(BaseViewHolder holder, T item) {
        final CouponSearchHeaderInfoBean bean = (CouponSearchHeaderInfoBean) item;
        ImageView imageView = (ImageView) holder.getView(R.id.image);
        if (bean.getImage() != null) {
            ImageUtil.with(mContext).loadImage(bean.getImage().getUrl(), new ImageListener() {
                @Override
                public void onSuccess(ImageData data, final ImageJob imageJob, boolean isFromCdn) {
                    // adjust image view size
                    CouponSearchResultUtil.adjustImageViewSize(mActivity, imageView, bean.getImage());
                    data.displayContent(imageView, null, isFromCdn);
                }

                @Override
                public void onError(ImageError imageError, final ImageJob imageJob) {
                }

                @Override
                public void onStart(final ImageJob imageJob) {
                }
            });
        }
        // A new listener is set on every bind, so a click always uses the action of the bean bound
        // last.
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
    public List<String> getImageUrlListForPreLoad(int index) {
        List<String> imgUrlList = new ArrayList<>();
        T item = getItem(index);
        if (item instanceof CouponSearchProductBean) {
            CouponSearchProductBean bean = (CouponSearchProductBean) item;
            String pic = bean.getPic();
            if (pic != null)
                imgUrlList.add(pic);
        }
        return imgUrlList;
    }

    @Override
    protected BaseViewHolder getViewHolderByPos(int i) {
        // Returns null when no RecyclerView is attached or when the position has no laid-out
        // holder.
        RecyclerView rv = getRecyclerView();
        if (rv != null) {
            return (BaseViewHolder) rv.findViewHolderForAdapterPosition(i);
        }
        return null;
    }

    @Override
    protected void notifyFastScrollStop(int begin, int end) {
        // The range includes end, and positions are adapter positions that count header views;
        // subtracting getHeaderLayoutCount turns them into data indices, so with one header,
        // position 3 maps to item 2.
        for (int i = begin; i <= end; i++) {
            BaseViewHolder holder = getViewHolderByPos(i);
            if (i >= getHeaderLayoutCount() && holder != null) {
                T item = getItem(i - getHeaderLayoutCount());
                refreshImage(holder, item);
            }
        }
    }

    protected void refreshImage(BaseViewHolder holder, CouponSearchResultItemEntity item) {
        if (item == null || holder == null) {
            return;
        }

        // Skips the refresh when the holder was bound as a different kind of row than the item now
        // at that index.
        if (item.getItemType() != holder.getItemViewType()) {
            return;
        }

        // 如果itemView为ImageRefreshable，则刷新其图片
        if (holder.itemView instanceof ImageRefreshable) {
            ((ImageRefreshable) holder.itemView).refreshImage(item);
        }
    }

    /**
     * dpt arrives as the zero-based adapter position and is stored one-based; total is the
     * recorder's count.
     */
    private ItemDisplayBean generateItemDisplayBean(int dpt, int total, String type, String id) {
        ItemDisplayBean bean =  new ItemDisplayBean();
        bean.setDpt(dpt + 1);
        bean.setTotal(total);
        bean.setType(type);
        // The page name is set only for BaseActivity hosts, and cid "0" and the source id only for
        // CouponSearchResultActivity; other hosts leave these fields unset.
        if (mActivity instanceof BaseActivity) {
            bean.setPageName(((BaseActivity) mActivity).getPageName());
        }
        bean.setId(id);
        if (mActivity instanceof CouponSearchResultActivity) {
            bean.setCid("0");
            bean.setSourceId(((CouponSearchResultActivity) mActivity).getSourceId());
        }
        return bean;
    }
}
