/*
 * Drives a coupon category's product list screen: it loads an ad structure and paged product lists
 * through CouponProductListModel, stores them in CouponProductListDataManager and pushes generated
 * view items to the attached view. The first load and pull-to-refresh issue the ad request and the
 * first-page product request together and join them with CountDownRunner, whose completion chooses
 * between idle, an error toast or the full error page; load-more and sort request only products. A
 * single mState value keeps loads from overlapping, and setView replays stored data and state into
 * a view attached late. Item exposures, clicks, sort taps and footprint taps become action
 * dispatches and log events, and a footprint icon is downloaded on demand and kept in
 * mFootPrintDrawable.
 */
package com.velrono.android.module.coupon.category;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.datacenter.quickentry.QuickEntryDataCenter;
import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.Advertisement;
import com.velrono.android.basicarc.model.bean.ConfigFootprint;
import com.velrono.android.basicarc.model.bean.EntryGroup;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.model.bean.actionlog.BtnEventParam;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.imageloader.ImageJob;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;
import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.implement.ImageListener;
import com.velrono.android.basicarc.util.imageloader.model.ImageError;
import com.velrono.android.lib.R;
import com.velrono.android.module.ad.AdActivityController;
import com.velrono.android.module.ad.model.bean.AdArea;
import com.velrono.android.module.ad.model.bean.AdFrame;
import com.velrono.android.module.ad.model.bean.AdGroup;
import com.velrono.android.module.ad.model.bean.AdPos;
import com.velrono.android.module.ad.model.bean.AdStruct;
import com.velrono.android.module.coupon.bean.CouponCategory;
import com.velrono.android.module.coupon.bean.category.CouponAdvertisement;
import com.velrono.android.module.coupon.bean.category.CouponCategoryProduct;
import com.velrono.android.module.coupon.bean.category.CouponCategoryProductList;
import com.velrono.android.module.coupon.bean.category.CouponSearchTagViewModel;
import com.velrono.android.module.coupon.bean.entry.CouponSearchTag;
import com.velrono.android.module.coupon.category.model.CouponProductListModel;
import com.velrono.android.module.coupon.category.recorder.CouponProductListDisplayRecorder;
import com.velrono.android.module.coupon.category.viewmodel.ViewItem;
import com.velrono.android.module.coupon.main.CouponMainActivity;
import com.velrono.android.module.jsbridge.bean.ItemDisplayBean;
import com.velrono.android.module.jsbridge.operationobserver.CouponItemDisplay;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Callers construct it, attach a view with setView, call start to trigger the first load once, and
 * call destroy at the end, after which the model and ad controller are released.
 */
public class CouponProductListPresenter implements CouponProductListContract.Presenter {

    private static final String TAG = "CouponProductListPresenter";

    /**
     * Type codes written into ItemDisplayBean for exposure events: TYPE_AD for advertisement items
     * and TYPE_PRODUCT for product cards.
     */
    private static final String TYPE_AD = "a";
    private static final String TYPE_PRODUCT = "p";

    /**
     * Load states held in mState; setState maps each to spinner and error-page updates, and the
     * load entry points check it to refuse overlapping requests.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_FIRST_LOADING = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_LOADING_MORE = 3;
    private static final int STATE_SORTING = 4;
    private static final int STATE_ERROR = 5;

    /**
     * Products requested per page, and also the divisor for the page count, e.g. a total of 81
     * gives ceil(81/40) = 3 pages.
     */
    private static final int PAGE_SIZE = 40;
    /**
     * Pages are numbered from 1, and refresh and sort always return to this page.
     */
    private static final int FIRST_PAGE_INDEX = 1;
    /**
     * Upper bound on ad frame images preloaded by preloadAdImages, counted across all areas and
     * groups together.
     */
    private static final int PRELOAD_AD_COUNT = 12;

    /**
     * Tells handleProductsRequested whether to replace the list (refresh, sort) or append a page
     * (load more).
     */
    private static final int PRODUCTS_REQUEST_TYPE_REFRESH = 0;
    private static final int PRODUCTS_REQUEST_TYPE_LOAD_MORE = 1;
    private static final int PRODUCTS_REQUEST_TYPE_SORT = 2;

    /**
     * Message passed to the view's showError when one load request fails or a sort fails.
     */
    private static final String ERROR_MESSAGE = "数据异常，请下拉刷新";

    /**
     * Current load state; only setState changes it, so the view's spinner and error page stay in
     * step.
     */
    private int mState = STATE_IDLE;
    /**
     * Set after the first loadData, so start runs the initial load at most once.
     */
    private boolean mStarted = false;
    /**
     * When true, an ad struct delivered from cache in loadData also has its images preloaded; set
     * through setPreloadAdImage.
     */
    private boolean mPreloadAd = false;
    /**
     * The footprint is shown only when this is enabled, config data exists and a drawable has been
     * obtained.
     */
    private boolean mFootPrintEnabled = false;

    /**
     * Used for the ad position id, the search tag lookup, display recording and click logs; click
     * logs are skipped when it is null.
     */
    private final String mCategoryId;

    private Activity mActivity;
    private CouponProductListModel mModel;
    private CouponProductListContract.View mView;
    private final CouponProductListDataManager mListDataManager;
    private AdActivityController mAdActivityController;

    /**
     * Footprint config, read once at construction; null means no footprint is ever shown.
     */
    private ConfigFootprint mFootPrintData;
    /**
     * Last loaded footprint image; null hides the footprint.
     */
    private Drawable mFootPrintDrawable;

    /**
     * Records item exposures for this category; cleared when a refresh's ad data arrives or the
     * sort is changed.
     */
    private final CouponProductListDisplayRecorder mDisplayRecorder;

    public CouponProductListPresenter(Activity activity, String categoryId
            , String prevPageName, String prevCid) {
        mCategoryId = categoryId;
        mActivity = activity;

        mModel = new CouponProductListModel(mActivity, mCategoryId, prevPageName, prevCid);
        mListDataManager = new CouponProductListDataManager();

        // Must come after mListDataManager is created, because initSearchTagViewModel stores its
        // result there.
        initSearchTagViewModel();

        // 导购类目页产品列表底部的广告，其pos_id=qcr_cat30_+类目id
        AdPos pos = new AdPos("qcr_cat30_" + mCategoryId);
        // Its group view callback is handed to the view in setView and reused by preloadAdImages
        // to fetch images.
        mAdActivityController = new AdActivityController(mActivity, pos);

        mFootPrintData = VelronoApplication.configResource.getGeneral().getFootprint();

        mDisplayRecorder = new CouponProductListDisplayRecorder(mCategoryId);
    }

    /**
     * Finds the category whose numeric id, as a string, equals mCategoryId and uses its tag style
     * as the key into the entry group's tag map. If no category matches, the key "child" is used;
     * if the matched category has no tag style, or the tag list is null or empty, no tag view
     * model is set.
     */
    private void initSearchTagViewModel() {
        if (mListDataManager == null) {
            return;
        }

        EntryGroup entryGroup = QuickEntryDataCenter.getInstance().getEntryGroup();
        if (entryGroup == null) {
            return;
        }

        List<CouponCategory> categories = entryGroup.getCategories();
        if (categories == null) {
            return;
        }

        CouponCategory currentCategory = null;
        for (CouponCategory category : categories) {
            if (category == null) {
                continue;
            }
            // Ids are compared as strings, so an id of 12 matches mCategoryId "12" but not "012".
            String categoryId = String.valueOf(category.getId());
            if (TextUtils.equals(mCategoryId, categoryId)) {
                currentCategory = category;
                break;
            }
        }

        Map<String, List<CouponSearchTag>> tagMap = entryGroup.getTagMap();
        if (tagMap == null) {
            return;
        }
        String key = "child";
        if (currentCategory != null) {
            key = currentCategory.getTagStyle();
        }
        if (key == null) {
            return;
        }

        List<CouponSearchTag> tags = tagMap.get(key);
        if (tags == null || tags.isEmpty()) {
            return;
        }

        CouponSearchTagViewModel model = new CouponSearchTagViewModel(tags);
        mListDataManager.setCouponSearchTagViewModel(model);
    }

    /**
     * Attaches a view, possibly after data has arrived, and replays the current state into it:
     * presenter link, ad callback, footprint, total count, list items and the refreshing flag or
     * error page. A null view only clears the reference.
     */
    @Override
    public void setView(CouponProductListContract.View view) {
        VelronoLog.d(TAG, "setView: ");
        mView = view;
        if (mView == null) {
            return;
        }

        mView.setPresenter(this);

        mView.setAdGroupViewCallback(mAdActivityController.getGroupViewCallback());

        // Needs an enabled footprint, config data and an already loaded drawable; a drawable that
        // arrives later is shown by updateFootPrintDrawable.
        boolean visible = mFootPrintEnabled && mFootPrintData != null
                && mFootPrintDrawable != null;
        mView.setFootPrintVisible(visible);

        if (visible) {
            mView.updateFootPrintImage(mFootPrintDrawable);
        }
        mView.updateTotalProductCount(mListDataManager.getTotalProductCount());

        generateItemsAndUpdateView();

        // Only refreshing and error have a visible state to restore on a new view.
        if (mState == STATE_REFRESHING) {
            mView.setRefreshing(true);
        } else if(mState == STATE_ERROR) {
            mView.showErrorPage();
        }
    }

    /**
     * Combines the caller's visibility request with the same availability test used in setView, so
     * a footprint without a drawable is never shown. It calls the view without a null check, so a
     * view must already be attached.
     */
    @Override
    public void handleFootPrintVisiable(boolean visible) {
        boolean enable = mFootPrintEnabled && mFootPrintData != null && mFootPrintDrawable != null;
        visible = enable && visible;

        mView.setFootPrintVisible(visible);
    }

    /**
     * Updates mState and reflects it in the view; a repeated state is ignored. Entering
     * STATE_REFRESHING leaves the spinner untouched, STATE_ERROR hides it and shows the error
     * page, and every other state hides it.
     */
    private void setState(int state) {
        if (mState == state) {
            return;
        }

        VelronoLog.d(TAG, "setState: newState = " + state);
        mState = state;
        if (mView != null) {
            switch (mState) {
                case STATE_REFRESHING:
                    break;

                case STATE_ERROR:
                    mView.setRefreshing(false);
                    mView.showErrorPage();
                    break;

                case STATE_IDLE:
                case STATE_SORTING:
                case STATE_FIRST_LOADING:
                case STATE_LOADING_MORE:
                    mView.setRefreshing(false);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Runs the first load only when GenderManager reports gender 1 or 2, and only once; with any
     * other value it returns without marking the presenter started, so a later call can still
     * load.
     */
    public void start() {
        int gender = GenderManager.getInstance().getGender();
        if (gender != 1 && gender != 2) {
            return;
        }

        if (mStarted) {
            return;
        }

        VelronoLog.d(TAG, "start: ");
        loadData();
        mStarted = true;
    }

    /**
     * Initial load: requests the ad structure from cache and network and the first product page,
     * and joins the two outcomes with a CountDownRunner of 2. Only remote successes and errors
     * count down, so handleRequestFailed runs once both network results are in, with failCounter
     * holding how many failed.
     */
    private void loadData() {
        VelronoLog.d(TAG, "loadData: ");

        if (mState == STATE_FIRST_LOADING) {
            VelronoLog.d(TAG, "loadData: already loading");
            return;
        }

        setState(STATE_FIRST_LOADING);

        final AtomicInteger failCounter = new AtomicInteger(0);
        CountDownRunner countDownRunner = new CountDownRunner(2, new Runnable() {
            @Override
            public void run() {
                handleRequestFailed(failCounter);
            }
        });

        mModel.requestAdData(CouponProductListModel.LOCAL_AND_REMOTE, new CouponProductListModel.RequestCallback<AdStruct>() {

            @Override
            public void onCacheSuccess(AdStruct adStruct) {
                // 缓存回调，但是本地保存的数据已经有了，直接返回
                VelronoLog.d(TAG, "loadData onCacheSuccess: AdStruct");

                // Cached ads are applied only while no ad struct is stored; they are the only path
                // that may preload images, and they do not count down.
                if (mListDataManager.getAdStruct() != null) {
                    return;
                }

                handleAdRequested(adStruct, mPreloadAd, false);
            }

            @Override
            public void onRemoteSuccess(AdStruct adStruct) {
                VelronoLog.d(TAG, "loadData onRemoteSuccess: AdStruct");
                // Remote ads replace whatever the cache supplied, skip image preloading and drop
                // empty banner groups.
                handleAdRequested(adStruct, false, true);
                countDownRunner.countDown();
            }

            @Override
            public void onError(int errorType, String message) {
                VelronoLog.d(TAG, "loadData onError: AdStruct msg = " + message);
                // An ad network error counts as a failure only when no ad struct is stored; when
                // the cache already supplied one, the join treats it like a success.
                if (mListDataManager.getAdStruct() == null) {
                    failCounter.incrementAndGet();
                }
                countDownRunner.countDown();
            }
        });

        // The selected order is reset first, so the first page is requested with the order left
        // after the reset rather than one chosen earlier.
        mListDataManager.resetSelectedOrderBy();
        mModel.requestProducts(mListDataManager.getOrderBy(), FIRST_PAGE_INDEX
                , PAGE_SIZE, new CouponProductListModel.RequestCallback<CouponCategoryProductList>() {

                    // Cached product pages are ignored; products come only from the network.
                    @Override
                    public void onCacheSuccess(CouponCategoryProductList productList) {
                    }

                    @Override
                    public void onRemoteSuccess(CouponCategoryProductList productList) {
                        VelronoLog.d(TAG, "loadData onRemoteSuccess: CouponCategoryProductList");
                        handleProductsRequested(productList, PRODUCTS_REQUEST_TYPE_REFRESH);
                        countDownRunner.countDown();
                    }

                    @Override
                    public void onError(int errorType, String message) {
                        VelronoLog.d(TAG, "loadData onError: CouponCategoryProductList msg = " + message);
                        failCounter.incrementAndGet();
                        countDownRunner.countDown();
                    }
                });
    }

    /**
     * Walks areas, groups and frames in order and asks the ad controller's group callback to fetch
     * each frame's main image with a null listener. Frames with no image or an empty URL are
     * skipped and not counted; it stops after PRELOAD_AD_COUNT requests, e.g. three areas of five
     * images each preload only the first twelve.
     */
    private void preloadAdImages(AdStruct adStruct) {
        if (mAdActivityController == null) {
            return;
        }

        if (adStruct == null) {
            return;
        }

        List<AdArea> areaList = adStruct.getAreas();
        if (areaList == null) {
            return;
        }


        int count = 0;

        for (int i = 0; i < areaList.size(); i++) {
            AdArea area = areaList.get(i);
            if (area == null) {
                continue;
            }
            List<AdGroup> groupList = area.getGroups();
            if (groupList == null) {
                continue;
            }
            for (int j = 0; j < groupList.size(); j++) {
                AdGroup group = groupList.get(j);
                if (group == null) {
                    continue;
                }
                List<AdFrame> frameList = group.getFrames();
                if (frameList == null) {
                    continue;
                }
                for (int k = 0; k < frameList.size(); k++) {
                    AdFrame frame = frameList.get(k);
                    if (frame == null) {
                        continue;
                    }

                    ImageBean imageBean = frame.getMainImg();
                    if (imageBean == null) {
                        continue;
                    }

                    String url = imageBean.getUrl();
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }

                    VelronoLog.d(TAG, "preloadAdImages: url = " + url);
                    mAdActivityController.getGroupViewCallback().onRequestDrawable(group, frame, url, null);
                    count++;
                    if (count >= PRELOAD_AD_COUNT) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Runs once per first load or refresh after both requests finish, whether they failed or not,
     * and picks the final state from the failure count. For example, ads failing and products
     * succeeding give a count of 1, so the list stays with an error toast; both failing with
     * nothing stored gives the full error page.
     */
    private void handleRequestFailed(AtomicInteger failCounter) {
        int count = failCounter.get();
        VelronoLog.d(TAG, "handleRequestFailed: failCount = " + count);

        boolean showError = false;
        if (count > 0) {
            if (count < 2) {
                // 只有一个请求失败，显示已有数据并提示异常
                setState(STATE_IDLE);
                showError = true;
            } else if (mListDataManager.getAdStruct() == null
                    && mListDataManager.getProductsSize() <= 0){
                // 两个请求均失败了，本地无缓存数据，到了异常页面
                setState(STATE_ERROR);
            } else {
                // 两个请求均失败了，本地有缓存，显示缓存并提示异常
                setState(STATE_IDLE);
                showError = true;
            }
        } else {
            // 请求成功的数量等于 2个，显示成功数据，不显示异常提示
            setState(STATE_IDLE);
        }

        if (showError) {
            if (mView != null) {
                mView.showError(ERROR_MESSAGE);
            }
        }
    }

    /**
     * Pull-to-refresh: cancels in-flight ad and product requests, then requests ads from the
     * network only and the first page with the current order, joined as in loadData. Any failure
     * counts here even when older data is stored; handleRequestFailed then keeps that data visible
     * with a toast.
     */
    @Override
    public void refresh() {
        // mModel is null after destroy, so a refresh after teardown does nothing.
        if (mModel == null) {
            return;
        }

        if (mState == STATE_REFRESHING) {
            VelronoLog.d(TAG, "refresh: already refreshing");
            return;
        }

        setState(STATE_REFRESHING);

        VelronoLog.d(TAG, "refresh: ");

        mModel.cancelAdRequest();
        mModel.cancelProductsRequest();

        final AtomicInteger failCounter = new AtomicInteger(0);
        CountDownRunner countDownRunner = new CountDownRunner(2, new Runnable() {
            @Override
            public void run() {
                handleRequestFailed(failCounter);
            }
        });

        mModel.requestAdData(CouponProductListModel.ONLY_REMOTE, new CouponProductListModel.RequestCallback<AdStruct>() {

                    @Override
                    public void onCacheSuccess(AdStruct adStruct) {
                    }

                    @Override
                    public void onRemoteSuccess(AdStruct adStruct) {
                        VelronoLog.d(TAG, "refresh onRemoteSuccess AdStruct: ");
                        // Exposure records are reset only when fresh ads arrive, so a refresh
                        // whose ad request fails keeps them.
                        mDisplayRecorder.clearData();
                        handleAdRequested(adStruct, false, true);
                        countDownRunner.countDown();
                    }

                    @Override
                    public void onError(int errorType, String message) {
                        VelronoLog.d(TAG, "refresh onError: msg = " + message);
                        failCounter.incrementAndGet();
                        countDownRunner.countDown();
                    }
                });

        mModel.requestProducts(mListDataManager.getOrderBy(), FIRST_PAGE_INDEX
                , PAGE_SIZE, new CouponProductListModel.RequestCallback<CouponCategoryProductList>() {

                    @Override
                    public void onCacheSuccess(CouponCategoryProductList productList) {
                    }

                    @Override
                    public void onRemoteSuccess(CouponCategoryProductList productList) {
                        VelronoLog.d(TAG, "refresh onRemoteSuccess CouponCategoryProductList:");
                        handleProductsRequested(productList, PRODUCTS_REQUEST_TYPE_REFRESH);
                        countDownRunner.countDown();
                    }

                    @Override
                    public void onError(int errorType, String msg) {
                        VelronoLog.d(TAG, "refresh onError: msg = " + msg);
                        failCounter.incrementAndGet();
                        countDownRunner.countDown();
                    }
                });
    }

    /**
     * Requests the page after the current one with the current order. It is refused while a
     * load-more, first load or refresh is running, and disables load-more once the last page is
     * loaded.
     */
    @Override
    public void loadMore() {
        if (mState == STATE_LOADING_MORE) {
            VelronoLog.d(TAG, "loadMore: already loading more");
            return;
        }

        if (mState == STATE_FIRST_LOADING || mState == STATE_REFRESHING) {
            VelronoLog.d(TAG, "loadMore: first load or refresh in progress");
            return;
        }

        VelronoLog.d(TAG, "loadMore: ");

        // Example: 95 products give a page count of 3, so once page 3 is current the next index is
        // 4 and loading stops here.
        int pageIndex = mListDataManager.getCurrentPage() + 1;
        if (pageIndex > mListDataManager.getPageCount()) {
            VelronoLog.d(TAG, "loadMore: illegal pageIndex = " + pageIndex
                    + ", pageCount =" + mListDataManager.getPageCount());
            if (mView != null) {
                mView.setLoadMoreEnabled(false);
            }
            return;
        }

        mModel.cancelAdRequest();
        mModel.cancelProductsRequest();
        setState(STATE_LOADING_MORE);

        // Load-more does not use the CountDownRunner join; its callbacks set the state directly.
        mModel.requestProducts(mListDataManager.getOrderBy(), pageIndex
                , PAGE_SIZE, new CouponProductListModel.RequestCallback<CouponCategoryProductList>() {

                    @Override
                    public void onCacheSuccess(CouponCategoryProductList productList) {
                    }

                    @Override
                    public void onRemoteSuccess(CouponCategoryProductList productList) {
                        VelronoLog.d(TAG, "onRemoteSuccess: CouponCategoryProductList");
                        handleProductsRequested(productList, PRODUCTS_REQUEST_TYPE_LOAD_MORE);
                        setState(STATE_IDLE);
                    }

                    @Override
                    public void onError(int errorType, String msg) {
                        VelronoLog.d(TAG, "loadMore onError: msg = " + msg);
                        setState(STATE_IDLE);
                        if (mView != null) {
                            // A failed page leaves the current page number unchanged, so the next
                            // loadMore asks for the same index again.
                            mView.showLoadMoreFailed();
                        }
                    }
                });
    }

    /**
     * Requests the first page with the chosen order and replaces the list on success. The loading
     * flag is read before the state becomes STATE_SORTING; if a first load or refresh was running,
     * its ad request is left alive and only the product request is replaced.
     */
    private void sortProducts() {
        VelronoLog.d(TAG, "sortProducts: ");

        boolean loading = mState == STATE_FIRST_LOADING || mState == STATE_REFRESHING;
        setState(STATE_SORTING);

        if (!loading) {
            mModel.cancelAdRequest();
        }
        mModel.cancelProductsRequest();
        mModel.requestProducts(mListDataManager.getOrderBy(), FIRST_PAGE_INDEX
                , PAGE_SIZE, new CouponProductListModel.RequestCallback<CouponCategoryProductList>() {
                    @Override
                    public void onCacheSuccess(CouponCategoryProductList productList) {
                    }

                    @Override
                    public void onRemoteSuccess(CouponCategoryProductList productList) {
                        VelronoLog.d(TAG, "sort onRemoteSuccess: CouponCategoryProductList");
                        handleProductsRequested(productList, PRODUCTS_REQUEST_TYPE_SORT);
                        setState(STATE_IDLE);
                    }

                    @Override
                    public void onError(int errorType, String msg) {
                        VelronoLog.d(TAG, "sort onError: CouponCategoryProductList msg = " + msg);
                        setState(STATE_IDLE);
                        if (mView != null) {
                            mView.showError(ERROR_MESSAGE);
                        }
                    }
                });
    }

    /**
     * Applies an ad struct: the ad controller is reset and fed the struct, images are optionally
     * preloaded, banner groups with no frames are optionally removed, and the remaining groups go
     * to the view before the struct is stored and the list rebuilt. Cache results pass
     * preloadImage and skip banner filtering; network results do the reverse.
     */
    private void handleAdRequested(AdStruct adStruct, boolean preloadImage, boolean handleBanner) {
        VelronoLog.d(TAG, "handleAdRequested: ");
        mAdActivityController.resetAdDisplayController();
        mAdActivityController.processAdStruct(adStruct);

        if(preloadImage) {
            preloadAdImages(adStruct);
        }

        if (handleBanner) {
            adStruct = handleBanner(adStruct);
        }

        updateAdGroupViews(adStruct);
        mListDataManager.setAdStruct(adStruct);
        generateItemsAndUpdateView();
    }

    /**
     * Merges a product response into the data manager. Refresh and sort replace products, ads,
     * style and totals and reset to page 1; load-more appends and advances the page. A null
     * response changes no data but still clears the placeholder flag and redraws.
     */
    private void handleProductsRequested(CouponCategoryProductList productList
            , int requestType) {
        VelronoLog.d(TAG, "handleProductsRequested: ");

        if (productList != null) {
            switch (requestType) {
                case PRODUCTS_REQUEST_TYPE_REFRESH:
                case PRODUCTS_REQUEST_TYPE_SORT:
                    mListDataManager.setProductStyle(productList.getProductStyle());
                    mListDataManager.setProductList(productList.getProductList());
                    mListDataManager.setAdvertisementList(productList.getAdvertisementList());
                    mListDataManager.setCurrentPage(FIRST_PAGE_INDEX);
                    mListDataManager.setTotalProductCount(productList.getTotalCount());
                    // The page count is at least 1: a total of 0 gives ceil(0/40) = 0, raised to
                    // 1, while 81 gives ceil(2.025) = 3.
                    mListDataManager.setPageCount(Math.max((int) Math.ceil(productList.getTotalCount() * 1.0f / PAGE_SIZE)
                            , FIRST_PAGE_INDEX));

                    if (mView != null) {
                        mView.updateTotalProductCount(productList.getTotalCount());
                    }
                    break;

                case PRODUCTS_REQUEST_TYPE_LOAD_MORE:
                    mListDataManager.appendProductList(productList.getProductList());
                    mListDataManager.setCurrentPage(mListDataManager.getCurrentPage() + 1);
                    break;

                default:
                    VelronoLog.d(TAG, "handleProductsRequested: invalid requestType");
                    break;
            }
        }

        // Placeholder products set by handleSortClicked are dropped once any product response
        // arrives.
        mListDataManager.setUseFakeProduct(false);
        generateItemsAndUpdateView();
    }

    /**
     * Removes, in place, groups whose style is "1" and which have no frames, then returns the same
     * struct. Nothing is removed when no view is attached.
     */
    private AdStruct handleBanner(AdStruct adStruct) {
        if (adStruct == null) {
            return adStruct;
        }
        if (mView == null) {
            return adStruct;
        }

        List<AdArea> areas = adStruct.getAreas();
        if (areas == null) {
            return adStruct;
        }

        // 遍历所有的AdArea，找到style是banner的AdGroup，进行判断其图片数量，若为0，直接抛弃
        for (int i = 0; i < areas.size(); i++) {
            AdArea area = areas.get(i);
            if (area == null) {
                return adStruct;
            }

            List<AdGroup> groups = area.getGroups();
            if (groups == null) {
                continue;
            }

            for (int j = 0; j < groups.size(); j++) {
                AdGroup group = groups.get(j);
                if ("1".equals(group.getStyle())) {
                    if (group.getFrames() == null || group.getFrames().size() == 0) {
                        adStruct.getAreas().get(i).getGroups().remove(j);
                        // Stepping j back re-checks the element that shifted into the removed
                        // slot, so two empty banner groups in a row are both removed.
                        j--;
                    }
                }
            }
        }

        return adStruct;
    }

    /**
     * Flattens the groups of all areas, in area order, into one list for the view; areas with a
     * null or empty group list add nothing.
     */
    private void updateAdGroupViews(AdStruct adStruct) {
        if (adStruct == null) {
            return;
        }
        if (mView == null) {
            return;
        }

        List<AdArea> areas = adStruct.getAreas();
        if (areas == null) {
            return;
        }

        List<AdGroup> groups = new ArrayList<>();
        for (int i = 0; i < areas.size(); i++) {
            AdArea area = areas.get(i);
            List<AdGroup> list = area.getGroups();
            if (list == null || list.isEmpty()) {
                continue;
            }
            groups.addAll(list);
        }
        mView.updateAdGroup(groups);
    }

    /**
     * Rebuilds view items from the data manager and pushes them with the load-more flag and the
     * search tag model; called after ad, product and sort changes and from setView.
     */
    private void generateItemsAndUpdateView() {
        List<ViewItem<CouponProductListType>> items = mListDataManager.generateViewItems();
        if (items != null) {
            VelronoLog.d(TAG, "generateItemsAndUpdateView: viewItems size = " + items.size());
        }
        updateView(items, mListDataManager.hasMoreProducts()
                , mListDataManager.getCouponSearchTagViewModel());
    }

    /**
     * With no view attached the items are dropped; setView regenerates them when a view arrives.
     */
    private void updateView(List<ViewItem<CouponProductListType>> items, boolean canLoadMore
            , CouponSearchTagViewModel model) {
        if (mView == null) {
            return;
        }

        VelronoLog.d(TAG, "updateView: hasMoreData = " + canLoadMore);
        mView.showListData(items, model);
        mView.setLoadMoreEnabled(canLoadMore);
    }

    /**
     * Called by the view when an item is shown; non-null items go on to handleDisplayEvent.
     */
    @Override
    public void handleItemDisplayed(int position, ViewItem<CouponProductListType> item) {
        if (item == null) {
            return;
        }

        handleDisplayEvent(item);
    }

    /**
     * Reports an exposure for ad items (list types 1 and 2) and product cards (types 4 and 5) to
     * both CouponItemDisplay and mDisplayRecorder, with the item's zero-based index and a total;
     * other list types are ignored.
     */
    private void handleDisplayEvent(ViewItem<CouponProductListType> item) {
        if (item == null) {
            return;
        }

        CouponProductListType type = item.getValue();
        if (type == null) {
            return;
        }

        int couponListType = type.getCouponListType();
        switch (couponListType) {
            // 广告曝光
            case 1:
            case 2:
                CouponAdvertisement ad = (CouponAdvertisement) type;
                int adDpt = mListDataManager.indexOfAdvertisement(ad);
                // The ad total is the number of ads held in the data manager.
                int adTotal = mListDataManager.getAdvertisementsSize();
                CouponItemDisplay.getInstance().onTrigger(generateItemDisplayBean(adDpt
                        , adTotal, TYPE_AD, String.valueOf(ad.getId())));

                mDisplayRecorder.recordDisplayEvent(ad, adDpt, adTotal);
                break;

            // 产品卡片曝光
            case 4:
            case 5:
                CouponCategoryProduct categoryProduct = (CouponCategoryProduct) type;
                int productDpt = mListDataManager.indexOfProduct(categoryProduct);
                // The product total is the server's total count, not the number loaded so far,
                // e.g. position 3 of 95 even when only 40 are loaded.
                int productTotal = mListDataManager.getTotalProductCount();

                CouponItemDisplay.getInstance().onTrigger(generateItemDisplayBean(productDpt
                        , productTotal, TYPE_PRODUCT, String.valueOf(categoryProduct.getId())));

                mDisplayRecorder.recordDisplayEvent(categoryProduct, productDpt, productTotal);
                break;

            default:
                break;
        }
    }

    /**
     * Builds an exposure bean with a one-based position, so index 0 is reported as 1. Page name
     * and cid come from the hosting activity: a CouponMainActivity reports cid "0", a
     * CouponCategoryActivity its own cid, and any other host leaves them unset.
     */
    private ItemDisplayBean generateItemDisplayBean(int dpt, int total, String type, String id) {
        ItemDisplayBean bean = new ItemDisplayBean();
        bean.setDpt(dpt + 1);
        bean.setTotal(total);
        bean.setType(type);
        bean.setId(id);

        if (mActivity instanceof CouponMainActivity) {
            CouponMainActivity couponMainActivity = (CouponMainActivity) mActivity;
            bean.setPageName(couponMainActivity.getPageName());
            bean.setCid("0");
            bean.setSourceId("0");
        } else if (mActivity instanceof CouponCategoryActivity) {
            CouponCategoryActivity couponCategoryActivity = (CouponCategoryActivity) mActivity;
            bean.setPageName(couponCategoryActivity.getPageName());
            bean.setCid(couponCategoryActivity.getCid());
            bean.setSourceId("0");
        }

        return bean;
    }


    /**
     * Runs the product's action first and then logs the click.
     */
    @Override
    public void handleProductClicked(CouponCategoryProduct product) {
        if (product == null) {
            return;
        }

        doAction(product.getActionBean());
        recordProductClicked(product);
    }

    @Override
    public void handleADClicked(Advertisement ad) {
        if (ad == null) {
            return;
        }

        doAction(ad.getAction());
        recordAdClicked(ad);
    }

    /**
     * Clears loaded products and switches to placeholder items so the list redraws empty before
     * the new order loads, resets exposure records, moves the sort bar to the top, logs the tap
     * and then starts the sort request.
     */
    @Override
    public void handleSortClicked() {
        VelronoLog.d(TAG, "handleSortClicked: ");

        mListDataManager.resetProductsData();
        mListDataManager.setUseFakeProduct(true);

        generateItemsAndUpdateView();

        mDisplayRecorder.clearData();
        if (mView != null) {
            mView.showAlignTopSortBar();
        }
        recordSortClicked();
        sortProducts();
    }

    /**
     * The footprint action is run and logged only when footprint config exists.
     */
    @Override
    public void handleFootPrintClicked() {
        if (mFootPrintData != null) {
            doAction(mFootPrintData.getAction());
            recordFootPrintClicked(mFootPrintData.getAction());
        }
    }

    /**
     * Enables or disables the footprint; the icon is loaded only when the config also has an
     * action, otherwise the drawable is cleared, which hides the footprint.
     */
    public void setFootPrintEnabled(boolean enabled) {
        mFootPrintEnabled = enabled;

        boolean visible = mFootPrintEnabled && mFootPrintData != null
                && mFootPrintData.getAction() != null;
        if (visible) {
            downloadAndDisplayFootPrint();
        } else {
            updateFootPrintDrawable(null);
        }
    }

    /**
     * Obtains the footprint drawable: a config without an icon URL uses the bundled
     * icon_coupon_footprint resource at once; otherwise the URL is loaded through ImageUtil, and
     * the bundled icon is used if loading fails.
     */
    private void downloadAndDisplayFootPrint() {
        if (!mFootPrintEnabled) {
            return;
        }

        if (mFootPrintData == null) {
            return;
        }

        ImageBean imageBean = mFootPrintData.getIcon();
        if (imageBean == null || TextUtils.isEmpty(imageBean.getUrl())) {
            if (mActivity != null) {
                updateFootPrintDrawable(mActivity.getResources()
                        .getDrawable(R.drawable.icon_coupon_footprint));
            }
            return;
        }

        final String url = imageBean.getUrl();
        ImageUtil.with(mActivity).loadImage(url, new ImageListener() {
            @Override
            public void onStart(final ImageJob job) {
            }

            @Override
            public void onSuccess(ImageData data, final ImageJob job, boolean exact) {
                // A result is applied only when its job URL matches this URL, so a response for
                // another image is ignored.
                if (TextUtils.equals(job.getUrl(), url)) {
                    updateFootPrintDrawable(data.getDrawable());
                }
            }

            @Override
            public void onError(ImageError e, final ImageJob job) {
                if (mActivity != null) {
                    updateFootPrintDrawable(mActivity.getResources()
                            .getDrawable(R.drawable.icon_coupon_footprint));
                }
            }
        });
    }

    /**
     * Stores the drawable and shows or hides the footprint according to whether it is null.
     */
    private void updateFootPrintDrawable(Drawable drawable) {
        mFootPrintDrawable = drawable;
        if (mView != null) {
            mView.setFootPrintVisible(mFootPrintDrawable != null);
            mView.updateFootPrintImage(mFootPrintDrawable);
        }
    }

    /**
     * Null actions are ignored; others go to Utils.doAction with the current activity.
     */
    private void doAction(SuperfanActionBean actionBean) {
        if (actionBean == null) {
            return;
        }
        Utils.doAction(mActivity, actionBean, null);
    }

    /**
     * Only the ad controller is stopped; requests and stored data are left as they are.
     */
    public void stop() {
        if (mAdActivityController != null) {
            mAdActivityController.stop();
        }
    }

    /**
     * Releases the model and ad controller and drops the activity reference; refresh returns early
     * afterwards because mModel is null.
     */
    public void destroy() {
        if (mModel != null) {
            mModel.destroy();
            mModel = null;
        }

        if (mAdActivityController != null) {
            mAdActivityController.destroy();
            mAdActivityController = null;
        }

        mActivity = null;
    }

    /**
     * Logs a product click with the category and product ids, skipped when either is null. A
     * session uuid is attached only when the host is a BaseSherlockActivity.
     */
    private void recordProductClicked(CouponCategoryProduct product) {
        if (product == null) {
            return;
        }

        String productId = product.getId();
        if (productId == null) {
            return;
        }

        if (mCategoryId == null) {
            return;
        }

        BtnEventParam param = new BtnEventParam();
        param.setBtnName("qcr_cat_product");

        String uuid = getUUID();
        if (uuid != null) {
            param.setUuid(uuid);
        }
        param.put("cid", mCategoryId);
        param.put("pid", productId);

        UserActLogCenter.onEvent(mActivity, param);
    }

    /**
     * Logs an ad click under the same button name as product clicks, told apart by an "adid" key
     * instead of "pid".
     */
    private void recordAdClicked(Advertisement ad) {
        if (ad == null) {
            return;
        }

        String adId = String.valueOf(ad.getId());

        if (mCategoryId == null) {
            return;
        }

        BtnEventParam param = new BtnEventParam();
        param.setBtnName("qcr_cat_product");

        String uuid = getUUID();
        if (uuid != null) {
            param.setUuid(uuid);
        }
        param.put("cid", mCategoryId);
        param.put("adid", adId);

        UserActLogCenter.onEvent(mActivity, param);
    }

    /**
     * Logs the order value held by the data manager when the sort is tapped; skipped when it is
     * null.
     */
    private void recordSortClicked() {
        Integer orderBy = mListDataManager.getOrderBy();
        if (orderBy == null) {
            return;
        }

        if (mCategoryId == null) {
            return;
        }

        BtnEventParam param = new BtnEventParam();
        param.setBtnName("qcr_cat_order");

        String uuid = getUUID();
        if (uuid != null) {
            param.setUuid(uuid);
        }
        param.put("cid", mCategoryId);
        param.put("orderby", String.valueOf(orderBy));
        UserActLogCenter.onEvent(mActivity, param);
    }

    /**
     * Logs a footprint tap with the action's link; skipped when there is no action or link.
     */
    private void recordFootPrintClicked(SuperfanActionBean actionBean) {
        if (actionBean == null) {
            return;
        }

        String link = actionBean.getLink();
        if (link == null) {
            return;
        }

        BtnEventParam param = new BtnEventParam();
        param.setBtnName("qcr_cat_foot");

        String uuid = getUUID();
        if (uuid != null) {
            param.setUuid(uuid);
        }
        param.put("link", link);

        UserActLogCenter.onEvent(mActivity, param);
    }

    /**
     * Returns null for hosts that are not a BaseSherlockActivity, and the callers then leave the
     * uuid out.
     */
    private String getUUID() {
        if (mActivity != null && mActivity instanceof BaseSherlockActivity) {
            return ((BaseSherlockActivity) mActivity).getUUID();
        }
        return null;
    }

    /**
     * Takes effect only if set before cached ads arrive in loadData; network results never
     * preload.
     */
    public void setPreloadAdImage(boolean preload) {
        mPreloadAd = preload;
    }

    /**
     * Runs an action once after a fixed number of countDown calls. A count of zero or less stores
     * no action, so countDown never runs anything.
     */
    private static class CountDownRunner {
        private int mCount;
        private Runnable mAction;

        CountDownRunner(int count, Runnable callback) {
            if (count <= 0) {
                return;
            }
            mCount = count;
            mAction = callback;
        }

        void countDown() {
            VelronoLog.d(TAG, "countDown: mCount = " + mCount);
            // Pre-decrement makes the action run on exactly the count-th call, e.g. the second
            // call for a count of 2; later calls go negative and find the action already cleared.
            int value = --mCount;
            if (value == 0) {
                if (mAction != null) {
                    mAction.run();
                    mAction = null;
                }
            }
        }
    }
}
