package com.velrono.android.basicarc.model.bean;

import com.velrono.android.basicarc.network.http.HttpException;
import java.io.Serializable;
import java.util.List;
import org.json.JSONObject;

/** The shops of a superfan brand. */
public class SuperfanBrandShop extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String brandId;
    private List<String> shopIds;

    public SuperfanBrandShop() {
        super();
    }

    public SuperfanBrandShop(String jsonString) throws HttpException {
        super(jsonString);
    }

    public SuperfanBrandShop(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public SuperfanBrandShop initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        brandId = optString(json, "brandId");
        if (json.has("shopIds")) {
            shopIds = optStringList(json.optJSONArray("shopIds"));
        }
        return this;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public List<String> getShopIds() {
        return shopIds;
    }

    public void setShopIds(List<String> shopIds) {
        this.shopIds = shopIds;
    }
}
