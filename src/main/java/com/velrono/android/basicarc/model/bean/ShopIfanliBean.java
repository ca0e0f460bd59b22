package com.velrono.android.basicarc.model.bean;

import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Map;

/** The ifanli show pages of shops: a url per shop id, or a common url taking the shop id. */
public class ShopIfanliBean implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("show_web_urls")
    private Map<String, String> showWebUrls;
    @SerializedName("show_web_url")
    private String showWebUrl;

    public Map<String, String> getShowWebUrls() {
        return showWebUrls;
    }

    public void setShowWebUrls(Map<String, String> showWebUrls) {
        this.showWebUrls = showWebUrls;
    }

    public String getShowWebUrl() {
        return showWebUrl;
    }

    public void setShowWebUrl(String showWebUrl) {
        this.showWebUrl = showWebUrl;
    }

    public String getShowWebUrlWithShopId(String shopId) {
        if (showWebUrls != null && shopId != null && !TextUtils.isEmpty(showWebUrls.get(shopId))) {
            return showWebUrls.get(shopId);
        }
        if (TextUtils.isEmpty(showWebUrl)) {
            return null;
        }
        return showWebUrl.replace("{shopid}", shopId == null ? "" : shopId);
    }
}
