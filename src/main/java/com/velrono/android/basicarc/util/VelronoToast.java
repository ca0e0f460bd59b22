/*
 * Shares one platform Toast across the app. makeText holds the application context weakly, creates
 * a single VelronoToast handle and a single Toast the first time, and replaces the Toast's text on
 * every call. The returned handle's show displays that shared Toast, or showAnyway displays it
 * without the activity check.
 */
package com.velrono.android.basicarc.util;

import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * 封装单例模式的toast, 避免重复创建
 *
 */

public class VelronoToast extends Toast {
    /**
     * The handle returned to callers. Display goes through mToast and never through this object's
     * own Toast state.
     */
    private static VelronoToast instance;
    private static Toast mToast;
    private static WeakReference<Context> mContext;

    public VelronoToast (Context context) {
        super(context);
    }

    public static VelronoToast makeText(Context context, int resId, int duration){
    	Context appContext = context.getApplicationContext();
        // The resource id is resolved through the application context and then goes down the text
        // path.
        return makeText(appContext, appContext.getResources().getString(resId), duration);
    }


    public static VelronoToast makeText(Context context, CharSequence text, int duration){
    	mContext = new WeakReference<Context>(context.getApplicationContext());
        if(null==instance){
            instance = new VelronoToast(mContext.get());
        }
        if(null==mToast){
            // The duration is used only when the Toast is first created. A later LENGTH_LONG call
            // keeps the first call's duration and changes only the text.
            mToast = Toast.makeText(mContext.get(), text, duration);
        }
        mToast.setText(text);
        return instance;
    }

    @Override
    public void show() {
        // Stays silent unless a Velrono activity is running; showAnyway() skips that check.
        if(null != mToast && Utils.isVelronoActivityRunning(mContext.get())){
            mToast.show();
        }
    }

    public void showAnyway() {
        if (null != mToast) {
            mToast.show();
        }
    }

}
