package com.velrono.android.module.webview.model.bean;

import com.velrono.android.basicarc.network.http.FLException;
import com.velrono.android.basicarc.network.http.HttpException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of a JS bridge "register" request: {"modules": ["name", ...]}.
 */
public class RegisterBean {

    private List<String> modulesList;

    public RegisterBean(String json) throws HttpException {
        try {
            JSONObject object = new JSONObject(json);
            JSONArray modules = object.optJSONArray("modules");
            if (modules != null) {
                modulesList = new ArrayList<>();
                for (int i = 0; i < modules.length(); i++) {
                    modulesList.add(modules.optString(i));
                }
            }
        } catch (JSONException | NullPointerException e) {
            throw new FLException("register: " + e.getMessage());
        }
    }

    public List<String> getModulesList() {
        return modulesList;
    }
}
