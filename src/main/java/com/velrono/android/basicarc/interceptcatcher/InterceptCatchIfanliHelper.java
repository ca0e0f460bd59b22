package com.velrono.android.basicarc.interceptcatcher;

/**
 * Builds capture requests from the getWebPageInfo link's parameters.
 */
public class InterceptCatchIfanliHelper {
    public static InterceptCatchBean generateParamFromKey(String key, String flag, String cd, String url) {
        InterceptCatchBean bean = new InterceptCatchBean();
        bean.setKey(key);
        bean.setFlag(flag);
        bean.setCd(cd);
        bean.setUrl(url);
        return bean;
    }
}
