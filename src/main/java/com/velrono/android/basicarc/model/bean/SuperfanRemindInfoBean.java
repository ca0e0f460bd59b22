package com.velrono.android.basicarc.model.bean;

import com.velrono.android.basicarc.network.http.HttpException;
import java.io.Serializable;
import org.json.JSONObject;

/** How many reminders the user has set. */
public class SuperfanRemindInfoBean extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private int productCount;
    private int brandCount;
    private int keywordCount;

    public SuperfanRemindInfoBean() {
        super();
    }

    public SuperfanRemindInfoBean(String jsonString) throws HttpException {
        super(jsonString);
    }

    public SuperfanRemindInfoBean(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public SuperfanRemindInfoBean initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        productCount = json.optInt("productCount");
        brandCount = json.optInt("brandCount");
        keywordCount = json.optInt("keywordCount");
        return this;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public int getBrandCount() {
        return brandCount;
    }

    public void setBrandCount(int brandCount) {
        this.brandCount = brandCount;
    }

    public int getKeywordCount() {
        return keywordCount;
    }

    public void setKeywordCount(int keywordCount) {
        this.keywordCount = keywordCount;
    }
}
