/*
 * Holds a mixed feed of brand groups and product groups, and keeps a position index for each item
 * so that a single item can be swapped in place. processResultData must run after the lists are
 * filled. It clears and rebuilds both index maps and pushes each group's styles onto its items.
 * replaceBrandItem and replaceProductItem look up the new item's key in those maps and overwrite
 * the entry at the stored group and item positions, carrying styles over from the item being
 * replaced. The stored positions stay valid only while brandList and productList keep the shape
 * they had when the index was built.
 */
package com.velrono.android.basicarc.model.bean;

import com.velrono.android.module.superfan.msf.model.BrandAdvertisement;
import com.velrono.android.module.superfan.msf.model.ProductAdvertisement;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class SFMixedData implements Serializable {

    private static final long serialVersionUID = 296760865694056299L;
    private List<String> layout;
    private List<Brands> brandList;
    private List<Products> productList;

    /**
     * Maps a brand id to where that brand sits: outerIndex into brandList and innerIndex into that
     * group's list. Only processBrandsData fills it, so before that call every lookup misses and
     * replaceBrandItem does nothing.
     */
    private HashMap<String, Index> mapBrandsIndex = new HashMap<String, Index>();
    /**
     * Works like mapBrandsIndex but for products, keyed by the shopId_productId string from
     * generateKeyForProduct. Two products with the same productId in different shops therefore get
     * separate entries.
     */
    private HashMap<String, Index> mapProductsIndex = new HashMap<String, Index>();

    public List<String> getLayout() {
        return layout;
    }

    public List<Brands> getBrandList() {
        return brandList;
    }

    public List<Products> getProductList() {
        return productList;
    }

    /**
     * Brands are indexed before products, but the two passes share no state, so the order does not
     * change the result. Calling it again rebuilds both maps from the current lists and reapplies
     * group styles to every item.
     */
    public void processResultData() {
        processBrandsData();
        processProductsData();
    }

    /**
     * Does nothing for a null bean, an expired bean (getExpired() == 1) or an id not in the index.
     * The new bean takes the velrono and discount styles of the bean it replaces, so group styles
     * survive the swap. The index is not touched because the position does not change.
     */
    public void replaceBrandItem(final BrandBean beanNew) {
        if (beanNew == null || beanNew.getExpired() == 1) {
            //不做任何操作,数据过期留空
        } else {
            Index bj = mapBrandsIndex.get(beanNew.getId());
            if (null != bj) {
                Brands brands = brandList.get(bj.outerIndex);
                if (brands != null) {
                    List<BrandBean> bns = brands.getList();
                    if (bns != null) {
                        BrandBean bean = bns.get(bj.innerIndex);
                        if (bean != null) {
                            //更新的item保持原有的style
                            beanNew.setVelronoStyle(bean.getVelronoStyle());
                            beanNew.setDiscountStyle(bean.getDiscountStyle());
                            bns.set(bj.innerIndex, beanNew);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns without change for a null or expired bean (getExpired() == 1) or for a product key
     * not in the index. On a hit, the new bean takes the old one's positions. Its style is the new
     * style with null fields filled from the old style, or the old style unchanged when the new
     * bean has none. Example: the old style has nameStyle N and priceStyle P, and the new style
     * has only priceStyle Q, so the stored bean ends with nameStyle N and priceStyle Q.
     */
    public void replaceProductItem(final SuperfanProductBean beanNew) {
        if (beanNew == null || beanNew.getExpired() == 1) {
            //不做任何操作,数据过期留空
        } else {
            // The key has to be built exactly as generateProductsMapIndex built it, or the lookup
            // misses.
            String id = generateKeyForProduct(beanNew.getShopId(), beanNew.getProductId());
            Index bj = mapProductsIndex.get(id);
            if (null != bj) {
                Products products = productList.get(bj.outerIndex);
                if (products != null) {
                    List<SuperfanProductBean> bns = products.getList();
                    if (bns != null) {
                        SuperfanProductBean bean = bns.get(bj.innerIndex);
                        if (bean != null) {
                            //更新的item保持原有的style
                            ProductStyle productStyle = bean.getProductStyle();
                            ProductStyle newStyle = beanNew.getProductStyle();
                            if (newStyle != null) {
                                if (productStyle != null) {
                                    //新样式中为空的属性沿用原有属性
                                    selectProductStyle(productStyle, newStyle);
                                }
                                // When both styles exist, the new one wins after
                                // selectProductStyle has filled its null fields in place from the
                                // old one.
                                productStyle = newStyle;
                            }
                            // If newStyle was null, productStyle still holds the old bean's style
                            // at this point, so the replacement keeps a style rather than taking a
                            // null.
                            beanNew.setProductStyle(productStyle);
                            bns.set(bj.innerIndex, beanNew);
                        }
                    }
                }
            }
        }
    }

    private void processBrandsData() {
        // Clearing first means an id that has left the list no longer points at an old position.
        mapBrandsIndex.clear();
        if (brandList != null && brandList.size() > 0) {
            for (int i = 0; i < brandList.size(); i++) {
                Brands brands = brandList.get(i);
                if (brands != null) {
                    List<BrandBean> bns = brands.getList();
                    if (bns != null && bns.size() > 0) {
                        for (int j = 0; j < bns.size(); j++) {
                            final BrandBean bean = bns.get(j);
                            if (bean != null) {
                                generateBrandsMapIndex(bean, i, j);
                                // The group's velrono and discount styles always overwrite the
                                // bean's own, even when the group values are null.
                                setBrandItemStyle(bean, brands);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * put overwrites, so if one id appears twice only the last position visited (highest group,
     * then highest item) is kept, and replaceBrandItem updates only that copy.
     */
    private void generateBrandsMapIndex(BrandBean bean, int outerPos, int innerPos) {
        Index index = new Index();
        index.outerIndex = outerPos;
        index.innerIndex = innerPos;
        mapBrandsIndex.put(bean.getId(), index);
    }

    private void setBrandItemStyle(BrandBean bean, Brands brands) {
        bean.setVelronoStyle(brands.getVelronoStyle());
        bean.setDiscountStyle(brands.getDiscountStyle());
    }

    private void processProductsData() {
        mapProductsIndex.clear();
        if (productList != null && productList.size() > 0) {
            for (int i = 0; i < productList.size(); i++) {
                Products products = productList.get(i);
                if (products != null) {
                    List<SuperfanProductBean> bns = products.getList();
                    if (bns != null && bns.size() > 0) {
                        for (int j = 0; j < bns.size(); j++) {
                            final SuperfanProductBean bean = bns.get(j);
                            if (bean != null) {
                                generateProductsMapIndex(bean, i, j);
                                // Unlike brands, the group style here only fills gaps and does not
                                // overwrite what the item already has.
                                setProductItemStyle(bean, products);
                            }
                        }
                    }
                }
            }
        }
    }

    private void generateProductsMapIndex(SuperfanProductBean bean, int outerPos, int innerPos) {
        Index index = new Index();
        index.outerIndex = outerPos;
        index.innerIndex = innerPos;
        // A shop and product pair that appears twice keeps only its last position, as with brands.
        mapProductsIndex.put(generateKeyForProduct(bean.getShopId(), bean.getProductId()), index);
    }

    /**
     * Joins the shop id and product id with an underscore: shopId 12 and productId "A7" give
     * "12_A7". A null productId is appended as the text "null".
     */
    private String generateKeyForProduct(int shopId, String productId) {
        StringBuffer sb = new StringBuffer();
        sb.append(shopId).append("_").append(productId);
        return sb.toString();
    }

    /**
     * Does nothing when the group has no productStyle. An item without its own style is given the
     * group's style. An item with one keeps every field it set and takes only its null fields from
     * the group.
     */
    private void setProductItemStyle(SuperfanProductBean bean, Products products) {
        ProductStyle groupStyle = products.getProductStyle();
        if (groupStyle == null) {
            return;
        }
        ProductStyle productStyle = bean.getProductStyle();
        if (productStyle == null) {
            bean.setProductStyle(groupStyle);
        } else {
            selectProductStyle(groupStyle, productStyle);
        }
    }

    /**
     * Fills each of seven style fields of targetStyle (discount, velrono, name, price, real price,
     * share list, template) from sourceStyle, but only where the target's field is null.
     * targetStyle is changed in place and sourceStyle is only read. Example: the target has
     * nameStyle set and discountStyle null, and the source has both set, so the target keeps its
     * nameStyle and takes the source's discountStyle.
     */
    private void selectProductStyle(ProductStyle sourceStyle, ProductStyle targetStyle) {
        if (targetStyle.getDiscountStyle() == null) {
            targetStyle.setDiscountStyle(sourceStyle.getDiscountStyle());
        }
        if (targetStyle.getVelronoStyle() == null) {
            targetStyle.setVelronoStyle(sourceStyle.getVelronoStyle());
        }
        if (targetStyle.getNameStyle() == null) {
            targetStyle.setNameStyle(sourceStyle.getNameStyle());
        }
        if (targetStyle.getPriceStyle() == null) {
            targetStyle.setPriceStyle(sourceStyle.getPriceStyle());
        }
        if (targetStyle.getRealPriceStyle() == null) {
            targetStyle.setRealPriceStyle(sourceStyle.getRealPriceStyle());
        }
        if(targetStyle.getShareList() == null) {
            targetStyle.setShareList(sourceStyle.getShareList());
        }
        if(targetStyle.getTemplate() == null) {
            targetStyle.setTemplate(sourceStyle.getTemplate());
        }

    }

    /**
     * Position pair for one item: outerIndex selects the group in brandList or productList, and
     * innerIndex selects the item in that group's list.
     */
    private static class Index implements Serializable {
        private static final long serialVersionUID = 2516220685410052150L;
        public int outerIndex;
        public int innerIndex;
    }

    /**
     * processBrandsData copies velronoStyle and discountStyle from this group onto every non-null
     * bean in its list.
     */
    public static class Brands implements Serializable {

        private static final long serialVersionUID = -1006929126633896246L;
        private String name;
        private List<BrandBean> list;
        private List<BrandAdvertisement> advertisements;
        private ProductStyleBean velronoStyle;
        private ProductStyleBean discountStyle;
        // 商品的样式
        private ProductStyle productStyle;
        private int tplStyle;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<BrandBean> getList() {
            return list;
        }

        public void setList(List<BrandBean> list) {
            this.list = list;
        }

        public List<BrandAdvertisement> getAdvertisements() {
            return advertisements;
        }

        public void setAdvertisements(List<BrandAdvertisement> advertisements) {
            this.advertisements = advertisements;
        }

        public ProductStyleBean getVelronoStyle() {
            return velronoStyle;
        }

        public void setVelronoStyle(ProductStyleBean velronoStyle) {
            this.velronoStyle = velronoStyle;
        }

        public ProductStyleBean getDiscountStyle() {
            return discountStyle;
        }

        public void setDiscountStyle(ProductStyleBean discountStyle) {
            this.discountStyle = discountStyle;
        }

        public ProductStyle getProductStyle() {
            return productStyle;
        }

        public void setProductStyle(ProductStyle productStyle) {
            this.productStyle = productStyle;
        }

        public int getTplStyle() {
            return tplStyle;
        }

        public void setTplStyle(int tplStyle) {
            this.tplStyle = tplStyle;
        }
    }

    /**
     * processProductsData uses this group's productStyle to fill the style fields that each of its
     * items leaves null.
     */
    public static class Products implements Serializable {

        private static final long serialVersionUID = -4871842268139356359L;
        private String name;
        private List<SuperfanProductBean> list;
        private List<ProductAdvertisement> advertisements;
        // 商品的样式
        private ProductStyle productStyle;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SuperfanProductBean> getList() {
            return list;
        }

        public void setList(List<SuperfanProductBean> list) {
            this.list = list;
        }

        public ProductStyle getProductStyle() {
            return productStyle;
        }

        public void setProductStyle(ProductStyle productStyle) {
            this.productStyle = productStyle;
        }

        public List<ProductAdvertisement> getAdvertisements() {
            return advertisements;
        }

        public void setAdvertisements(List<ProductAdvertisement> advertisements) {
            this.advertisements = advertisements;
        }
    }
}
