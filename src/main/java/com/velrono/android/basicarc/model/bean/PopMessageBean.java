package com.velrono.android.basicarc.model.bean;

import com.google.gson.annotations.SerializedName;
import com.velrono.android.basicarc.network.http.HttpException;
import java.io.Serializable;
import org.json.JSONObject;

/** A message popped over the superfan page, with the action of its button. */
public class PopMessageBean extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
    @SerializedName("action")
    private SuperfanActionBean actionBean;

    public PopMessageBean() {
        super();
    }

    public PopMessageBean(String jsonString) throws HttpException {
        super(jsonString);
    }

    public PopMessageBean(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public PopMessageBean initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        title = optString(json, "title");
        content = optString(json, "content");
        if (json.has("action")) {
            actionBean = (json.optJSONObject("action") == null ? null : new SuperfanActionBean(json.optJSONObject("action")));
        }
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public SuperfanActionBean getActionBean() {
        return actionBean;
    }

    public void setActionBean(SuperfanActionBean actionBean) {
        this.actionBean = actionBean;
    }
}
