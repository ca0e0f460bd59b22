package com.velrono.android.module.superfan.model.datacenter;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.android.basicarc.model.DataProcessor;
import com.velrono.android.basicarc.model.bean.CommonResponseStruct2;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.http.NetworkUtils;
import com.velrono.android.basicarc.network.http.RequestWapper;
import com.velrono.android.basicarc.network.http.ResponseWrapper;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.velrono.android.basicarc.model.bean.SuperfanLimitedBean;
import com.velrono.android.module.superfan.model.bean.pb.LimitedAreaAdBFVO;

import java.io.UnsupportedEncodingException;

/**
 * Reads the limited-sale area (protobuf LimitedAreaAdBFVO or JSON) into SuperfanLimitedBean.
 */
public class LimitedProductProcessor implements DataProcessor<SuperfanLimitedBean> {

    private final Context mContext;

    public LimitedProductProcessor(Context context) {
        mContext = context;
    }

    @Override
    public SuperfanLimitedBean parseAsPb(ResponseWrapper response, RequestWapper request) throws HttpException {
        if (response == null || response.getContentBytes() == null) {
            return null;
        }
        try {
            LimitedAreaAdBFVO message = LimitedAreaAdBFVO.parseFrom(response.getContentBytes());
            return fromJson(PbJsonConverter.toJson(message));
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new HttpException(HttpException.MSG_DATA_FORMAT_ERROR);
        }
    }

    @Override
    public SuperfanLimitedBean parseAsJson(ResponseWrapper response, RequestWapper request) throws HttpException {
        if (response == null || response.getContentBytes() == null) {
            return null;
        }
        String body;
        try {
            body = new String(response.getContentBytes(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            body = new String(response.getContentBytes());
        }
        CommonResponseStruct2 struct = new CommonResponseStruct2(body);
        if (!struct.isSuccessful()) {
            NetworkUtils.dealApiException(struct);
            return null;
        }
        String data = struct.getData();
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        return fromJson(data);
    }

    private SuperfanLimitedBean fromJson(String json) {
        return TextUtils.isEmpty(json) ? null : GsonUtils.fromJson(json, SuperfanLimitedBean.class);
    }
}
