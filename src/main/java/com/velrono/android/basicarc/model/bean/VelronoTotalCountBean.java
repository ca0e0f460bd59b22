package com.velrono.android.basicarc.model.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import org.json.JSONObject;

/** The user's totals: velrono, coins and orders. */
public class VelronoTotalCountBean implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("total_velrono")
    private String totalVelrono;
    @SerializedName("total_fb")
    private String totalFb;
    @SerializedName("order_count")
    private int orderCount;

    public String getTotalVelrono() {
        return totalVelrono;
    }

    public void setTotalVelrono(String totalVelrono) {
        this.totalVelrono = totalVelrono;
    }

    public String getTotalFb() {
        return totalFb;
    }

    public void setTotalFb(String totalFb) {
        this.totalFb = totalFb;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public static VelronoTotalCountBean extractFromJsonRecord(JSONObject json) {
        VelronoTotalCountBean bean = new VelronoTotalCountBean();
        if (json != null) {
            bean.totalVelrono = JsonDataObject.optString(json, "total_velrono");
            bean.totalFb = JsonDataObject.optString(json, "total_fb");
            bean.orderCount = json.optInt("order_count");
        }
        return bean;
    }
}
