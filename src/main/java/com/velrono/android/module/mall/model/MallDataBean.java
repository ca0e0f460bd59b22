package com.velrono.android.module.mall.model;

import com.velrono.android.basicarc.model.bean.JsonDataObject;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.network.http.HttpException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data of the mall (shop) search reply: the matching malls ("list") and the page count ("pcount").
 */
public class MallDataBean extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private int pcount;

    /**
     * Filled by initFromJsonObject, which the super constructor runs before field initializers.
     */
    private List<Mall> list;

    public MallDataBean(String jsonStr) throws HttpException {
        super(jsonStr);
    }

    @Override
    public MallDataBean initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return null;
        }
        pcount = json.optInt("pcount");
        list = new ArrayList<>();
        JSONArray array = json.optJSONArray("list");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    list.add(new Mall(item));
                }
            }
        }
        return this;
    }

    public int getPcount() {
        return pcount;
    }

    public List<Mall> getList() {
        return list;
    }

    /**
     * One mall: id, name, logo, its cashback text and the action that opens it.
     */
    public static class Mall implements Serializable {

        private static final long serialVersionUID = 1L;

        private final String id;
        private final String name;
        private final String logo;
        private final String velrono;
        private SuperfanActionBean action;

        Mall(JSONObject json) throws HttpException {
            id = json.optString("id");
            name = json.optString("name");
            logo = json.optString("logo");
            velrono = json.optString("velrono");
            JSONObject actionObject = json.optJSONObject("action");
            if (actionObject != null) {
                action = new SuperfanActionBean(actionObject);
            }
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getVelrono() {
            return velrono;
        }

        public SuperfanActionBean getAction() {
            return action;
        }
    }
}
