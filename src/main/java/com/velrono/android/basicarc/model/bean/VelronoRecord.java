package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/** A rebate record. */
public class VelronoRecord extends Record implements Serializable {

    private static final long serialVersionUID = 1L;

    public static ArrayList<Record> extractFromJsonArray(JSONArray array, int type) {
        ArrayList<Record> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                VelronoRecord record = new VelronoRecord();
                fill(record, json, type);
                list.add(record);
            }
        }
        return list;
    }
}
