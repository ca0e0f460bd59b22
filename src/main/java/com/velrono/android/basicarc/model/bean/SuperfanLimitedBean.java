package com.velrono.android.basicarc.model.bean;

import com.velrono.android.basicarc.util.gson.GsonUtils;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** The superfan limited-time area: its groups, ads, styles and texts (LimitedAreaAdBFVO, or the same names in JSON). */
public class SuperfanLimitedBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int selectedGroupId;
    private List<LimitedGroup> limitedGroups;
    private List<Advertisement> advertisements;
    private ProductStyle productStyle;
    private TimeInfoBean tNodeTime;
    private Map<String, String> areaText;
    private int tplStyle;

    public int getSelectedGroupId() {
        return selectedGroupId;
    }

    public void setSelectedGroupId(int selectedGroupId) {
        this.selectedGroupId = selectedGroupId;
    }

    public List<LimitedGroup> getLimitedGroups() {
        return limitedGroups;
    }

    public void setLimitedGroups(List<LimitedGroup> limitedGroups) {
        this.limitedGroups = limitedGroups;
    }

    public List<Advertisement> getAdvertisements() {
        return advertisements;
    }

    public void setAdvertisements(List<Advertisement> advertisements) {
        this.advertisements = advertisements;
    }

    public ProductStyle getProductStyle() {
        return productStyle;
    }

    public void setProductStyle(ProductStyle productStyle) {
        this.productStyle = productStyle;
    }

    public TimeInfoBean getTNodeTime() {
        return tNodeTime;
    }

    public void setTNodeTime(TimeInfoBean tNodeTime) {
        this.tNodeTime = tNodeTime;
    }

    public Map<String, String> getAreaText() {
        return areaText;
    }

    public void setAreaText(Map<String, String> areaText) {
        this.areaText = areaText;
    }

    public int getTplStyle() {
        return tplStyle;
    }

    public void setTplStyle(int tplStyle) {
        this.tplStyle = tplStyle;
    }

    /** A deep copy, so the kept data does not change with the shown one. */
    public static SuperfanLimitedBean cloneLimitedData(SuperfanLimitedBean bean) {
        if (bean == null) {
            return null;
        }
        return GsonUtils.fromJson(GsonUtils.toJson(bean), SuperfanLimitedBean.class);
    }

    /** One time group of the area and its products. */
    public static class LimitedGroup implements Serializable {

        private static final long serialVersionUID = 1L;

        private int id;
        private String name;
        private int status;
        private List<SuperfanProductBean> products;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public List<SuperfanProductBean> getProducts() {
            return products;
        }
    }
}
