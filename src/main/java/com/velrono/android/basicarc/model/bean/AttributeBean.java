package com.velrono.android.basicarc.model.bean;

import com.velrono.android.basicarc.network.http.HttpException;
import java.io.Serializable;
import org.json.JSONObject;

/** An attribute filter of the superfan categories. */
public class AttributeBean extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String value;

    public AttributeBean() {
        super();
    }

    public AttributeBean(String jsonString) throws HttpException {
        super(jsonString);
    }

    public AttributeBean(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public AttributeBean initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        id = json.optInt("id");
        name = optString(json, "name");
        value = optString(json, "value");
        return this;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
