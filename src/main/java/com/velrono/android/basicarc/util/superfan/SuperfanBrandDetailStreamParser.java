package com.velrono.android.basicarc.util.superfan;

import com.velrono.android.basicarc.model.bean.SuperfanBrandDetailBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.gson.GsonUtils;

/**
 * Reads a brand's details from the data of the server's answer.
 */
public class SuperfanBrandDetailStreamParser {
    public static SuperfanBrandDetailBean parseBrandDetailBean(String data) throws HttpException {
        SuperfanBrandDetailBean bean = GsonUtils.fromJson(data, SuperfanBrandDetailBean.class);
        if (bean == null) {
            throw new HttpException("bad data");
        }
        return bean;
    }
}
