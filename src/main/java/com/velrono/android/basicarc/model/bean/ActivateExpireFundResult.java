package com.velrono.android.basicarc.model.bean;

import com.velrono.android.basicarc.network.http.HttpException;
import java.io.Serializable;
import org.json.JSONObject;

/** The result of re-activating expired funds. */
public class ActivateExpireFundResult extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private int status;
    private String info;
    private String amount;

    public ActivateExpireFundResult() {
        super();
    }

    public ActivateExpireFundResult(String jsonString) throws HttpException {
        super(jsonString);
    }

    public ActivateExpireFundResult(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public ActivateExpireFundResult initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        status = json.optInt("status");
        info = optString(json, "info");
        amount = optString(json, "amount");
        return this;
    }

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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
