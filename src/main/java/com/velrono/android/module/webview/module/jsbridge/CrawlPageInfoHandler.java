package com.velrono.android.module.webview.module.jsbridge;

import android.text.TextUtils;

import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.webview.model.bean.JsRequestBean;
import com.velrono.android.module.webview.model.bean.ResponseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS bridge module "getPageInfo": the page's info (key, url, title, content) that the bridge
 * script read when the app asked for it (CrawlPageInfoController); it goes back as the answer.
 */
public class CrawlPageInfoHandler extends BaseHandler {

    @Override
    protected ResponseBean handleRequest(JsRequestBean bean) {
        ResponseBean responseBean = new ResponseBean();
        try {
            JSONObject info = new JSONObject(String.valueOf(bean.getData()));
            if (TextUtils.isEmpty(info.optString("key"))) {
                responseBean.setCode(0);
                return responseBean;
            }
            VelronoLog.d("CrawlPageInfo", "page info " + info.optString("key") + " of " + info.optString("url"));
            responseBean.addData(info);
            responseBean.setCode(1);
        } catch (JSONException e) {
            responseBean.setCode(0);
        }
        return responseBean;
    }
}
