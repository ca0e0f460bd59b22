/*
 * Handles share requests that arrive as scheme strings from web pages. Each request is parsed into
 * a ShareBean and routed to a target-picker popup, to the QR image helper, or directly to the
 * handler ShareHandlerFactory picks for the target. Every direct or QR share ends in shareFinish,
 * which calls the page's JavaScript callback, notifies an activity implementing
 * ShareCallBackInterface and sends a feedback task. Toasts appear only when bit 0 of the options
 * is clear.
 */
package com.velrono.android.basicarc.share;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.velrono.android.basicarc.share.bean.ShareBean;
import com.velrono.android.basicarc.share.callback.ShareListener;
import com.velrono.android.basicarc.share.handler.BaseShareHandler;
import com.velrono.android.basicarc.share.handler.ShareHandlerFactory;
import com.velrono.android.basicarc.share.popup.SharePopUp;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.WebUtils;
import com.velrono.android.lib.R;
import com.velrono.android.module.asynctask.SendShareFeedBackTask;
import com.velrono.android.module.webview.util.ContentShareCallback;
import com.velrono.android.module.weex.ShareCallBackInterface;
import com.velrono.browsercore.CompactWebView;

import java.util.HashMap;
import java.util.Map;

public class ShareController {

    /**
     * Process-wide state: setListener replaces listener and media together. The media defaults to
     * ZFB_SESSION until it is set.
     */
    private static ShareListener sListener;
    private static ShareMediaType sCurrentMedia = ShareMediaType.ZFB_SESSION;

    public static ShareListener getListener() {
        return sListener;
    }

    public static ShareMediaType getShareMedia() {
        return sCurrentMedia;
    }

    public static void setListener(ShareListener listener, ShareMediaType mediaType) {
        sListener = listener;
        sCurrentMedia = mediaType;
    }

    /**
     * 分享协议的处理
     *
     * @param activity 发起分享的activity
     * @param webview  发起分享的页面
     * @param part     分享协议
     */
    public static void processShareScheme(Activity activity, CompactWebView webview, String part) {

        processShareScheme(null, activity, webview, part);

    }

    /**
     * 分享协议的处理
     *
     * @param qrBitmapHelper 生成分享图片的helper，可以为null
     * @param activity       发起分享的activity
     * @param webview        发起分享的页面
     * @param part           分享协议
     */
    public static void processShareScheme(ShareQRBitmapHelper qrBitmapHelper, Activity activity, CompactWebView webview, String part) {

        // The raw scheme part is parsed into a bean here; the routing below works only on that
        // bean.
        processShareScheme(qrBitmapHelper, activity, webview, new ShareBean(part));
    }

    /**
     * 分享协议的处理
     *
     * @param qrBitmapHelper 生成分享图片的helper，可以为null
     * @param activity       发起分享的activity
     * @param webview        发起分享的页面
     * @param shareBean      分享内容实体
     */
    private static void processShareScheme(ShareQRBitmapHelper qrBitmapHelper, Activity activity, CompactWebView webview, ShareBean shareBean) {

        // A share type of 0 stops with an error toast, before shareFinish, so no callback or
        // feedback is sent.
        final int shareType = shareBean.getShareType();
        if (shareType == 0) {
            showFinish(activity, shareBean.getOptions(), R.string.share_tips_error);
            return;
        }

        String[] targets = null;
        try {
            // split never returns null; targets stays null only when getTarget() is null and split
            // throws, which leads to the error toast below.
            targets = shareBean.getTarget().split(",");
        } catch (Exception e) {
        }

        if (targets == null) {
            showFinish(activity, shareBean.getOptions(), R.string.share_tips_error);
            return;
        }

        // Checked before share type 3, so a picker request wins over the QR path. The picker path
        // does not call shareFinish here.
        if ("2".equals(shareBean.getType())) {
            //type为2时，弹出分享面板让用户选择分享目标
            Map<String, String> list = getActionMap(targets, shareBean);
            showShareDialog(list, activity, webview, qrBitmapHelper);
            return;
        }

        if (shareType == 3) {
            final ShareBean sb = shareBean;
            final Activity a = activity;
            // A helper is created on demand when the caller passed none.
            if (qrBitmapHelper == null) {
                qrBitmapHelper = ShareQRBitmapHelper.createInstance(activity);
            }
            final CompactWebView v = webview;
            qrBitmapHelper.startShareFromH5(shareBean, webview != null ? webview.getLayoutEntity() : null, new ContentShareCallback() {
                @Override
                public void onFinish(int accessResult, int h5Result) {
                    shareFinish(a, v, sb, accessResult, h5Result);
                }
            });
            return;
        }

        processShareScheme(activity, webview, shareBean);
    }

    private static void processShareScheme(Activity activity, CompactWebView webview, @NonNull ShareBean shareBean){
        final ShareBean bean = shareBean;
        final int options = bean.getOptions();

        // Type 1 with content but no URL is switched to type 4. This changes the caller's bean in
        // place before dispatch.
        if(bean.getShareType() == 1 && TextUtils.isEmpty(bean.getContentUrl()) && !TextUtils.isEmpty(bean.getContent())){
            bean.setShareType(4);
        }

        final Activity a = activity;
        final CompactWebView v = webview;
        // Each outcome shows its own toast and passes fixed codes on: success 0/1, error 3/0,
        // cancel 4/0 (feedback/page). A copy success gets the copy message.
        share(activity, shareBean, new ShareListener() {
            @Override
            public void onResult(ShareMediaType shareMedia) {
                if (shareMedia == ShareMediaType.COPY) {
                    // 复制链接，显示“复制成功”
                    showFinish(a, options, R.string.share_copy_tips_success);
                } else {
                    showFinish(a, options, R.string.share_tips_success);
                }
                onFinish(ShareConst.ACCESS_SHARE_SUCCESS, ShareConst.RESULT_TO_H5_SUCCESS);
            }

            @Override
            public void onError(ShareMediaType shareMedia, Throwable e) {
                showFinish(a, options, R.string.share_tips_error);
                onFinish(ShareConst.ACCESS_SHARE_FAIL, ShareConst.RESULT_TO_H5_FAIL);
            }

            @Override
            public void onCancel(ShareMediaType shareMedia) {
                showFinish(a, options, R.string.share_tips_cancel);
                onFinish(ShareConst.ACCESS_SHARE_CANCLE, ShareConst.RESULT_TO_H5_FAIL);
            }

            private void onFinish(int accessResult, int h5Result) {
                shareFinish(a, v, bean, accessResult, h5Result);
            }
        });
    }

    private static void shareFinish(Activity activity, CompactWebView webview, @NonNull ShareBean shareBean, int accessResult, int h5Result) {
        // The callback runs only with a non-empty cb that WebUtils accepts as a function name and
        // a webview present. Example: cb "onShare" with success builds "javascript:(function()
        // {onShare(1,T,C)})()", where T and C are target and cd formatted by
        // Utils.generateJsParamStr.
        if (!TextUtils.isEmpty(shareBean.getCb()) && WebUtils.isJsFunctionName(shareBean.getCb()) && webview != null) {
            int state = h5Result;
            StringBuilder sb = new StringBuilder();
            sb.append("javascript:(function() {");
            sb.append(shareBean.getCb()).append("(");
            sb.append(state).append(",");
            sb.append(Utils.generateJsParamStr(shareBean.getTarget())).append(",");
            sb.append(Utils.generateJsParamStr(shareBean.getCd()));
            sb.append(")})()");
            WebUtils.loadJs(webview, sb.toString());
        }

        // The activity gets the same values whether or not a webview exists.
        if (activity instanceof ShareCallBackInterface) {
            ((ShareCallBackInterface) activity).sendShareCallBack(
                    shareBean.getCb(), h5Result,
                    Utils.generateJsParamStr(shareBean.getTarget()),
                    Utils.generateJsParamStr(shareBean.getCd()));
        }

        // Feedback is sent on every finish, with accessResult rather than h5Result.
        new SendShareFeedBackTask(activity, shareBean.getType(), accessResult,
                shareBean.getTarget(), shareBean.getCd(), shareBean.getOptions()).execute2();
    }

    /**
     * 为每个分享目标生成对应的分享协议
     *
     * @param targets   目标社交媒体数组
     * @param shareBean 分享内容实体
     * @return 目标社交媒体->分享内容的协议
     */
    private static Map<String, String> getActionMap(@NonNull String[] targets, @NonNull ShareBean shareBean) {
        // Builds one share URL per target on the app scheme, path app/share, with type fixed to
        // "1" and the bean's other fields copied as query parameters. Null targets are skipped,
        // and a duplicate target overwrites the earlier entry.
        Map<String, String> actionMap = new HashMap<>();
        for (String target : targets) {
            if (target != null) {
                try {
                    Uri.Builder builder = new Uri.Builder();
                    builder.scheme(VelronoConfig.VELRONO_SCHEME)
                            .authority("m.portal.example").appendPath("app").appendPath("share")
                            .appendQueryParameter("type", "1")
                            .appendQueryParameter("target", target)
                            .appendQueryParameter("content", shareBean.getContent())
                            .appendQueryParameter("url", shareBean.getContentUrl())
                            .appendQueryParameter("title", shareBean.getTitle())
                            .appendQueryParameter("img", shareBean.getImgurl())
                            .appendQueryParameter("local_img", shareBean.getLocalImg())
                            .appendQueryParameter("cd", shareBean.getCd())
                            .appendQueryParameter("cb", shareBean.getCb())
                            .appendQueryParameter("options", shareBean.getOptions() + "")
                            .appendQueryParameter("share_type", shareBean.getShareType() + "");

                    // A target whose URL build throws UnsupportedOperationException is left out of
                    // the map.
                    actionMap.put(target, builder.build().toString());
                } catch (UnsupportedOperationException e) {
                    // ignore
                }
            }
        }
        return actionMap;
    }

    /**
     * 显示分享出来的弹层
     *
     * @param actionMap 目标分享媒体-需要分享的内容协议
     * @param context   启动弹层的外部activity
     */
    public static void showShareDialog(Map<String, String> actionMap, Context context) {
        showShareDialog(actionMap, context, null, null);
    }

    private static void showShareDialog(Map<String, String> actionMap, Context context, CompactWebView webView, ShareQRBitmapHelper helper) {
        // A null or empty map shows nothing. The context must be an Activity because of the cast
        // below.
        if (actionMap == null || actionMap.size() <= 0) return;
        final SharePopUp picker = new SharePopUp((Activity) context, actionMap, webView, helper);
        picker.show(null);
    }

    /**
     * All failures go to the listener and nothing is thrown. A null bean or activity reports
     * NO_PARAMS with null media, an unknown target reports VALID_TARGET with UNKNOWN, and a
     * handler returning false reports VALID_PARAMS.
     */
    static void share(final Activity activity, ShareBean shareBean, final ShareListener listener) {
        if (shareBean == null || activity == null) {
            if (listener != null) {
                listener.onError(null, new Throwable(ShareConst.SHARE_RESULT_ERROR_NO_PARAMS));
            }
            return;
        }
        BaseShareHandler shareExecutor = ShareHandlerFactory.getShareHandler(shareBean.getTarget());
        if (shareExecutor != null) {
            boolean result = shareExecutor.share(activity, shareBean, listener);
            if (!result && listener != null) {
                listener.onError(ShareMediaType.getShareMediaType(shareBean.getTarget()),
                        new Throwable(ShareConst.SHARE_RESULT_ERROR_VALID_PARAMS));
            }
        } else if (listener != null) {
            listener.onError(ShareMediaType.UNKNOWN,
                    new Throwable(ShareConst.SHARE_RESULT_ERROR_VALID_TARGET));
        }
    }

    private static void showFinish(Context context, int options, int messageId) {

        // options的第0位为0时才显示toast
        boolean showToast = Utils.getBinaryValue(options, 0) == 0;
        // Example: options 2 has bit 0 clear and shows the toast; options 1 suppresses it.
        if (showToast) {
            VelronoToast.makeText(context, context.getString(messageId), Toast.LENGTH_SHORT).showAnyway();
        }
    }
}
