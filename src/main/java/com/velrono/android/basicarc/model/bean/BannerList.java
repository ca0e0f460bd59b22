package com.velrono.android.basicarc.model.bean;

import android.content.Context;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import java.io.Serializable;
import java.util.List;
import org.json.JSONObject;

/** The banners of a position: {"pos","width","height","list":[...]}. */
public class BannerList extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String pos;
    private int width;
    private int height;
    @SerializedName("list")
    private List<BannerZc> bannerList;

    public BannerList() {
        super();
    }

    public BannerList(String jsonString) throws HttpException {
        super(jsonString);
    }

    public BannerList(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public BannerList initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        pos = optString(json, "pos");
        width = json.optInt("width");
        height = json.optInt("height");
        if (json.has("list")) {
            bannerList = gsonValue(json.opt("list"), new TypeToken<List<BannerZc>>() {}.getType());
        }
        return this;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public List<BannerZc> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerZc> bannerList) {
        this.bannerList = bannerList;
    }

    /** The height over the width of the banners, 0 when the width is unknown. */
    public float gethDw() {
        return width > 0 ? 1.0f * height / width : 0;
    }

    /** Keeps the banners of a position, as the pages read them back ("banner" + pos). */
    public static void save2FileByPos(Context context, String data, String pos) {
        if (context == null || data == null) {
            return;
        }
        VelronoPerference.saveString(context, "banner" + pos, data);
    }
}
