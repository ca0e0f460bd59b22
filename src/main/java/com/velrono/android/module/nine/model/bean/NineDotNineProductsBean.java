package com.velrono.android.module.nine.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of nine-nine products: the products, the recommendations (shown when nothing
 * matched), the price style of the list and the total count.
 */
public class NineDotNineProductsBean implements Serializable {

    private static final long serialVersionUID = 1L;

    // named as the answer (NineProductBFVO, or its JSON form) names them
    @SerializedName("products")
    public List<NineDotNineProductItemBean> itemBeanList;
    public List<NineDotNineProductItemBean> recommendList;
    @SerializedName("productStyle")
    public NineDotNineProductItemBean.ItemStyle itemStyle;
    @SerializedName("totalCount")
    private int totalCnt;

    public int getTotalCnt() {
        return totalCnt;
    }

    public void setTotalCnt(int totalCnt) {
        this.totalCnt = totalCnt;
    }
}
