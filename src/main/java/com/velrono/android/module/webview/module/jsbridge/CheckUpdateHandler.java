package com.velrono.android.module.webview.module.jsbridge;

import android.app.Activity;

import com.velrono.android.basicarc.model.bean.NewUpdateInfoBean;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.module.asynctask.GetUpdateInfoTask;
import com.velrono.android.module.update.VersionSuffix;
import com.velrono.android.module.webview.interfaces.IWebViewUI;
import com.velrono.android.module.webview.model.bean.JsRequestBean;
import com.velrono.android.module.webview.model.bean.ResponseBean;

/**
 * JS bridge module "checkUpgrade": checks for a newer version as the settings' check does, and
 * answers the app's version and patch suffix with what the check found (update 1 with the newest
 * version, its description and link; 0 when there is none; code 0 when the check failed).
 */
public class CheckUpdateHandler extends BaseHandler {

    /** The user's own check (as in the settings). */
    private static final int TYPE_USER_CHECK = 2;

    private final Activity mActivity;
    private final IWebViewUI mIWebViewUI;

    public CheckUpdateHandler(Activity activity, IWebViewUI iWebViewUI) {
        mActivity = activity;
        mIWebViewUI = iWebViewUI;
    }

    @Override
    protected ResponseBean handleRequest(final JsRequestBean bean) {
        ResponseBean responseBean = new ResponseBean();
        responseBean.setEnable(false);
        new GetUpdateInfoTask(mActivity.getApplicationContext(), TYPE_USER_CHECK, new GetUpdateInfoTask.UpdateInfoCallBackListener() {
            @Override
            public void onSuccess(NewUpdateInfoBean info) {
                ResponseBean answer = answer(bean, 1);
                boolean found = info.getMid() != null;
                answer.addData("update", found ? 1 : 0);
                if (found) {
                    answer.addData("newVersion", info.getMversion());
                    answer.addData("desc", info.getMdesc());
                    answer.addData("link", info.getMlink());
                }
                loadCallback(mIWebViewUI, bean.getCb(), answer);
            }

            @Override
            public void onFail(int errorType, String source) {
                loadCallback(mIWebViewUI, bean.getCb(), answer(bean, 0));
            }
        }).execute2();
        return responseBean;
    }

    private ResponseBean answer(JsRequestBean bean, int code) {
        ResponseBean answer = new ResponseBean();
        answer.setCode(code);
        answer.setCd(bean.getCd());
        answer.addData("version", VelronoConfig.APP_VERSION_CODE);
        answer.addData("suffix", VersionSuffix.getSuffix(mActivity));
        return answer;
    }
}
