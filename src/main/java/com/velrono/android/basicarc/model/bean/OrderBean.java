package com.velrono.android.basicarc.model.bean;

import com.google.gson.annotations.SerializedName;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/** One order of the user: fanlistate 1 can be rechecked, 2 settled, 6 being rechecked. */
public class OrderBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String oid;
    private String remark;
    @SerializedName("price")
    private String priceSpan;
    @SerializedName("shop_name")
    private String shopName;
    private int fanlistate;
    private String velrono;
    @SerializedName("velrono_desp")
    private String velronoDesp;
    @SerializedName("review_info")
    private String reviewInfo;
    private String buydate;
    private int iswap;
    private int totalnum;
    @SerializedName("products")
    private ArrayList<ProductBean> productBeans;

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPriceSpan() {
        return priceSpan;
    }

    public void setPriceSpan(String priceSpan) {
        this.priceSpan = priceSpan;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getFanlistate() {
        return fanlistate;
    }

    public void setFanlistate(int fanlistate) {
        this.fanlistate = fanlistate;
    }

    public String getVelrono() {
        return velrono;
    }

    public void setVelrono(String velrono) {
        this.velrono = velrono;
    }

    public String getVelronoDesp() {
        return velronoDesp;
    }

    public void setVelronoDesp(String velronoDesp) {
        this.velronoDesp = velronoDesp;
    }

    public String getReviewInfo() {
        return reviewInfo;
    }

    public void setReviewInfo(String reviewInfo) {
        this.reviewInfo = reviewInfo;
    }

    public String getBuydate() {
        return buydate;
    }

    public void setBuydate(String buydate) {
        this.buydate = buydate;
    }

    public int getIswap() {
        return iswap;
    }

    public void setIswap(int iswap) {
        this.iswap = iswap;
    }

    public int getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(int totalnum) {
        this.totalnum = totalnum;
    }

    public ArrayList<ProductBean> getProductBeans() {
        return productBeans;
    }

    public void setProductBeans(ArrayList<ProductBean> productBeans) {
        this.productBeans = productBeans;
    }

    public static ArrayList<OrderBean> extractFromJsonArray(JSONArray array) {
        ArrayList<OrderBean> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json == null) {
                continue;
            }
            OrderBean bean = GsonUtils.fromJson(json.toString(), OrderBean.class);
            if (bean != null) {
                if (bean.productBeans == null) {
                    bean.productBeans = new ArrayList<>();
                }
                list.add(bean);
            }
        }
        return list;
    }
}
