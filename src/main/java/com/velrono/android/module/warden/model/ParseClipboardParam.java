package com.velrono.android.module.warden.model;

import android.content.Context;
import android.os.Bundle;

import com.velrono.android.basicarc.network.requestParam.AbstractPhpServerParams;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request of the clipboard parse call (cbp.htm): the clipboard text is posted as "keyword".
 */
public class ParseClipboardParam extends AbstractPhpServerParams {

    private String keyword;

    public ParseClipboardParam(Context context) {
        super(context);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public Map<String, String> createGetRequestBundle() {
        return new LinkedHashMap<>();
    }

    @Override
    protected Bundle createPostRequestBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        return bundle;
    }
}
