package com.velrono.android.module.nine.model.bean;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.velrono.android.basicarc.model.bean.EntryCoupleBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The entries at the head of the nine-nine channel ({"list":[EntryCoupleBean...]}); an entry
 * without a picture is left out.
 */
public class NineEntryList implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<EntryCoupleBean> list = new ArrayList<>();

    public static NineEntryList streamParse(String json) throws HttpException {
        NineEntryList entryList = new NineEntryList();
        try {
            JsonParser jp = StreamParserUtil.getJsonFactory().createParser(json);
            // {
            jp.nextToken();
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldname = jp.getCurrentName();
                jp.nextToken();
                if ("list".equals(fieldname) && jp.isExpectedStartArrayToken()) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        EntryCoupleBean entry = EntryCoupleBean.streamParseEntryCoupleBean(jp);
                        if (entry.isValidForNine()) {
                            entryList.list.add(entry);
                        }
                    }
                } else {
                    StreamParserUtil.skipNewNameField(jp);
                }
            }
        } catch (Exception e) {
            throw new HttpException(HttpException.MSG_DATA_FORMAT_ERROR);
        }
        return entryList;
    }

    public List<EntryCoupleBean> getList() {
        return list;
    }
}
