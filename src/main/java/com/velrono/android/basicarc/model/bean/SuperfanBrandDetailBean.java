package com.velrono.android.basicarc.model.bean;

import android.content.Context;
import java.io.Serializable;
import java.util.List;

/** A superfan brand's detail page. */
public class SuperfanBrandDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String brandId;
    private String name;
    private ImageBean logo;
    private List<SuperfanProductBean> products;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ImageBean getLogo() {
        return logo;
    }

    public void setLogo(ImageBean logo) {
        this.logo = logo;
    }

    public List<SuperfanProductBean> getProducts() {
        return products;
    }

    public void setProducts(List<SuperfanProductBean> products) {
        this.products = products;
    }

    public static final String FILE_PREFIX = "sf_brand_detail_";

    /** Keeps the answer of a brand's detail page, to show it again before the network answers. */
    public static void save2File(Context context, String data, String brandId) {
        JsonDataObject.save2File(context, data, FILE_PREFIX + brandId);
    }
}
