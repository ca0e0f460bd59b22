package com.velrono.android.basicarc.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.BackgroundWorker;
import com.velrono.android.basicarc.manager.EventBusManager;
import com.velrono.android.basicarc.model.bean.SplashBean;
import com.velrono.android.basicarc.model.bean.event.EventDataCenter;
import com.velrono.android.basicarc.model.bean.event.SplashEvent;
import com.velrono.android.basicarc.model.bean.event.SplashEventData;
import com.velrono.android.basicarc.model.provider.VelronoLocalEngine;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.module.facade.DeviceBiz;

import java.io.File;
import java.util.List;

/**
 * The splash poster: picks the current splash from the stored splash list and hands its pictures
 * to the splash screens; remembers when the app went to the background, which decides whether the
 * splash pops up again on return.
 */
public class SplashController {

    public static final String KEY_INTENT_EXTRAS_FOR_MAIN_ACTIVITY = "key_intent_extras_for_main_activity";

    private static final String KEY_TO_BACK_TIME = "splash_to_back_time";
    /** The splash pops up again only after the app was in the background this long. */
    private static final long POP_SPLASH_INTERVAL_MS = 30 * 60 * 1000L;
    /** Folder (in the app's files) that the splash pictures and videos are stored in. */
    private static final String SPLASH_DIR = "splash";

    /**
     * Records the time the app went to the background.
     */
    public static void saveToBackTime() {
        if (VelronoApplication.instance == null) {
            return;
        }
        VelronoPerference.saveLong(VelronoApplication.instance, KEY_TO_BACK_TIME, System.currentTimeMillis());
    }

    /**
     * Whether the pop-up splash should show now: the app was away long enough and a splash is
     * stored for this time.
     */
    public static boolean hasPopSplash(Activity activity) {
        if (activity == null) {
            return false;
        }
        long backTime = VelronoPerference.getLong(activity, KEY_TO_BACK_TIME, 0);
        if (backTime <= 0 || System.currentTimeMillis() - backTime < POP_SPLASH_INTERVAL_MS) {
            return false;
        }
        return VelronoSplash.findCurrentSplash(activity) != null;
    }

    public static class VelronoSplash {

        /** Cold start splash (the result goes out as a {@link SplashEvent}). */
        public static final int TYPE_SPLASH = 1;
        /** Pop-up splash on return to the app (the result goes to the callback). */
        public static final int TYPE_POP_SPLASH = 2;

        /**
         * Whether the server asked this device to register first, in which case nothing else is
         * offered.
         */
        public static boolean needForceRegister() {
            return DeviceBiz.needDoForceRegister();
        }

        /**
         * Loads the current splash off the main thread. Its data goes into
         * {@link EventDataCenter} under the key of the {@link SplashEvent} that is delivered on the
         * main thread: posted for {@link #TYPE_SPLASH}, handed to the callback otherwise (null
         * when there is no splash).
         */
        public static void initPosterAsync(final int type, final PopSplashController.PopSplashCallBack callBack) {
            final Context context = VelronoApplication.instance;
            if (context == null) {
                return;
            }
            BackgroundWorker.runBackground(new Runnable() {
                @Override
                public void run() {
                    SplashEvent event = null;
                    SplashEventData data = loadSplash(context);
                    if (data != null) {
                        String key = "splash_" + type + "_" + System.currentTimeMillis();
                        EventDataCenter.getInstance().putData(key, data);
                        event = new SplashEvent(key);
                    }
                    final SplashEvent result = event;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (type == TYPE_SPLASH) {
                                EventBusManager.getInstance().post(result != null ? result : new SplashEvent());
                            } else if (callBack != null) {
                                callBack.onComplete(result);
                            }
                        }
                    });
                }
            });
        }

        static SplashBean findCurrentSplash(Context context) {
            List<SplashBean> list;
            try {
                list = VelronoLocalEngine.getInstance(context).getSplahList();
            } catch (Exception e) {
                return null;
            }
            long now = VelronoUtils.getCurrentTimeSeconds();
            for (SplashBean bean : list) {
                if (bean.getStartTime() <= now && (bean.getEndTime() <= 0 || now <= bean.getEndTime())
                        && (file(context, bean.getForegroundFile()) != null || file(context, bean.getVideo()) != null)) {
                    return bean;
                }
            }
            return null;
        }

        private static SplashEventData loadSplash(Context context) {
            SplashBean bean = findCurrentSplash(context);
            if (bean == null) {
                return null;
            }
            SplashEventData data = new SplashEventData();
            data.setBean(bean);
            File foreground = file(context, bean.getForegroundFile());
            if (foreground != null) {
                data.setSplashDrawable(Drawable.createFromPath(foreground.getAbsolutePath()));
            }
            File bg = file(context, bean.getBgFile());
            if (bg != null) {
                data.setBgDrawable(Drawable.createFromPath(bg.getAbsolutePath()));
            }
            data.setVideoFile(file(context, bean.getVideo()));
            return data;
        }

        private static File file(Context context, String name) {
            if (TextUtils.isEmpty(name)) {
                return null;
            }
            File file = new File(name);
            if (!file.isAbsolute()) {
                file = new File(new File(context.getFilesDir(), SPLASH_DIR), name);
            }
            return file.isFile() ? file : null;
        }
    }
}
