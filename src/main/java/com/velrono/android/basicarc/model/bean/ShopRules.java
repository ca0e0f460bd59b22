package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;
import java.util.List;

/** The page rules of one shop. */
public class ShopRules implements Serializable {

    private static final long serialVersionUID = 1L;

    private int shopid;
    private List<ShopRuleBean> rules;

    public int getShopid() {
        return shopid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public List<ShopRuleBean> getRules() {
        return rules;
    }

    public void setRules(List<ShopRuleBean> rules) {
        this.rules = rules;
    }
}
