package com.velrono.android.module.superfan.model.datacenter;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.velrono.android.basicarc.model.DataProcessor;
import com.velrono.android.basicarc.model.bean.CommonResponseStruct2;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.http.NetworkUtils;
import com.velrono.android.basicarc.network.http.RequestWapper;
import com.velrono.android.basicarc.network.http.ResponseWrapper;
import com.velrono.android.basicarc.util.gson.GsonUtils;

import java.io.UnsupportedEncodingException;

/**
 * Reads an answer that comes as a protobuf message or as the JSON envelope into one bean: the
 * message is turned into the same JSON as the envelope's data, which Gson reads.
 */
public class PbJsonProcessor<T> implements DataProcessor<T> {
    private final Parser<? extends Message> mParser;
    private final Class<T> mBeanClass;

    protected PbJsonProcessor(Parser<? extends Message> parser, Class<T> beanClass) {
        mParser = parser;
        mBeanClass = beanClass;
    }

    @Override
    public T parseAsPb(ResponseWrapper response, RequestWapper request) throws HttpException {
        if (response == null || response.getContentBytes() == null) {
            return null;
        }
        try {
            return fromJson(PbJsonConverter.toJson(mParser.parseFrom(response.getContentBytes())));
        } catch (InvalidProtocolBufferException e) {
            throw new HttpException(HttpException.MSG_DATA_FORMAT_ERROR);
        }
    }

    @Override
    public T parseAsJson(ResponseWrapper response, RequestWapper request) throws HttpException {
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
        return fromJson(struct.getData());
    }

    private T fromJson(String json) {
        return TextUtils.isEmpty(json) ? null : GsonUtils.fromJson(json, mBeanClass);
    }
}
