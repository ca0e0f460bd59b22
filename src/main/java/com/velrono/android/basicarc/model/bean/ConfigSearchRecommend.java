package com.velrono.android.basicarc.model.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** The suggested searches of the resources. */
public class ConfigSearchRecommend implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("list")
    private List<SearchRecommendBean> searchRecommendBeanList;

    public List<SearchRecommendBean> getSearchRecommendBeanList() {
        return searchRecommendBeanList;
    }

    public void setSearchRecommendBeanList(List<SearchRecommendBean> searchRecommendBeanList) {
        this.searchRecommendBeanList = searchRecommendBeanList;
    }
}
