/*
 * Reads a short link's id and jump action out of a response that wraps them in a "shortLink"
 * object.
 */
package com.velrono.android.basicarc.model.bean;

import com.velrono.android.basicarc.network.http.HttpException;

import java.io.Serializable;

import org.json.JSONObject;

public class ShortlinkBean extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1062748721660302674L;
    private int id;
    private SuperfanActionBean action;// 跳转的action

    public ShortlinkBean() {
        super();
    }

    public ShortlinkBean(String jsonString) throws HttpException {
        super(jsonString);
    }

    public ShortlinkBean(JSONObject jsonObj) throws HttpException {
        super(jsonObj);
    }

    /**
     * Returns null when the object is null or has no "shortLink" object, leaving the fields
     * untouched. Otherwise it reads id (0 when missing), builds the action only when "action"
     * holds an object, and returns this.
     */
    @Override
    public ShortlinkBean initFromJsonObject(JSONObject jsonObj)
            throws HttpException {
        if (jsonObj == null) {
            return null;
        }
        JSONObject shortLinkBeanObj = jsonObj.optJSONObject("shortLink");
        if (shortLinkBeanObj == null) {
            return null;
        }
        id = shortLinkBeanObj.optInt("id");
        JSONObject actionJson = shortLinkBeanObj.optJSONObject("action");
        if (actionJson != null) {
            action = new SuperfanActionBean(actionJson);
        }
        return this;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public SuperfanActionBean getAction() {
        return action;
    }

    public void setAction(SuperfanActionBean action) {
        this.action = action;
    }

}
