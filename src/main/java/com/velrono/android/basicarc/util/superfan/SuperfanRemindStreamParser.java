package com.velrono.android.basicarc.util.superfan;

import com.velrono.android.basicarc.model.bean.SuperFanProductRemindDetailBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.gson.GsonUtils;

/**
 * Reads a product's reminder details from the data of the server's answer.
 */
public class SuperfanRemindStreamParser {
    public static SuperFanProductRemindDetailBean parseProductRemind(String data) throws HttpException {
        SuperFanProductRemindDetailBean bean = GsonUtils.fromJson(data, SuperFanProductRemindDetailBean.class);
        if (bean == null) {
            throw new HttpException("bad data");
        }
        return bean;
    }
}
