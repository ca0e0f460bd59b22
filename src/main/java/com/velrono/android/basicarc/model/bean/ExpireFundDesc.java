package com.velrono.android.basicarc.model.bean;

import com.velrono.android.basicarc.network.http.HttpException;
import java.io.Serializable;
import org.json.JSONObject;

/** The description of the user's expired funds. */
public class ExpireFundDesc extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String desc;
    private String amount;

    public ExpireFundDesc() {
        super();
    }

    public ExpireFundDesc(String jsonString) throws HttpException {
        super(jsonString);
    }

    public ExpireFundDesc(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public ExpireFundDesc initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        title = optString(json, "title");
        desc = optString(json, "desc");
        amount = optString(json, "amount");
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
