package com.velrono.android.module.webview.util;

/**
 * Values of the browser page that is in front.
 */
public class WebVariables {

    /** The title that the page in front shows. */
    public static String title;
}
