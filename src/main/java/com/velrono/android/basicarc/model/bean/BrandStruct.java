package com.velrono.android.basicarc.model.bean;

import com.google.gson.reflect.TypeToken;
import com.velrono.android.basicarc.network.http.HttpException;
import java.io.Serializable;
import java.util.List;
import org.json.JSONObject;

/** The superfan brands answer: the brands grouped by date, the ads among them and the styles. */
public class BrandStruct extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private List<BrandGroup> dateGroup;
    private List<Advertisement> advertisements;
    private ProductStyle productStyle;
    private ProductStyleBean discountStyle;
    private ProductStyleBean velronoStyle;
    private int tplStyle;

    public BrandStruct() {
        super();
    }

    public BrandStruct(String jsonString) throws HttpException {
        super(jsonString);
    }

    public BrandStruct(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public BrandStruct initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        title = optString(json, "title");
        if (json.has("dateGroup")) {
            dateGroup = gsonValue(json.opt("dateGroup"), new TypeToken<List<BrandGroup>>() {}.getType());
        }
        if (json.has("advertisements")) {
            advertisements = gsonValue(json.opt("advertisements"), new TypeToken<List<Advertisement>>() {}.getType());
        }
        if (json.has("productStyle")) {
            productStyle = gsonValue(json.opt("productStyle"), new TypeToken<ProductStyle>() {}.getType());
        }
        if (json.has("discountStyle")) {
            discountStyle = gsonValue(json.opt("discountStyle"), new TypeToken<ProductStyleBean>() {}.getType());
        }
        if (json.has("velronoStyle")) {
            velronoStyle = gsonValue(json.opt("velronoStyle"), new TypeToken<ProductStyleBean>() {}.getType());
        }
        tplStyle = json.optInt("tplStyle");
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<BrandGroup> getDateGroup() {
        return dateGroup;
    }

    public void setDateGroup(List<BrandGroup> dateGroup) {
        this.dateGroup = dateGroup;
    }

    public List<Advertisement> getAdvertisements() {
        return advertisements;
    }

    public void setAdvertisements(List<Advertisement> advertisements) {
        this.advertisements = advertisements;
    }

    public ProductStyle getProductStyle() {
        return productStyle;
    }

    public void setProductStyle(ProductStyle productStyle) {
        this.productStyle = productStyle;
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

    public int getTplStyle() {
        return tplStyle;
    }

    public void setTplStyle(int tplStyle) {
        this.tplStyle = tplStyle;
    }

    /** The brands of one date. */
    public static class BrandGroup implements Serializable {

        private static final long serialVersionUID = 1L;

        private String date;
        private List<BrandBean> brands;

        public String getDate() {
            return date;
        }

        public List<BrandBean> getBrands() {
            return brands;
        }
    }
}
