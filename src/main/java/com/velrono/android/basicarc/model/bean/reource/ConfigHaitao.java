package com.velrono.android.basicarc.model.bean.reource;

import com.fasterxml.jackson.core.JsonParser;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import java.io.Serializable;

/** The overseas (haitao) shops settings, kept as their JSON text. */
public class ConfigHaitao implements Serializable {

    private static final long serialVersionUID = 1L;

    private String raw;

    public String getRaw() {
        return raw;
    }

    public void setRaw(String raw) {
        this.raw = raw;
    }

    public static ConfigHaitao streamParse(JsonParser jp, String content) throws Exception {
        ConfigHaitao haitao = new ConfigHaitao();
        haitao.raw = StreamParserUtil.getValueAsString(jp, content);
        return haitao;
    }
}
