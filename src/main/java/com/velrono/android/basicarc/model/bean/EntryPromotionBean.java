package com.velrono.android.basicarc.model.bean;

import com.velrono.android.basicarc.network.http.HttpException;
import java.io.Serializable;
import org.json.JSONObject;

public class EntryPromotionBean extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private FloatViewBean suspended;

    public EntryPromotionBean() {
        super();
    }

    public EntryPromotionBean(String jsonString) throws HttpException {
        super(jsonString);
    }

    public EntryPromotionBean(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public EntryPromotionBean initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        if (json.has("suspended")) {
            suspended = (json.optJSONObject("suspended") == null ? null : new FloatViewBean(json.optJSONObject("suspended")));
        }
        return this;
    }

    public FloatViewBean getSuspendedBean() {
        return suspended;
    }

    public void setSuspendedBean(FloatViewBean suspended) {
        this.suspended = suspended;
    }
}
