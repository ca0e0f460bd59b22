package com.velrono.android.module.nine.model.bean;

import com.velrono.android.basicarc.model.bean.SuperfanActionBean;

import java.io.Serializable;

/**
 * A cell of the nine-nine product grid, made from a product of the server's list.
 */
public class ItemTHSBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private int catId;
    private String title;
    private String thumb;
    private String price;
    private String couponsInfo;
    private String newprotag;
    private String rbTagTxt;
    private boolean soldout;
    private int total_count;

    public String shopId;
    public String shopName;
    public String saleInfo;
    public NineDotNineProductItemBean.ItemStyle itemStyle;
    public NineDotNineProductItemBean.ActionBean actionBean;
    public SuperfanActionBean similarAction;

    public static ItemTHSBean thsBeanAdapter(NineDotNineProductItemBean item) {
        ItemTHSBean bean = new ItemTHSBean();
        if (item == null) {
            return bean;
        }
        bean.id = item.id;
        bean.catId = item.catId;
        bean.title = item.title;
        bean.thumb = item.thumb;
        bean.price = item.price;
        bean.couponsInfo = item.couponsInfo;
        bean.newprotag = item.newprotag;
        bean.rbTagTxt = item.rbTagTxt;
        bean.soldout = item.soldout;
        bean.shopId = item.shopId;
        bean.shopName = item.shopName;
        bean.saleInfo = item.saleInfo;
        bean.itemStyle = item.itemStyle;
        bean.actionBean = item.actionBean;
        bean.similarAction = item.similarAction;
        return bean;
    }

    public long getId() {
        return id;
    }

    public int getCatId() {
        return catId;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getPrice() {
        return price;
    }

    public String getCouponsInfo() {
        return couponsInfo;
    }

    public String getNewprotag() {
        return newprotag;
    }

    public String getRbTagTxt() {
        return rbTagTxt;
    }

    public boolean isSoldout() {
        return soldout;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }
}
