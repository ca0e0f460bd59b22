/*
 * Returns a JDShowPageExecutor for shop id "544" and null for every other id, so callers must
 * check for null.
 */
package com.velrono.android.basicarc.util.ifanli.handler.showpage;

public class ShowPageExecutorFactory {

    public static IShowPagerExecutor create(String shopId, String pri) {

        if ("544".equals(shopId)) {
            return new JDShowPageExecutor(shopId, pri);
        } else {
            return null;
        }
    }
}
