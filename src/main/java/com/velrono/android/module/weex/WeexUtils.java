/*
 * Static Weex helpers: they find local bundle files under a versioned folder in app storage, read
 * and write WebView cookies through CookieManager, and flatten a nested parameter map into one map
 * under a single key.
 */
package com.velrono.android.module.weex;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.module.update.VersionSuffix;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class WeexUtils {
    public static final String WEEX_LOG_EVENT_ID = "weex_page";
    public static final String WEEX_LOG_EVENT_SUBID_START = "weex_start";
    public static final String WEEX_LOG_EVENT_SUBID_FAIL = "weex_fail";
    public static final String WEEX_LOG_EVENT_SUBID_SUCCESS = "weex_success";
    /**
     * Computed once when the class loads, from the application instance, so that instance must
     * exist before first use. The version suffix gives each app version its own bundle folder.
     */
    public static final String BUNDLE_DIRECTORY = VelronoApplication.instance.getFilesDir()
            + File.separator + "weex_bundle_folder" + File.separator
            + VersionSuffix.getSuffix(VelronoApplication.instance) + File.separator
            + "__using";
    
    public static String getLocalJs(Context context, String filename){
        try {
            File f = new File(BUNDLE_DIRECTORY, filename);
            if (f.exists()) {
                return "file://" + f.getAbsolutePath();
            }
        } catch (Exception e) {
        }
        return "";
    }
    
    public static String getCookieByName(String domain, String name){
        String cookies = CookieManager.getInstance().getCookie(domain);
        if (TextUtils.isEmpty(cookies)){
            return "";
        }
        
        if (TextUtils.isEmpty(name)){
            return cookies;
        }
        // Records split on "; " and each record on its first "=" only, so values may contain "=".
        // For example, "a=1; b=x=y" with name b gives "x=y", and a matching record with no "="
        // gives "".
        String[] cookieRecords = cookies.split("; ");
        for (String cookiez : cookieRecords){
            String[] valuez = cookiez.split("=", 2);
            if (name.equals(valuez[0])){
                return valuez.length > 1 ? valuez[1] : "";
            }
        }
        
        return "";
    }
    
    public static void setCookie(String cookieName, String value, String domain){
        if (TextUtils.isEmpty(domain)){
            return;
        }
        // Writes one name=value cookie for the domain.
        CookieManager.getInstance().setCookie(domain, cookieName + "=" + value);
    }
    
    /**
     * Flattens each key's inner map into one string value, and skips null inner maps. If an inner
     * map holds several values, the last one iterated overwrites the others. For example, {k: {1:
     * "a"}} becomes {velronoParams: {k: "a"}}.
     */
    public static Map<String, Object> changeMapToObjectValue(Map<String, Map<Integer, Object>> source){
        Map<String, Object> parameters = new HashMap<String, Object>();
        
        Map<String, String> parameterSet = new HashMap<String, String>();
        for (Map.Entry<String, Map<Integer, Object>> entry: source.entrySet()){
            String key = entry.getKey();
            Map<Integer, Object> parameterObj = entry.getValue();
            if (parameterObj == null){
                continue;
            }
            for (Object value : parameterObj.values()){
                parameterSet.put(key, value.toString());
            }
        }
        parameters.put("velronoParams", parameterSet);
        
        return parameters;
    }
   
}
