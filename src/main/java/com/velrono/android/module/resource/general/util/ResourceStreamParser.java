package com.velrono.android.module.resource.general.util;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.velrono.android.basicarc.model.bean.ConfigGeneral;
import com.velrono.android.basicarc.model.bean.ConfigSearchRecommend;
import com.velrono.android.basicarc.model.bean.ConfigSwitch;
import com.velrono.android.basicarc.model.bean.ConfigTaobao;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import com.velrono.android.module.resource.model.bean.ConfigJd;
import com.velrono.android.module.resource.model.bean.ConfigResource;
import com.velrono.android.module.resource.model.bean.ConfigShop;
import com.velrono.android.module.resource.model.bean.ConfigTaobaoUrlRule;
import com.velrono.android.module.resource.model.bean.ConfigWvExceptionMonitor;

/**
 * Reads the resources: one JSON object whose fields are resource items, each an object carrying
 * its configuration as JSON text in "content". The items read are "general", "switch", "taobao",
 * "jd", "shop", "taobao_url_rule", "search_recommend" and "wv_exception_monitor"; others are
 * skipped. An empty or broken text gives the defaults.
 */
public class ResourceStreamParser {

    private static final String TAG = "ResourceStreamParser";

    public static final String KEY_GENERAL = "general";
    public static final String KEY_SWITCH = "switch";
    public static final String KEY_TAOBAO = "taobao";
    public static final String KEY_JD = "jd";
    public static final String KEY_SHOP = "shop";
    public static final String KEY_TAOBAO_URL_RULE = "taobao_url_rule";
    public static final String KEY_SEARCH_RECOMMEND = "search_recommend";
    public static final String KEY_WV_EXCEPTION_MONITOR = "wv_exception_monitor";

    /**
     * @param fromNet whether the text just came from the server (else from a cache)
     */
    public ConfigResource parseResource(String json, boolean fromNet) {
        ConfigResource resource = new ConfigResource();
        if (TextUtils.isEmpty(json)) {
            return resource;
        }
        try {
            JsonParser jp = StreamParserUtil.getJsonFactory().createParser(json);
            if (jp.nextToken() != JsonToken.START_OBJECT) {
                return resource;
            }
            while (jp.nextToken() == JsonToken.FIELD_NAME) {
                String key = jp.getCurrentName();
                JsonToken value = jp.nextToken();
                if (value != JsonToken.START_OBJECT) {
                    jp.skipChildren();
                    continue;
                }
                if (KEY_GENERAL.equals(key)) {
                    resource.setGeneral(ConfigGeneral.streamParse(jp));
                } else if (KEY_SWITCH.equals(key)) {
                    resource.setSwitchs(ConfigSwitch.streamParse(jp));
                } else if (KEY_TAOBAO.equals(key)) {
                    resource.setTaobao(ConfigTaobao.streamParse(jp));
                } else if (KEY_JD.equals(key)) {
                    resource.setJd(GsonUtils.fromJson(readContent(jp), ConfigJd.class));
                } else if (KEY_SHOP.equals(key)) {
                    resource.setShop(GsonUtils.fromJson(readContent(jp), ConfigShop.class));
                } else if (KEY_TAOBAO_URL_RULE.equals(key)) {
                    resource.setTaobaoUrlRule(GsonUtils.fromJson(readContent(jp), ConfigTaobaoUrlRule.class));
                } else if (KEY_SEARCH_RECOMMEND.equals(key)) {
                    resource.setConfigSearchRecommend(GsonUtils.fromJson(readContent(jp), ConfigSearchRecommend.class));
                } else if (KEY_WV_EXCEPTION_MONITOR.equals(key)) {
                    resource.setWv_exception_monitor(GsonUtils.fromJson(readContent(jp), ConfigWvExceptionMonitor.class));
                } else {
                    jp.skipChildren();
                }
            }
            jp.close();
        } catch (Exception e) {
            VelronoLog.e(TAG, "resource parse failed (" + (fromNet ? "net" : "cache") + "): " + e);
        }
        return resource;
    }

    /** The "content" text of the item the parser sits on (at its START_OBJECT). */
    private static String readContent(JsonParser jp) throws Exception {
        String content = null;
        while (jp.nextToken() == JsonToken.FIELD_NAME) {
            String name = jp.getCurrentName();
            JsonToken token = jp.nextToken();
            if ("content".equals(name) && token == JsonToken.VALUE_STRING) {
                content = jp.getText();
            } else {
                jp.skipChildren();
            }
        }
        return content;
    }
}
