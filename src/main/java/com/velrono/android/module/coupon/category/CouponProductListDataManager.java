/*
 * Holds the state of one coupon product list and flattens it into the ordered view items the list
 * shows. That state is the products, the in-list advertisements, the top ad structure, the sort
 * bar model, a shared product style and paging counters. Callers feed pages through setProductList
 * and appendProductList, ads through setAdvertisementList and paging numbers through the setters,
 * then call generateViewItems to rebuild the whole item list. The product style should be set
 * before products or ads arrive, because both are stamped with it on entry and nothing reapplies
 * it later. A product-to-position map is kept beside the product list so positions are found
 * without a scan.
 */
package com.velrono.android.module.coupon.category;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.velrono.android.base.general.support.algorithm.InsertAlgorithm;
import com.velrono.android.basicarc.model.bean.Advertisement;
import com.velrono.android.basicarc.model.bean.ProductStyle;
import com.velrono.android.module.ad.model.bean.AdArea;
import com.velrono.android.module.ad.model.bean.AdGroup;
import com.velrono.android.module.ad.model.bean.AdStruct;
import com.velrono.android.module.coupon.bean.category.CouponAdvertisement;
import com.velrono.android.module.coupon.bean.category.CouponCategoryProduct;
import com.velrono.android.module.coupon.bean.category.CouponFakeProduct;
import com.velrono.android.module.coupon.bean.category.CouponNoMoreProduct;
import com.velrono.android.module.coupon.bean.category.CouponSearchTagViewModel;
import com.velrono.android.module.coupon.category.viewmodel.ViewItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CouponProductListDataManager {

    /**
     * Supplies view types for every kind of item emitted here; an item whose type comes back as
     * INVALID_VIEW_TYPE is left out of the list.
     */
    private final CouponProductListItemViewTypeDictionary mViewTypeDictionary = new CouponProductListItemViewTypeDictionary();

    /**
     * Top ad areas, placed ahead of everything else in generateViewItems; cleared only by
     * resetAdData, never by resetProductsData.
     */
    private AdStruct mAdStruct;

    /**
     * All products loaded so far, in page order; getProductList hands out this same list, not a
     * copy.
     */
    private final List<CouponCategoryProduct> mProductList = new ArrayList<>();

    /**
     * Ads to be mixed among the products, already given their template and filtered by
     * processAdvertisements.
     */
    private final List<CouponAdvertisement> mAdvertisementList = new ArrayList<>();

    @Nullable
    private CouponSearchTagViewModel mCouponSearchTagViewModel;

    /**
     * Style taken from the response; while null, incoming products and ads are stored unstyled and
     * no ads are filtered.
     */
    private ProductStyle mProductStyle;

    private int mTotalProductCount;

    /**
     * Paging counters compared in hasMoreProducts; the current page restarts at 1 after
     * resetProductsData.
     */
    private int mCurrentPage;

    private int mPageCount;

    /**
     * Marker instances reused on every rebuild, so the footer and the fake product keep one
     * identity across generateViewItems calls.
     */
    private final CouponNoMoreProduct mCouponNoMoreProduct = new CouponNoMoreProduct();

    private final CouponFakeProduct mFakeProduct = new CouponFakeProduct();

    private boolean mUseFakeProduct = false;

    /**
     * Position of each product in mProductList, keyed by the product's equals and hashCode; when
     * two equal products are stored, the later position overwrites the earlier one.
     */
    private final Map<CouponCategoryProduct, Integer> mProductIndiciesMap = new HashMap<>();

    void setAdStruct(AdStruct adStruct) {
        mAdStruct = adStruct;
    }

    @Nullable
    public AdStruct getAdStruct() {
        return mAdStruct;
    }

    public void setProductList(@Nullable List<CouponCategoryProduct> productList) {
        // Map and list both restart from empty, so positions from a previous result never survive
        // a replace; passing null just empties them.
        mProductIndiciesMap.clear();
        mProductList.clear();

        if (productList != null) {
            // Style is applied before storing, so every product that enters the list already
            // carries it.
            applyProductStyleToProducts(productList, mProductStyle);

            mProductList.addAll(productList);
            storeProductIndicies(productList, 0);
        }
    }

    private void storeProductIndicies(@Nullable List<CouponCategoryProduct> productList, int startIndex) {
        if (productList == null) {
            return;
        }
        // Null entries get no map entry but still use up their slot, so indices stay equal to list
        // positions: with startIndex 20, a null at i 2 leaves 22 unused and the next product maps
        // to 23.
        for (int i = 0; i < productList.size(); ++i) {
            CouponCategoryProduct product = productList.get(i);
            if (product != null) {
                mProductIndiciesMap.put(product, startIndex + i);
            }
        }
    }

    @NonNull
    public List<CouponCategoryProduct> getProductList() {
        return mProductList;
    }

    public boolean hasSearchTag() {
        return mCouponSearchTagViewModel != null;
    }

    @Nullable
    public Integer getOrderBy() {
        return mCouponSearchTagViewModel != null
               ? mCouponSearchTagViewModel.getSelectedOrderBy()
               : null;
    }

    public void resetSelectedOrderBy() {
        if (mCouponSearchTagViewModel != null) {
            mCouponSearchTagViewModel.resetOrderBy();
        }
    }

    public void appendProductList(@Nullable List<CouponCategoryProduct> productList) {
        if (productList != null) {
            // The offset is read before addAll: with 20 products held and 10 appended, the new
            // ones map to 20 through 29, whereas reading it after addAll would give 30 through 39.
            storeProductIndicies(productList, mProductList.size());

            applyProductStyleToProducts(productList, mProductStyle);

            mProductList.addAll(productList);
        }
    }

    public void setAdvertisementList(@Nullable List<CouponAdvertisement> advertisementList) {
        mAdvertisementList.clear();

        if (advertisementList != null) {
            // Filtering runs on the internal copy, so the caller's list keeps its whole-line ads.
            mAdvertisementList.addAll(advertisementList);

            processAdvertisements(mAdvertisementList);
        }
    }

    private void processAdvertisements(@Nullable List<CouponAdvertisement> advertisementList) {
        // Without a product style, ads get no template and none are removed, so the style has to
        // be set before setAdvertisementList.
        if (advertisementList == null || mProductStyle == null) {
            return;
        }

        final String template = mProductStyle.getTemplate();
        Iterator<CouponAdvertisement> iterator = advertisementList.iterator();
        while (iterator.hasNext()) {
            CouponAdvertisement advertisement = iterator.next();
            advertisement.setTemplate(template);
            // whole-line ads are dropped in the "2,1" template
            boolean needRemove = TextUtils.equals(template, "2,1")
                    && advertisement.isWholeLine();
            if (needRemove) {
                iterator.remove();
            }
        }
    }

    public void setCouponSearchTagViewModel(@Nullable CouponSearchTagViewModel searchTagViewModel) {
        mCouponSearchTagViewModel = searchTagViewModel;
    }

    @Nullable
    public CouponSearchTagViewModel getCouponSearchTagViewModel() {
        return mCouponSearchTagViewModel;
    }

    public void setProductStyle(ProductStyle productStyle) {
        mProductStyle = productStyle;
    }

    public void setTotalProductCount(int totalProductCount) {
        mTotalProductCount = totalProductCount;
    }

    public int getTotalProductCount() {
        return mTotalProductCount;
    }

    public void setCurrentPage(int curPage) {
        mCurrentPage = curPage;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void setPageCount(int pageCount) {
        mPageCount = pageCount;
    }

    public int getPageCount() {
        return mPageCount;
    }

    public boolean hasMoreProducts() {
        // Page 2 of 3 gives true and page 3 of 3 gives false; right after resetProductsData it
        // compares 1 with 0, so it is false.
        return mCurrentPage < mPageCount;
    }

    public void resetAdData() {
        mAdStruct = null;
    }

    public void resetProductsData() {
        // Clears everything that comes from a product response while leaving the top ad structure
        // to resetAdData; with page count 0 no no-more footer appears until paging data arrives
        // again.
        setProductStyle(null);
        setProductList(null);
        setAdvertisementList(null);
        setCurrentPage(1);
        setTotalProductCount(0);
        setPageCount(0);
    }

    public void setUseFakeProduct(boolean useFakeProduct) {
        mUseFakeProduct = useFakeProduct;
    }

    private void applyProductStyleToProducts(@Nullable List<CouponCategoryProduct> productList, @Nullable ProductStyle productStyle) {
        if (productList == null || productStyle == null) {
            return;
        }
        for (CouponCategoryProduct product : productList) {
            // A product without its own style takes the shared style object itself; one with its
            // own keeps every part already set and only has its missing parts filled from the
            // shared style.
            if (product.getProductStyle() == null) {
                product.setProductStyle(productStyle);
            } else {
                ProductStyle originalStyle = product.getProductStyle();
                if (originalStyle.getDiscountStyle() == null) {
                    originalStyle.setDiscountStyle(productStyle.getDiscountStyle());
                }
                if (originalStyle.getVelronoStyle() == null) {
                    originalStyle.setVelronoStyle(productStyle.getVelronoStyle());
                }
                if (originalStyle.getNameStyle() == null) {
                    originalStyle.setNameStyle(productStyle.getNameStyle());
                }
                if (originalStyle.getPriceStyle() == null) {
                    originalStyle.setPriceStyle(productStyle.getPriceStyle());
                }
                if (originalStyle.getRealPriceStyle() == null) {
                    originalStyle.setRealPriceStyle(productStyle.getRealPriceStyle());
                }
                if (originalStyle.getShareList() == null) {
                    originalStyle.setShareList(productStyle.getShareList());
                }
                // Unlike the other parts, the template is always overwritten, so every styled
                // product ends up on the page's template.
                product.getProductStyle().setTemplate(productStyle.getTemplate());
            }
        }
    }

    /**
     * 返回广告在广告列表中的位置，不存在时返回 -1
     */
    public int indexOfAdvertisement(@Nullable CouponAdvertisement advertisement) {
        // List.indexOf compares with equals, so the position of the first equal ad is returned.
        return advertisement != null
                ? mAdvertisementList.indexOf(advertisement)
                : -1;
    }

    public int indexOfProduct(@Nullable CouponCategoryProduct product) {
        if (product != null) {
            // A hash lookup in place of scanning mProductList; -1 for a product never stored or
            // stored before the last setProductList.
            Integer index = mProductIndiciesMap.get(product);
            if (index != null) {
                return index;
            }
        }
        return -1;
    }

    public int getAdvertisementsSize() {
        return mAdvertisementList.size();
    }

    public int getProductsSize() {
        return mProductList.size();
    }

    public List<ViewItem<CouponProductListType>> generateViewItems() {
        List<ViewItem<CouponProductListType>> viewItems = new ArrayList<>();
        // Items are emitted in a fixed order: top ad groups, the sort bar, products with ads mixed
        // in, the no-more footer, and the fake product last.
        if (mAdStruct != null) {
            List<ViewItem<CouponProductListType>> adAreaViewItems = convertAdAreaToViewItems(mAdStruct.getAreas());
            if (adAreaViewItems != null && !adAreaViewItems.isEmpty()) {
                viewItems.addAll(adAreaViewItems);
            }
        }

        // Built before the sort bar is added but appended after it, so the sort bar always sits
        // between the top ads and the products.
        List<ViewItem<CouponProductListType>> contentViewItems = convertProductsAndAdvertisementsToViewItems(
                mProductList,
                mAdvertisementList,
                mTotalProductCount
        );
        if (mCouponSearchTagViewModel != null) {
            int viewType = mViewTypeDictionary.getViewType(mCouponSearchTagViewModel);
            viewItems.add(new ViewItem<CouponProductListType>(mCouponSearchTagViewModel, viewType));
        }
        if (contentViewItems != null) {
            viewItems.addAll(contentViewItems);
        }
        // The footer needs every page loaded, at least one page known and some products, so an
        // empty result or the state just after a reset shows none.
        if (!hasMoreProducts() && mPageCount > 0 && !mProductList.isEmpty()) {
            int viewType = mViewTypeDictionary.getViewType(mCouponNoMoreProduct);
            viewItems.add(new ViewItem<CouponProductListType>(mCouponNoMoreProduct, viewType));
        }

        if (mUseFakeProduct) {
            int viewType = mViewTypeDictionary.getViewType(mFakeProduct);
            viewItems.add(new ViewItem<CouponProductListType>(mFakeProduct, viewType));
        }

        return viewItems;
    }

    @Nullable
    private List<ViewItem<CouponProductListType>> convertAdAreaToViewItems(List<AdArea> areas) {
        // Null only when there are no areas at all; a list of areas that all get skipped yields an
        // empty list.
        if (areas == null) {
            return null;
        }

        List<ViewItem<CouponProductListType>> viewItems = new ArrayList<>();
        for (int i = 0; i < areas.size(); ++i) {
            AdArea area = areas.get(i);
            if (area == null) {
                continue;
            }
            List<AdGroup> adGroups = area.getGroups();
            String areaName = area.getName();

            // Areas missing a name or a group list are skipped whole, and groups with no known
            // view type are dropped one by one below.
            if (adGroups != null && !TextUtils.isEmpty(areaName)) {
                for (int j = 0; j < adGroups.size(); ++j) {
                    AdGroup adGroup = adGroups.get(j);
                    int viewType = mViewTypeDictionary.getViewType(adGroup);
                    if (viewType != CouponProductListItemViewTypeDictionary.INVALID_VIEW_TYPE) {
                        viewItems.add(new ViewItem<CouponProductListType>(adGroup, viewType));
                    }
                }
            }
        }
        return viewItems;
    }

    private List<ViewItem<CouponProductListType>> convertProductsAndAdvertisementsToViewItems(
            List<CouponCategoryProduct> products,
            List<CouponAdvertisement> advertisements,
            int totalCount
    ) {
        // The 2,1 template, the same one under which processAdvertisements drops whole-line ads,
        // switches insertion to show type 1.
        boolean showType = mProductStyle != null
                && TextUtils.equals(mProductStyle.getTemplate(), "2,1");

        List<ViewItem<CouponProductListType>> viewItems = new ArrayList<>();
        List<CouponProductListType> couponProductAdsList = insertAds(
                products,
                advertisements,
                totalCount,
                showType
        );

        if (couponProductAdsList != null) {
            for (int i = 0; i < couponProductAdsList.size(); ++i) {
                CouponProductListType type = couponProductAdsList.get(i);
                int viewType = mViewTypeDictionary.getViewType(type);
                if (viewType != CouponProductListItemViewTypeDictionary.INVALID_VIEW_TYPE) {
                    viewItems.add(new ViewItem<CouponProductListType>(type, viewType));
                }
            }
        }

        return viewItems;
    }

    @Nullable
    private List<CouponProductListType> insertAds(
            List<? extends CouponProductListType> products,
            List<? extends Advertisement> adv,
            int mAllProductCount,
            boolean useBottomAdStrategy) {

        // Products are copied into a fresh list, so the ads land in this list and mProductList
        // itself never holds ads.
        List<CouponProductListType> dataList = new ArrayList<>();
        if (products != null) {
            dataList.addAll(products);
        }

        // The ads are the inserted items and the list itself is the target, in the algorithm's form.
        InsertAlgorithm<Advertisement> insertAlgorithm = new InsertAlgorithm<Advertisement>(
                (List<Object>) (List<?>) dataList,
                (List<Advertisement>) adv,
                mAllProductCount);
        // Show type is 1 with the bottom ad strategy and 0 without; the list given to the
        // algorithm as its target is the one returned after insert.
        insertAlgorithm.setShowType(useBottomAdStrategy ? 1 : 0);
        insertAlgorithm.insert(true);
        return dataList;
    }
}
