package com.velrono.android.module.nine.model.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A category of the nine-nine channel.
 */
public class NineDotNineCatlogBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;

    public static List<NineDotNineCatlogBean> parseArray(JSONArray array) {
        List<NineDotNineCatlogBean> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            NineDotNineCatlogBean bean = new NineDotNineCatlogBean();
            bean.id = item.optInt("id");
            bean.name = item.optString("name");
            list.add(bean);
        }
        return list;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
