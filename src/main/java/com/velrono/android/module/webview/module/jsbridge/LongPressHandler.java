/*
 * Turns long-press handling on the page's WebView on or off as the page asks. handleRequest reads
 * the integer "switch" from the request data. A negative value gets code 0 and an error string.
 * Otherwise Utils.getBinaryValue(switch, 0) decides whether the OnLongClickListener is installed
 * or cleared, and code 1 is returned for CoreHandler to deliver. The listener hands image hits to
 * an ImageLongPressController created on first use. A page UUID change from CoreHandler removes
 * the listener, so each new page must turn it on again.
 */
package com.velrono.android.module.webview.module.jsbridge;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;
import com.velrono.android.module.webview.controller.ImageLongPressController;
import com.velrono.android.module.webview.interfaces.IWebViewUI;
import com.velrono.android.module.webview.model.bean.JsRequestBean;
import com.velrono.android.module.webview.model.bean.ResponseBean;
import com.velrono.browsercore.CompactWebView;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 长按的 handler
 */
public class LongPressHandler extends BaseHandler {
    /**
     * Captured once from the UI in the constructor.
     */
    private CompactWebView mWebView;
    private static final int LONG_PRESS_IMAGE_SWITCH_OPEN = 1;
    private Activity mActivity;
    private ImageLongPressController mImageController;
    
    public LongPressHandler(Activity activity, IWebViewUI IWebViewUI) {
        this.mActivity = activity;
        mWebView = IWebViewUI.getWebView();
    }

    @Override
    protected ResponseBean handleRequest(JsRequestBean bridgeBean) {
        ResponseBean responseBean = new ResponseBean();
        if (bridgeBean == null) {
            // A null request returns null, which CoreHandler treats as no reply.
            return null;
        }
        // 业务回调中的 switch 参数
        int switchParams = getSwitch(bridgeBean);
        // getSwitch never goes negative on its own, so only a negative "switch" in the data
        // reaches this branch.
        if (switchParams < 0) {
            responseBean.setCode(0);
            responseBean.setMsg(mActivity.getResources().getString(R.string.long_press_image_param_error));
        } else {
            // 长按图片   0 是关闭，1 是打开
            int longPressImage = Utils.getBinaryValue(switchParams, 0);
            if (longPressImage == LONG_PRESS_IMAGE_SWITCH_OPEN) {
                setOnLongClickListener();
            } else {
                mWebView.setOnLongClickListener(null);
            }
            responseBean.setCode(1);
        }
        return responseBean;
    }

    @Override
    protected void handleRequestFromCoreHandler(JsRequestBean bridgeBean) {
        // 页面改变时关闭长按功能
        if (bridgeBean != null && "page_uuid_changed".equals(bridgeBean.getAction())) {
            mWebView.setOnLongClickListener(null);
        }
    }

    private void setOnLongClickListener() {
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The hit types cover plain images and images inside links. Returning true
                // consumes the press, while other hits return false so default handling continues.
                final WebView webView = (WebView) v;
                WebView.HitTestResult result = webView.getHitTestResult();
                int type = result.getType();
                if (WebView.HitTestResult.IMAGE_TYPE == type
                        || WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE == type) {
                    String imgUrl = result.getExtra();
                    if (mImageController == null) {
                        // The controller holds the Activity only through a WeakReference.
                        mImageController = new ImageLongPressController(new WeakReference<>(mActivity));
                    }
                    mImageController.handleLongPress(mWebView.getLayoutEntity(), imgUrl);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * A null request, empty data, unparseable JSON and a missing "switch" key all give 0, the last
     * through the optInt default.
     */
    private int getSwitch (JsRequestBean bridgeBean) {
        if (bridgeBean == null) {
            return 0;
        }
        String data = bridgeBean.getData();
        int switchParams = 0;
        if (TextUtils.isEmpty(data)) {
            switchParams = 0;
        } else {
            JSONObject jsObject;
            try {
                jsObject = new JSONObject(data);
                switchParams = jsObject.optInt("switch", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return switchParams;
    }
}
