package com.velrono.android.basicarc.model.bean;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import java.io.Serializable;

/** The answer to a favourite request: its status, the info and the favourite's id. */
public class SuperFavResultBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int status;
    private String info;
    private String id;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public static SuperFavResultBean streamParse(String data) {
        SuperFavResultBean bean = new SuperFavResultBean();
        try {
            JsonParser jp = StreamParserUtil.getJsonFactory().createParser(data);
            if (jp.nextToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() == JsonToken.FIELD_NAME) {
                    String field = jp.getCurrentName();
                    jp.nextToken();
                    if ("status".equals(field)) {
                        bean.status = jp.getValueAsInt();
                    } else if ("info".equals(field)) {
                        bean.info = jp.getValueAsString();
                    } else if ("id".equals(field)) {
                        bean.id = jp.getValueAsString();
                    } else {
                        jp.skipChildren();
                    }
                }
            }
            jp.close();
        } catch (Exception e) {
            VelronoLog.e("SuperFavResultBean", "parse failed: " + e);
        }
        return bean;
    }
}
