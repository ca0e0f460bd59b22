package com.velrono.android.basicarc.model.bean;

import com.velrono.android.basicarc.network.http.HttpException;
import java.io.Serializable;
import java.util.List;
import org.json.JSONObject;

/** The categories of the superfan search. */
public class SFSearchCats extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> cats;

    public SFSearchCats() {
        super();
    }

    public SFSearchCats(String jsonString) throws HttpException {
        super(jsonString);
    }

    public SFSearchCats(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public SFSearchCats initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        if (json.has("cats")) {
            cats = optStringList(json.optJSONArray("cats"));
        }
        return this;
    }

    public List<String> getCats() {
        return cats;
    }

    public void setCats(List<String> cats) {
        this.cats = cats;
    }
}
