package com.velrono.android.module.router;

import com.velrono.android.base.router.RouteResponse;

import java.util.Map;

/**
 * IfanliResponseHelper is a helper class for get/put value from/into {@link RouteResponse}.
 *
 */

public class IfanliResponseHelper {

    private static final String TAG_JS = "js";

    /**
     * put JavaScript code into response
     */
    public static void putJS(RouteResponse response, String js) {
        if(response == null) {
            return;
        }

        // A response without a data map is left unchanged. notifyCallback supplies a HashMap for
        // this.
        Map<String, Object> respData = response.getData();
        if(respData == null) {
            return;
        }

        respData.put(TAG_JS, js);
    }

    /**
     * get JavaScript from response
     */
    public static String getJS(RouteResponse response) {
        if(response == null) {
            return null;
        }

        Map<String, Object> respData = response.getData();
        if(respData == null) {
            return null;
        }

        // A non-String value under "js" reads as null.
        Object res = respData.get(TAG_JS);
        return  (res instanceof String)? (String) res: null;
    }
}
