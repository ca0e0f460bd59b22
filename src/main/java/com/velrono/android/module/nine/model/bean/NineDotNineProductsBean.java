package com.velrono.android.module.nine.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of nine-nine products: the products, the recommendations (shown when nothing
 * matched), the price style of the list and the total count.
 */
public class NineDotNineProductsBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<NineDotNineProductItemBean> itemBeanList;
    public List<NineDotNineProductItemBean> recommendList;
    public NineDotNineProductItemBean.ItemStyle itemStyle;
    private int totalCnt;

    public int getTotalCnt() {
        return totalCnt;
    }

    public void setTotalCnt(int totalCnt) {
        this.totalCnt = totalCnt;
    }
}
