/*
 * Fires an ad's display or click tracking URLs, with an optional cap on how many times each kind
 * may fire for one id. The cap count is kept through VelronoPerference under the
 * "pref_ad_callback" name, so it carries across instances that share the same id. Each URL is then
 * requested with a plain GET on a BackgroundWorker task, and the response is not read.
 */
package com.velrono.android.module.ad.controller;

import com.velrono.android.basicarc.network.http.NetworkUtils;

import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.BackgroundWorker;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.module.ad.model.bean.AdCallBacks;

import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class AdController {
    /**
     * Prefix of the stored counter key, joined with "display" or "click", e.g. id "42" gives
     * "42display".
     */
    private String id;
    private AdCallBacks mAdCallBacks;

    public AdController(AdCallBacks callBacks, String id) {
        mAdCallBacks = callBacks;
        this.id = id;
    }

    public void onDisplay() {
        if (mAdCallBacks == null) {
            return;
        }
        startCallBack("display", mAdCallBacks.getDisplay());
    }

    public void onClick() {
        if (mAdCallBacks == null) {
            return;
        }
        startCallBack("click", mAdCallBacks.getClick());
    }

    /**
     * A threshold of zero or less means no cap. Example: threshold 3 with a stored count of 2
     * saves 3 and sends the URLs; the next call reads 3, which is not below 3, and returns. The
     * count is saved before any request runs, so failed requests still use up the allowance.
     */
    private void startCallBack(String key, AdCallBacks.AdCallBack back) {
        if (back == null) {
            return;
        }
        List<String> urls = back.getUrl();
        if (urls == null || urls.size() == 0) {
            return;
        } else {
            int threshold = back.getThreshold();
            if (threshold > 0) {
                int count = VelronoPerference.getInt(VelronoApplication.instance, id + key, 0, "pref_ad_callback");
                if (count >= threshold) {
                    return;
                }
                VelronoPerference.saveInt(VelronoApplication.instance, id + key, ++count, "pref_ad_callback");
            }

        }
        requestUrlsInBackground(urls);
    }

    private void requestUrlsInBackground(final List<String> urls) {
        if (urls == null || urls.size() == 0) {
            return;
        }
        BackgroundWorker.runBackground(new Runnable() {

            @Override
            public void run() {
                // URLs are requested one after another on the same background task, in list order.
                for (String url : urls) {

                    // A fresh client per URL, shut down in the finally block so its connections
                    // are released whether or not execute throws.
                    DefaultHttpClient client = new DefaultHttpClient();
                    try {
                        HttpGet getRequest = new HttpGet(NetworkUtils.checkNetProtocol(url, false, false));
                        if (!TextUtils.isEmpty(VelronoConfig.UA_DEFAULT)) {
                            getRequest.addHeader("User-Agent", VelronoConfig.UA_DEFAULT);
                        }
                        client.execute(getRequest);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        client.getConnectionManager().shutdown();
                    }
                }
            }
        });
    }
}
