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
import com.google.gson.reflect.TypeToken;
import com.velrono.android.basicarc.model.bean.SuperfanProductBean;
import com.velrono.android.module.superfan.model.bean.pb.LimitedAreaBFVO;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import java.io.UnsupportedEncodingException;

/**
 * Reads the products of a limited-sale group (protobuf LimitedAreaBFVO, or JSON: the product array or an object holding it under "products").
 */
public class LimitedDetailProcessor implements DataProcessor<List<SuperfanProductBean>> {

    private final Context mContext;

    public LimitedDetailProcessor(Context context) {
        mContext = context;
    }

    @Override
    public List<SuperfanProductBean> parseAsPb(ResponseWrapper response, RequestWapper request) throws HttpException {
        if (response == null || response.getContentBytes() == null) {
            return null;
        }
        try {
            LimitedAreaBFVO message = LimitedAreaBFVO.parseFrom(response.getContentBytes());
            return fromJson(PbJsonConverter.toJson(message));
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new HttpException(HttpException.MSG_DATA_FORMAT_ERROR);
        }
    }

    @Override
    public List<SuperfanProductBean> parseAsJson(ResponseWrapper response, RequestWapper request) throws HttpException {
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

    private List<SuperfanProductBean> fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        String array = json;
        try {
            if (json.trim().startsWith("{")) {
                JSONArray products = new JSONObject(json).optJSONArray("products");
                if (products == null) {
                    return null;
                }
                array = products.toString();
            }
        } catch (Exception e) {
            return null;
        }
        return GsonUtils.fromJson(array, new TypeToken<List<SuperfanProductBean>>() {
        }.getType());
    }
}
