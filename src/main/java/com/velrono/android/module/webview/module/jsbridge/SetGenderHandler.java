/*
 * Stores the user gender the page chooses and answers the page directly. handleRequest parses data
 * with Gson into RequestData. The values 1 and 2 select GenderManager.TypeGender by ordinal and
 * reply code 1 with the gender read back from GenderManager. Anything else replies code 0 with
 * INVALID_GENDER. Both replies go through loadCallback here, and the bean is disabled so
 * CoreHandler does not send again.
 */
package com.velrono.android.module.webview.module.jsbridge;

import android.text.TextUtils;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.velrono.android.module.webview.interfaces.IWebViewUI;
import com.velrono.android.module.webview.model.bean.JsRequestBean;
import com.velrono.android.module.webview.model.bean.ResponseBean;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置用户性别的 handler
 */
public class SetGenderHandler extends BaseHandler {

    public static final String INVALID_GENDER = "性别不合法";
    private IWebViewUI mIWebViewUI;

    public SetGenderHandler(IWebViewUI IWebViewUI) {
        this.mIWebViewUI = IWebViewUI;
    }

    @Override
    protected ResponseBean handleRequest(JsRequestBean bridgeBean) {

        if (bridgeBean == null) {
            // Null returns null, which handleResultCallback in CoreHandler ignores.
            return null;
        }

        ResponseBean responseBean = new ResponseBean();

        if (!TextUtils.equals(bridgeBean.getAction(), "setGender")) {
            // A wrong action returns an enabled empty bean, so CoreHandler still sends a callback
            // for it.
            return responseBean;
        }

        // callback is sent here, so the returned bean must not trigger another one
        responseBean.setEnable(false);

        String data = bridgeBean.getData();

        boolean success = false;
        if (data != null) {
            RequestData requestData = GsonUtils.fromJson(data, RequestData.class);
            if (requestData != null) {
                int gender = requestData.gender;
                // Only 1 and 2 are accepted, and they index TypeGender.values(), so the enum's
                // declaration order defines the mapping. A missing gender field is left at 0 by
                // Gson and fails this check.
                if (gender == 2 || gender == 1) {
                    GenderManager manager = GenderManager.getInstance();
                    manager.setGender(GenderManager.TypeGender.values()[gender]);
                    responseBean.setCode(1);
                    responseBean.setCd(bridgeBean.getCd());
                    responseBean.addData(buildResponseData());
                    loadCallback(mIWebViewUI, bridgeBean.getCb(), responseBean);
                    success = true;
                }
            }
        }

        // Covers null data, a null Gson result and any gender other than 1 or 2.
        if (!success) {
            responseBean.setCode(0);
            responseBean.setCd(bridgeBean.getCd());
            responseBean.setMsg(INVALID_GENDER);
            loadCallback(mIWebViewUI, bridgeBean.getCb(), responseBean);
        }

        return responseBean;
    }

    private JSONObject buildResponseData() {
        JSONObject jsonObject = new JSONObject();
        try {
            GenderManager manager = GenderManager.getInstance();
            // Reads the stored value back from GenderManager instead of echoing the request, and
            // sends it as a string.
            jsonObject.put("gender", String.valueOf(manager.getGender()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Gson target for the request data; only the "gender" key is read.
     */
    private static class RequestData {
        @SerializedName("gender")
        int gender;
    }
}
