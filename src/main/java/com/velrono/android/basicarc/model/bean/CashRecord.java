package com.velrono.android.basicarc.model.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/** One withdrawal of the user. */
public class CashRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String amount;
    private String status;
    @SerializedName("pay_method")
    private String paymethod;
    @SerializedName("pay_account")
    private String payaccount;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPaymethod() {
        return paymethod;
    }

    public void setPaymethod(String paymethod) {
        this.paymethod = paymethod;
    }

    public String getPayaccount() {
        return payaccount;
    }

    public void setPayaccount(String payaccount) {
        this.payaccount = payaccount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public static ArrayList<CashRecord> extractFromJsonArray(JSONArray array) {
        ArrayList<CashRecord> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json == null) {
                continue;
            }
            CashRecord record = new CashRecord();
            record.id = JsonDataObject.optString(json, "id");
            record.amount = JsonDataObject.optString(json, "amount");
            record.status = JsonDataObject.optString(json, "status");
            record.paymethod = JsonDataObject.optString(json, "pay_method");
            record.payaccount = JsonDataObject.optString(json, "pay_account");
            record.time = JsonDataObject.optString(json, "time");
            list.add(record);
        }
        return list;
    }
}
