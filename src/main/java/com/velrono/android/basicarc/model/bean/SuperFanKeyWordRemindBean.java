package com.velrono.android.basicarc.model.bean;

import com.velrono.android.basicarc.network.http.HttpException;
import java.io.Serializable;
import java.util.List;
import org.json.JSONObject;

/** The key-word reminders of the user. */
public class SuperFanKeyWordRemindBean extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private int count;
    private List<String> keywords;

    public SuperFanKeyWordRemindBean() {
        super();
    }

    public SuperFanKeyWordRemindBean(String jsonString) throws HttpException {
        super(jsonString);
    }

    public SuperFanKeyWordRemindBean(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public SuperFanKeyWordRemindBean initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        count = json.optInt("count");
        if (json.has("keywords")) {
            keywords = optStringList(json.optJSONArray("keywords"));
        }
        return this;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }
}
