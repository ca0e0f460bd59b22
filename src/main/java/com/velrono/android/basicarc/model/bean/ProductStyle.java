package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;
import java.util.Map;

/** How the products of a list are shown: template ("2,1" grid, "1,1" line) and the styles of their parts. */
public class ProductStyle implements Serializable {

    private static final long serialVersionUID = 1L;

    private String template;
    private ProductStyleBean priceStyle;
    private ProductStyleBean realPriceStyle;
    private ProductStyleBean discountStyle;
    private ProductStyleBean velronoStyle;
    private ProductStyleBean nameStyle;
    private Map<String, SuperfanShareBean> shareList;

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public ProductStyleBean getPriceStyle() {
        return priceStyle;
    }

    public void setPriceStyle(ProductStyleBean priceStyle) {
        this.priceStyle = priceStyle;
    }

    public ProductStyleBean getRealPriceStyle() {
        return realPriceStyle;
    }

    public void setRealPriceStyle(ProductStyleBean realPriceStyle) {
        this.realPriceStyle = realPriceStyle;
    }

    public ProductStyleBean getDiscountStyle() {
        return discountStyle;
    }

    public void setDiscountStyle(ProductStyleBean discountStyle) {
        this.discountStyle = discountStyle;
    }

    public ProductStyleBean getVelronoStyle() {
        return velronoStyle;
    }

    public void setVelronoStyle(ProductStyleBean velronoStyle) {
        this.velronoStyle = velronoStyle;
    }

    public ProductStyleBean getNameStyle() {
        return nameStyle;
    }

    public void setNameStyle(ProductStyleBean nameStyle) {
        this.nameStyle = nameStyle;
    }

    public Map<String, SuperfanShareBean> getShareList() {
        return shareList;
    }

    public void setShareList(Map<String, SuperfanShareBean> shareList) {
        this.shareList = shareList;
    }
}
