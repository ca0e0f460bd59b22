package com.velrono.android.module.webview.module.jsbridge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.EditText;

import com.velrono.android.module.webview.interfaces.IWebViewUI;
import com.velrono.android.module.webview.model.bean.JsRequestBean;
import com.velrono.android.module.webview.model.bean.ResponseBean;

import org.json.JSONObject;

/**
 * JS bridge module "inputtext": shows an input box ({"title", "placeholder", "text"}); the text the
 * user enters goes back to the page's callback ({"text"}), a cancel answers code 0.
 */
public class InputBoxHandler extends BaseHandler {

    private final IWebViewUI mIWebViewUI;

    public InputBoxHandler(IWebViewUI iWebViewUI) {
        mIWebViewUI = iWebViewUI;
    }

    @Override
    protected ResponseBean handleRequest(final JsRequestBean bean) {
        final ResponseBean responseBean = new ResponseBean();
        Context context = mIWebViewUI instanceof Fragment ? ((Fragment) mIWebViewUI).getActivity() : null;
        if (bean == null || context == null) {
            responseBean.setCode(0);
            return responseBean;
        }
        // The answer is sent when the box closes, not now.
        responseBean.setEnable(false);
        String title = null;
        String hint = null;
        String text = null;
        if (!TextUtils.isEmpty(bean.getData())) {
            try {
                JSONObject data = new JSONObject(bean.getData());
                title = data.optString("title", null);
                hint = data.optString("placeholder", null);
                text = data.optString("text", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final EditText editText = new EditText(context);
        editText.setHint(hint);
        if (text != null) {
            editText.setText(text);
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ResponseBean answer = new ResponseBean();
                        answer.setCode(1);
                        answer.setMsg("success");
                        answer.setCd(bean.getCd());
                        answer.addData("text", editText.getText().toString());
                        loadCallback(mIWebViewUI, bean.getCb(), answer);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ResponseBean answer = new ResponseBean();
                        answer.setCode(0);
                        answer.setMsg("cancel");
                        answer.setCd(bean.getCd());
                        loadCallback(mIWebViewUI, bean.getCb(), answer);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        ResponseBean answer = new ResponseBean();
                        answer.setCode(0);
                        answer.setMsg("cancel");
                        answer.setCd(bean.getCd());
                        loadCallback(mIWebViewUI, bean.getCb(), answer);
                    }
                })
                .show();
        return responseBean;
    }
}
