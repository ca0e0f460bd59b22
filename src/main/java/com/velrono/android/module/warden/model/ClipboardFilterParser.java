package com.velrono.android.module.warden.model;

import android.text.TextUtils;

import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.velrono.android.module.resource.model.IDataParser;
import com.velrono.android.module.warden.manager.QuickSearchManager;
import com.velrono.android.module.warden.model.bean.ClipboardFilterBean;

import java.util.Map;

/**
 * Takes the "clipboard_filter" part of the business resource and hands it to the quick search
 * manager, which then skips clipboard texts that match it.
 */
public class ClipboardFilterParser implements IDataParser {

    private static final String KEY_CLIPBOARD_FILTER = "clipboard_filter";

    @Override
    public String[] getConcernedKey() {
        return new String[]{KEY_CLIPBOARD_FILTER};
    }

    @Override
    public void handleConcernedValue(Map<String, String> values) {
        String json = values == null ? null : values.get(KEY_CLIPBOARD_FILTER);
        ClipboardFilterBean bean = TextUtils.isEmpty(json) ? null : GsonUtils.fromJson(json, ClipboardFilterBean.class);
        QuickSearchManager.getInstance().setClipboardFilterBean(bean);
    }
}
