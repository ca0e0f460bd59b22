package com.velrono.android.basicarc.util.superfan;

import com.velrono.android.basicarc.model.bean.SuperfanProductRecommend;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.gson.GsonUtils;

/**
 * Reads the products recommended with a brand from the data of the server's answer.
 */
public class SuperfanRecommendProductsStreamParser {
    public static SuperfanProductRecommend parseProductRecommend(String data) throws HttpException {
        SuperfanProductRecommend bean = GsonUtils.fromJson(data, SuperfanProductRecommend.class);
        if (bean == null) {
            throw new HttpException("bad data");
        }
        return bean;
    }
}
