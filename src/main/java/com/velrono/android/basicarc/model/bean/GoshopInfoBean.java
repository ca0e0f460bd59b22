package com.velrono.android.basicarc.model.bean;

import com.google.gson.reflect.TypeToken;
import com.velrono.android.basicarc.network.http.HttpException;
import java.io.Serializable;
import org.json.JSONObject;

/** What the go-shop page shows around the shop: the velrono text, the bottom bar and the buy-together offer. */
public class GoshopInfoBean extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String velrono;
    private GoshopInfoBarInfo bar;
    private GoshopInfoYqg yqg;

    public GoshopInfoBean() {
        super();
    }

    public GoshopInfoBean(String jsonString) throws HttpException {
        super(jsonString);
    }

    public GoshopInfoBean(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public GoshopInfoBean initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        velrono = optString(json, "velrono");
        if (json.has("bar")) {
            bar = gsonValue(json.opt("bar"), new TypeToken<GoshopInfoBarInfo>() {}.getType());
        }
        if (json.has("yqg")) {
            yqg = gsonValue(json.opt("yqg"), new TypeToken<GoshopInfoYqg>() {}.getType());
        }
        return this;
    }

    public String getVelrono() {
        return velrono;
    }

    public void setVelrono(String velrono) {
        this.velrono = velrono;
    }

    public GoshopInfoBarInfo getBar() {
        return bar;
    }

    public void setBar(GoshopInfoBarInfo bar) {
        this.bar = bar;
    }

    public GoshopInfoYqg getYqg() {
        return yqg;
    }

    public void setYqg(GoshopInfoYqg yqg) {
        this.yqg = yqg;
    }
}
