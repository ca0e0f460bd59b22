package com.velrono.android.module.update.jsbridge;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Name-to-value pairs of a JS-bridge bundle: the top-level settings of its config.json (core_dir,
 * modules_dir, ...) or, through loadModules, each module's name mapped to its script path.
 */
public class BundleConfig extends HashMap<String, String> {

    /** Adds the string values of a JSON object; false when the text is no JSON object. */
    public boolean parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = object.get(key);
                if (!(value instanceof JSONObject) && !(value instanceof JSONArray)) {
                    put(key, String.valueOf(value));
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads a modules config ({"name": "file.js", ...}, or the same under "modules") and maps each
     * module name to baseDir/file. False when the config holds no module.
     */
    public boolean loadModules(String baseDir, String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            JSONObject object = new JSONObject(json);
            JSONObject modules = object.optJSONObject("modules");
            if (modules == null) {
                modules = object;
            }
            int count = 0;
            Iterator<String> keys = modules.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                String file = modules.optString(name);
                if (!TextUtils.isEmpty(file)) {
                    put(name, TextUtils.isEmpty(baseDir) ? file : baseDir + File.separator + file);
                    count++;
                }
            }
            return count > 0;
        } catch (Exception e) {
            return false;
        }
    }
}
