package com.velrono.android.module.resource.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The Taobao url rules of the resources: the patterns of page schemes the browser hands on.
 */
public class ConfigTaobaoUrlRule implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("page_scheme_rege")
    private List<String> pageSchemeRege;

    public List<String> getPageSchemeRege() {
        return pageSchemeRege;
    }

    public void setPageSchemeRege(List<String> pageSchemeRege) {
        this.pageSchemeRege = pageSchemeRege;
    }
}
