package com.velrono.android.module.webview.module.jsbridge;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.velrono.android.module.webview.model.bean.JsRequestBean;
import com.velrono.android.module.webview.model.bean.ResponseBean;

import org.json.JSONObject;

/**
 * JS bridge module "autoFillInfo": the page hands over a text ({"text"}) that the user is to fill
 * in elsewhere; it is put on the clipboard.
 */
public class DeliverMessageHandler extends BaseHandler {

    private final Activity mActivity;

    public DeliverMessageHandler(Activity activity) {
        mActivity = activity;
    }

    @Override
    protected ResponseBean handleRequest(JsRequestBean bean) {
        ResponseBean responseBean = new ResponseBean();
        responseBean.setCode(0);
        if (bean == null || mActivity == null || TextUtils.isEmpty(bean.getData())) {
            return responseBean;
        }
        String text;
        try {
            text = new JSONObject(bean.getData()).optString("text", bean.getData());
        } catch (Exception e) {
            text = bean.getData();
        }
        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("autoFillInfo", text));
            responseBean.setCode(1);
        }
        return responseBean;
    }
}
