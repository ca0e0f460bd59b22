/*
 * Handles route requests by opening the app's main tab activity, with the target URI as intent
 * data, when the main activity has not started yet. handle checks a global switch and the
 * request's context, URI and IfanliRouteParam, then calls handleInternal, which subclasses can
 * override. The launch path checks that the intent resolves and copies URI query values into
 * extras. It then reads request_code and need_anim and starts the activity through a fragment, an
 * activity or a plain context. The notifyCallback helpers wrap generated JavaScript in a
 * RouteResponse through IfanliResponseHelper.
 */
package com.velrono.android.module.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.router.RouteCallback;
import com.velrono.android.base.router.RouteError;
import com.velrono.android.base.router.RouteHandler;
import com.velrono.android.base.router.RouteParam;
import com.velrono.android.base.router.RouteRequest;
import com.velrono.android.base.router.RouteResponse;
import com.velrono.android.basicarc.manager.BackActionManager;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.util.ComInfoHelper;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;

import java.util.HashMap;

/**
 * The basic route handler for ifanli project
 *
 */

public class IfanliBaseRouteHandler implements RouteHandler {

    /**
     * getClass gives the runtime class, so subclasses log under their own name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * One static switch for every instance. While it is false, every request fails with error code
     * 3.
     */
    public static boolean sHandleRequest = true;

    @Override
    public boolean handle(RouteRequest request, RouteCallback callback) {
        if (!sHandleRequest) {
            VelronoLog.d(TAG, "handle: sHandleRequest is turned off");
            notifyCallbackFailure(callback, " sHandleRequest is turned off");
            return false;
        }

        Context context = request.getContext();
        Uri uri = request.getUri();
        IfanliRouteParam param = getIfanliRouteParam(request);

        if (context == null || uri == null || param == null) {
            notifyCallbackFailure(callback, "context == null || uri == null || ifanliRouteParam == null");
            return false;
        }

        // By this point context, uri and param are all non-null, matching the @NonNull parameters
        // of handleInternal.
        return handleInternal(context, uri, param, callback);
    }

    protected boolean handleInternal(@NonNull Context context,
                                     @NonNull Uri uri,
                                     @NonNull IfanliRouteParam ifanliRouteParam,
                                     RouteCallback callback) {
        // The base handler acts only when the main activity is not running. If it returns false,
        // the callback is not called here, so subclasses can take over.
        boolean handled = handleMainActivityNotStarted(context, uri, ifanliRouteParam);
        if (handled && callback != null) {
            callback.onResponse(new RouteResponse());
        }
        return handled;
    }

    @Nullable
    private IfanliRouteParam getIfanliRouteParam(RouteRequest request) {
        if (request == null) {
            return null;
        }

        RouteParam param = request.getParam();
        // instanceof is also false for a null param, so a missing param returns null.
        if (!(param instanceof IfanliRouteParam)) {
            return null;
        }

        return (IfanliRouteParam) param;
    }

    private boolean handleMainActivityNotStarted(@NonNull Context context,
                                                 @NonNull Uri uri,
                                                 @NonNull IfanliRouteParam ifanliRouteParam) {
        // mainFlag true means the main activity is already up, so this handler declines the
        // request.
        if (VelronoApplication.mainFlag) {
            return false;
        }
        final Intent intent = new Intent(context, VelronoApplication.mIGetActivityClass.getMainTabActivity());
        intent.setData(uri);
        // A context that is not an Activity needs NEW_TASK to start an activity. CLEAR_TASK clears
        // the task the activity starts in.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        // The fragment from the route param, if any, will receive the activity result.
        startActivityWithUri(context, intent, uri, ifanliRouteParam.getFragment());

        return true;
    }

    protected void startActivityWithUri(@NonNull Context context,
                                        @NonNull Intent intent,
                                        @NonNull Uri uri,
                                        @Nullable Fragment targetFragment) {
        // If no activity matches the intent, nothing starts, but the caller still reports the
        // request as handled.
        if (!Utils.queryActivityIntent(context, intent)) {
            return;
        }

        putExtrasToIntent(context, intent, uri);
        int requestCode = getRequestCode(uri);
        // A missing or unparsable request_code gives -1 and is replaced by 9999, e.g.
        // "request_code=abc" becomes 9999. This means startActivityForResult always gets a
        // non-negative code.
        if (requestCode < 0) {
            requestCode = 9999;
        }

        int animType = getAnimType(uri);
        // The returned pair is used as enter and exit animations only on the Activity path of
        // startActivity.
        int[] anim = getAnimationResId(animType);

        startActivity(context, intent, targetFragment, requestCode, anim);
    }

    private void putExtrasToIntent(@NonNull Context context, @NonNull Intent intent, @NonNull Uri uri) {
        //fill common info extras
        ComInfoHelper.fillComInfo(context, intent, uri.toString());
        //replace it with query params
        String lc = uri.getQueryParameter("lc");
        // When start_class is absent, the calling context's class name is used.
        String startClass = uri.getQueryParameter("start_class");
        if (TextUtils.isEmpty(startClass)) {
            startClass = context.getClass().getName();
        }
        String uuid = uri.getQueryParameter("uuid");
        // The uuid falls back to the current page's uuid only when the context is a
        // BaseSherlockActivity.
        if (TextUtils.isEmpty(uuid) && context instanceof BaseSherlockActivity) {
            uuid = ((BaseSherlockActivity) context).pageProperty.getUuid();
        }
        // These puts come after fillComInfo, so they override any extras with the same names. lc
        // is put even when it is null.
        intent.putExtra("lc", lc);
        intent.putExtra("start_class", startClass);
        intent.putExtra("uuid", uuid);
        //other extras
        String backAnim = uri.getQueryParameter("ba");
        // Whatever addAnimParam returns is stored only if it is non-empty.
        backAnim = BackActionManager.addAnimParam(backAnim);
        if (!TextUtils.isEmpty(backAnim)) {
            intent.putExtra("ba", backAnim);
        }

        String disableBa = uri.getQueryParameter("disableba");
        if (!TextUtils.isEmpty(disableBa)) {
            intent.putExtra("disableba", disableBa);
        }

        String packageName = uri.getQueryParameter("package_name");
        if (TextUtils.isEmpty(packageName)) {
            packageName = intent.getPackage();
        }
        // NEW_TASK is added unless the target package is the app's own package and the context is
        // an Activity.
        if (!(VelronoConfig.VELRONO_PACKAGE_NAME.equals(packageName) && context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    protected void startActivity(@NonNull Context context,
                                 @NonNull Intent intent,
                                 @Nullable Fragment targetFragment,
                                 int requestCode,
                                 @Nullable int[] animIds) {
        // A fragment takes priority, so the result returns to its onActivityResult.
        if (targetFragment != null) {
            targetFragment.startActivityForResult(intent, requestCode);
        } else {
            if (context instanceof Activity) {
                final Activity activity = (Activity) context;
                activity.startActivityForResult(intent, requestCode);
                // Transitions are applied only here, and only when both ids exist.
                if (animIds != null && animIds.length >= 2) {
                    activity.overridePendingTransition(animIds[0], animIds[1]);
                }
            } else {
                // Starting from a non-Activity context needs NEW_TASK, and no result or animation
                // is possible here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    protected int getAnimType(Uri uri) {
        // A missing or unparsable need_anim gives 0, which maps to no animation.
        int animType = 0;
        if (uri != null) {
            final String animStr = uri.getQueryParameter("need_anim");
            if (!TextUtils.isEmpty(animStr)) {
                animType = Utils.parseInt(animStr, 0);
            }
        }

        return animType;
    }

    protected int getRequestCode(Uri uri) {
        int requestCode = -1;
        if (uri != null) {
            final String requestCodeStr = uri.getQueryParameter("request_code");
            if (!TextUtils.isEmpty(requestCodeStr)) {
                requestCode = Utils.parseInt(requestCodeStr, -1);
            }
        }

        return requestCode;
    }

    protected int[] getAnimationResId(int animType) {
        // Mapping of types: 1 uses the push-left in/out pair, and 3 uses the same pair swapped. 4
        // enters from the bottom with no exit animation, and any other value gives 0, 0.
        int anims[] = new int[2];
        if (1 == animType) {
            anims[0] = R.anim.push_left_in_search;
            anims[1] = R.anim.push_left_out_search;
        } else if (3 == animType) {
            anims[0] = R.anim.push_left_out_search;
            anims[1] = R.anim.push_left_in_search;
        } else if (4 == animType) {
            anims[0] = R.anim.browser_in_from_bottom;
            anims[1] = 0;
        } else {
            anims[0] = 0;
            anims[1] = 0;
        }

        return anims;
    }

    protected void notifyCallbackFailure(RouteCallback callback, String msg) {
        if (callback != null) {
            // Every failure reported here uses error code 3.
            RouteError error = new RouteError(3, msg);
            callback.onFailure(error);
        }
    }

    @NonNull
    protected RouteResponse notifyCallback(String methodName,
                                           String callbackParams,
                                           String thisTabInfo,
                                           RouteCallback callback) {
        // js is null when methodName is empty, and that null is still stored in the response.
        final String js = generateJs(methodName, callbackParams, thisTabInfo);
        final RouteResponse response = new RouteResponse(new HashMap<String, Object>());
        IfanliResponseHelper.putJS(response, js);

        if (callback != null) {
            callback.onResponse(response);
        }

        return response;
    }

    @NonNull
    protected RouteResponse notifyCallback(String js,
                                           RouteCallback callback) {
        final RouteResponse response = new RouteResponse(new HashMap<String, Object>());
        IfanliResponseHelper.putJS(response, js);

        if (callback != null) {
            callback.onResponse(response);
        }

        return response;
    }

    @Nullable
    protected String generateJs(String methodName,
                                String callbackParams,
                                String thisTabInfo) {
        String js = null;
        if (!TextUtils.isEmpty(methodName)) {
            // Example: methodName "cb" gives "(function() {cb(A,B)})()", where A is thisTabInfo
            // and B is callbackParams, each formatted by Utils.generateJsParamStr. The tab info
            // always comes first.
            js = "(function() {"
                    + methodName
                    + "("
                    + Utils.generateJsParamStr(thisTabInfo)
                    + ","
                    + Utils.generateJsParamStr(callbackParams)
                    + ")})()";
        }

        return js;
    }
}
