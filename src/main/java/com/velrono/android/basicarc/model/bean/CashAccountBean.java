package com.velrono.android.basicarc.model.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/** A withdraw account: pay_method 1 bank (with pay_bank), 2 alipay. */
public class CashAccountBean implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("pay_method")
    private String paymethod;
    @SerializedName("pay_account")
    private String payaccount;
    @SerializedName("pay_bank")
    private String paybank;
    @SerializedName("real_name")
    private String realname;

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

    public String getPaybank() {
        return paybank;
    }

    public void setPaybank(String paybank) {
        this.paybank = paybank;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public static ArrayList<CashAccountBean> extractFromJsonArray(JSONArray array) {
        ArrayList<CashAccountBean> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json == null) {
                continue;
            }
            CashAccountBean bean = new CashAccountBean();
            bean.paymethod = JsonDataObject.optString(json, "pay_method");
            bean.payaccount = JsonDataObject.optString(json, "pay_account");
            bean.paybank = JsonDataObject.optString(json, "pay_bank");
            bean.realname = JsonDataObject.optString(json, "real_name");
            list.add(bean);
        }
        return list;
    }
}
