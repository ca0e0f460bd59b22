package com.velrono.android.module.webview.module.jsbridge;

import android.content.Context;

import com.velrono.android.basicarc.model.bean.SuperFavResultBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.CommonFavParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.webview.interfaces.IWebViewUI;
import com.velrono.android.module.webview.model.bean.JsRequestBean;
import com.velrono.android.module.webview.model.bean.ResponseBean;

import org.json.JSONObject;

/**
 * JS bridge module "collectionOperation": the page adds a shop or product to the user's favourites
 * or takes it off ({"type", "action", "shopid", "pid"}); the answer follows the server's
 * (code 1 with the favourite's id, code 0 with its info). A user who isn't signed in gets code 0.
 */
public class InnerFavHandler extends BaseHandler {

    private final Context mContext;
    private final IWebViewUI mIWebViewUI;

    public InnerFavHandler(Context context, IWebViewUI iWebViewUI) {
        mContext = context;
        mIWebViewUI = iWebViewUI;
    }

    @Override
    protected ResponseBean handleRequest(final JsRequestBean bean) {
        ResponseBean responseBean = new ResponseBean();
        responseBean.setCode(0);
        if (bean == null || mContext == null || !Utils.isUserOAuthValid()) {
            return responseBean;
        }
        final CommonFavParam param = new CommonFavParam(mContext);
        try {
            JSONObject data = new JSONObject(bean.getData());
            param.type = data.optInt("type");
            param.action = data.optString("action");
            param.shopid = data.optString("shopid");
            param.pid = data.optString("pid");
        } catch (Exception e) {
            return responseBean;
        }
        responseBean.setEnable(false);
        new FLGenericTask<SuperFavResultBean>(mContext) {
            @Override
            protected SuperFavResultBean getContent() throws HttpException {
                return VelronoApi.getInstance(ctx).requestCommonFav(param);
            }

            @Override
            protected void onSuccess(SuperFavResultBean result) {
                ResponseBean answer = new ResponseBean();
                answer.setCd(bean.getCd());
                answer.setCode(result != null && result.getStatus() == 1 ? 1 : 0);
                if (result != null) {
                    answer.setMsg(result.getInfo());
                    answer.addData("id", result.getId());
                }
                loadCallback(mIWebViewUI, bean.getCb(), answer);
            }

            @Override
            protected void onAnyError(int errorCode, String errorMsg) {
                ResponseBean answer = new ResponseBean();
                answer.setCd(bean.getCd());
                answer.setCode(0);
                answer.setMsg(errorMsg);
                loadCallback(mIWebViewUI, bean.getCb(), answer);
            }
        }.execute2();
        return responseBean;
    }
}
