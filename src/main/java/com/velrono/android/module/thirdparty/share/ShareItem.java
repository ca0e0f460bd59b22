package com.velrono.android.module.thirdparty.share;

/**
 * What is shared: here, the local file of a screenshot.
 */
public class ShareItem {
    public String localImageUrl;
}
