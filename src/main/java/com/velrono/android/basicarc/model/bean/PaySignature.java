package com.velrono.android.basicarc.model.bean;

import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;
import com.velrono.android.basicarc.network.http.HttpException;
import java.io.Serializable;
import org.json.JSONException;
import org.json.JSONObject;

/** A signed payment order to hand to the payment SDK. */
public class PaySignature implements Serializable {

    private static final long serialVersionUID = 1L;

    private String sign;
    @SerializedName("order_info")
    private String orderInfo;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    /** The envelope's data {"sign","order_info"}; null for a failed answer. */
    public static PaySignature parsePaySignature(String body) throws HttpException {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(body);
            if (json.has("status") && json.optInt("status") != 1) {
                return null;
            }
            JSONObject data = json.has("data") ? json.optJSONObject("data") : json;
            if (data == null) {
                return null;
            }
            PaySignature signature = new PaySignature();
            signature.sign = JsonDataObject.optString(data, "sign");
            signature.orderInfo = JsonDataObject.optString(data, "order_info");
            return signature;
        } catch (JSONException e) {
            throw new HttpException(HttpException.MSG_DATA_FORMAT_ERROR);
        }
    }
}
