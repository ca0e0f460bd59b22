package com.velrono.android.module.resource.model.bean;

import com.google.gson.annotations.SerializedName;
import com.velrono.android.basicarc.model.bean.ShopIfanliBean;
import com.velrono.android.basicarc.model.bean.ShopMiniProgramBean;
import com.velrono.android.basicarc.model.bean.ShopRules;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The shop configuration of the resources: product link patterns per shop id, the tab rules of
 * the in-app browser, the pages shown per shop and the mini programs of shops.
 */
public class ConfigShop implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("regex_all")
    private Map<Integer, List<String>> regexAll;

    @SerializedName("tab_rules")
    private List<ShopRules> tab_rules;

    @SerializedName("ifanli")
    private ShopIfanliBean ifanliBean;

    @SerializedName("mini_program")
    private List<ShopMiniProgramBean> miniProgramBeans;

    public Map<Integer, List<String>> getRegexAll() {
        if (regexAll == null) {
            regexAll = new java.util.HashMap<>();
        }
        return regexAll;
    }

    public List<ShopRules> getTab_rules() {
        return tab_rules;
    }

    public ShopIfanliBean getIfanliBean() {
        return ifanliBean;
    }

    public List<ShopMiniProgramBean> getMiniProgramBeans() {
        return miniProgramBeans;
    }
}
