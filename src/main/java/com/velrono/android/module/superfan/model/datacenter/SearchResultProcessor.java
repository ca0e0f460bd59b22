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
import com.velrono.android.module.superfan.model.bean.pb.SearchResultBFVO;
import com.velrono.android.module.superfan.search.result.model.bean.SFSearchResultBean;

import java.io.UnsupportedEncodingException;

/**
 * Reads a superfan search answer (protobuf SearchResultBFVO or JSON) into SFSearchResultBean.
 */
public class SearchResultProcessor implements DataProcessor<SFSearchResultBean> {

    private final Context mContext;

    public SearchResultProcessor(Context context) {
        mContext = context;
    }

    @Override
    public SFSearchResultBean parseAsPb(ResponseWrapper response, RequestWapper request) throws HttpException {
        if (response == null || response.getContentBytes() == null) {
            return null;
        }
        try {
            SearchResultBFVO message = SearchResultBFVO.parseFrom(response.getContentBytes());
            return fromJson(PbJsonConverter.toJson(message));
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new HttpException(HttpException.MSG_DATA_FORMAT_ERROR);
        }
    }

    @Override
    public SFSearchResultBean parseAsJson(ResponseWrapper response, RequestWapper request) throws HttpException {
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

    private SFSearchResultBean fromJson(String json) {
        return TextUtils.isEmpty(json) ? null : GsonUtils.fromJson(json, SFSearchResultBean.class);
    }
}
