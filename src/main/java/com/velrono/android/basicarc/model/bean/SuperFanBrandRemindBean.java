package com.velrono.android.basicarc.model.bean;

import com.velrono.android.basicarc.network.http.HttpException;
import java.io.Serializable;
import java.util.List;
import org.json.JSONObject;

/** The brand reminders of the user. */
public class SuperFanBrandRemindBean extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private int count;
    private List<String> brandIds;

    public SuperFanBrandRemindBean() {
        super();
    }

    public SuperFanBrandRemindBean(String jsonString) throws HttpException {
        super(jsonString);
    }

    public SuperFanBrandRemindBean(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public SuperFanBrandRemindBean initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        count = json.optInt("count");
        if (json.has("brandIds")) {
            brandIds = optStringList(json.optJSONArray("brandIds"));
        }
        return this;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<String> getBrandIds() {
        return brandIds;
    }

    public void setBrandIds(List<String> brandIds) {
        this.brandIds = brandIds;
    }
}
