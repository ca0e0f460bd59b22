package com.velrono.android.module.webview.module.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velrono.android.basicarc.model.GetResourceHelper;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.login.activity.LoginActivity;
import com.velrono.android.module.webview.interfaces.IWebViewUI;
import com.velrono.android.module.webview.model.bean.JsRequestBean;
import com.velrono.android.module.webview.model.bean.ResponseBean;

/**
 * JS bridge module "authorize": a logged-in user is answered at once ({"userId"}); otherwise the
 * login screen opens and the answer follows its result.
 */
public class AuthorizeHandler extends BaseHandler {

    public static final int REQUEST_CODE_AUTHORIZE = 11010;

    private final IWebViewUI mIWebViewUI;
    private JsRequestBean mPending;

    public AuthorizeHandler(IWebViewUI iWebViewUI) {
        mIWebViewUI = iWebViewUI;
    }

    @Override
    protected ResponseBean handleRequest(JsRequestBean bean) {
        ResponseBean responseBean = new ResponseBean();
        if (Utils.isUserOAuthValid()) {
            responseBean.setCode(1);
            responseBean.addData("userId", GetResourceHelper.getMainUserId());
            return responseBean;
        }
        Activity activity = mIWebViewUI instanceof Fragment ? ((Fragment) mIWebViewUI).getActivity() : null;
        if (activity == null) {
            responseBean.setCode(0);
            return responseBean;
        }
        mPending = bean;
        responseBean.setEnable(false);
        mIWebViewUI.startActivityForResult(new Intent(activity, LoginActivity.class), REQUEST_CODE_AUTHORIZE);
        return responseBean;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_AUTHORIZE || mPending == null) {
            return;
        }
        JsRequestBean bean = mPending;
        mPending = null;
        ResponseBean answer = new ResponseBean();
        boolean ok = resultCode == Activity.RESULT_OK && Utils.isUserOAuthValid();
        answer.setCode(ok ? 1 : 0);
        answer.setMsg(ok ? "success" : "fail");
        answer.setCd(bean.getCd());
        if (ok) {
            answer.addData("userId", GetResourceHelper.getMainUserId());
        }
        loadCallback(mIWebViewUI, bean.getCb(), answer);
    }
}
