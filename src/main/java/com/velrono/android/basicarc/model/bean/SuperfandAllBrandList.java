package com.velrono.android.basicarc.model.bean;

import android.content.Context;
import com.google.gson.reflect.TypeToken;
import com.velrono.android.basicarc.network.http.HttpException;
import java.io.Serializable;
import java.util.List;
import org.json.JSONObject;

/** All superfan brands. */
public class SuperfandAllBrandList extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<BrandBean> brands;

    public SuperfandAllBrandList() {
        super();
    }

    public SuperfandAllBrandList(String jsonString) throws HttpException {
        super(jsonString);
    }

    public SuperfandAllBrandList(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public SuperfandAllBrandList initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        if (json.has("brands")) {
            brands = gsonValue(json.opt("brands"), new TypeToken<List<BrandBean>>() {}.getType());
        }
        return this;
    }

    public List<BrandBean> getBrands() {
        return brands;
    }

    public void setBrands(List<BrandBean> brands) {
        this.brands = brands;
    }

    public static final String FILE_NAME = "sf_all_brands";

    public static void save2File(Context context, String data) {
        JsonDataObject.save2File(context, data, FILE_NAME);
    }
}
