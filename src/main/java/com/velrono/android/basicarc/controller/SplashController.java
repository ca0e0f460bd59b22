package com.velrono.android.basicarc.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.BackgroundWorker;
import com.velrono.android.base.general.util.FileUtil;
import com.velrono.android.basicarc.manager.EventBusManager;
import com.velrono.android.basicarc.manager.SplashVideoManager;
import com.velrono.android.basicarc.model.bean.SplashBean;
import com.velrono.android.basicarc.model.bean.event.EventDataCenter;
import com.velrono.android.basicarc.model.bean.event.SplashEvent;
import com.velrono.android.basicarc.model.bean.event.SplashEventData;
import com.velrono.android.basicarc.model.provider.IVelronoLocalEngine;
import com.velrono.android.basicarc.model.provider.VelronoLocalEngine;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.network.requestParam.GetCommonActivityParam;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.imageloader.ImageNetWork;
import com.velrono.android.module.ad.model.bean.AdArea;
import com.velrono.android.module.ad.model.bean.AdFrame;
import com.velrono.android.module.ad.model.bean.AdGroup;
import com.velrono.android.module.ad.model.bean.AdStruct;
import com.velrono.android.module.facade.DeviceBiz;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The splash poster: picks the current splash from the stored splash list and hands its pictures
 * to the splash screens, then brings the posters in from the server's splash ad position and
 * stores them with their files for the next start; remembers when the app went to the background,
 * which decides whether the splash pops up again on return.
 */
public class SplashController {

    public static final String KEY_INTENT_EXTRAS_FOR_MAIN_ACTIVITY = "key_intent_extras_for_main_activity";

    private static final String KEY_TO_BACK_TIME = "splash_to_back_time";
    /**
     * The splash pops up again only after the app was in the background this long, unless the
     * server's configuration gives its own interval (general "splashLimit", in seconds).
     */
    private static final long POP_SPLASH_INTERVAL_MS = 30 * 60 * 1000L;
    /** Folder (in the app's files) that the splash pictures are stored in; videos go to SplashVideoManager's. */
    private static final String SPLASH_DIR = "splash";
    /** The ad position whose frames are the splash posters. */
    private static final String POS_SPLASH = "splash";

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
        int limit = VelronoApplication.configResource == null ? 0 : VelronoApplication.configResource.getGeneral().splashLimit;
        if (backTime <= 0 || System.currentTimeMillis() - backTime < (limit > 0 ? limit * 1000L : POP_SPLASH_INTERVAL_MS)) {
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
                    if (type == TYPE_SPLASH) {
                        updatePosters(context);
                    }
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

        /**
         * Stores the posters of the server's splash ad position, each with its picture (frame
         * mainImg, background bgImg) or video (extra "video"; extra also gives "skip" and
         * "display_time" in ms); the posters and files that the answer no longer has are dropped.
         */
        static void updatePosters(Context context) {
            AdStruct ad;
            try {
                GetCommonActivityParam param = new GetCommonActivityParam(context);
                param.setPos(POS_SPLASH);
                param.setApi("http://api.shop.example/app/v5/activity.htm");
                ad = VelronoApi.getInstance(context).getV5Activity(param);
            } catch (HttpException e) {
                return;
            }
            List<SplashBean> posters = new ArrayList<>();
            for (AdArea area : ad == null || ad.getAreas() == null ? new ArrayList<AdArea>() : ad.getAreas()) {
                for (AdGroup group : area.getGroups() == null ? new ArrayList<AdGroup>() : area.getGroups()) {
                    for (AdFrame frame : group.getFrames() == null ? new ArrayList<AdFrame>() : group.getFrames()) {
                        SplashBean bean = toPoster(context, frame);
                        if (bean != null) {
                            posters.add(bean);
                        }
                    }
                }
            }
            IVelronoLocalEngine engine = VelronoLocalEngine.getInstance(context);
            engine.clearSplashDb();
            for (SplashBean bean : posters) {
                engine.addSplashData(bean);
            }
            for (File dir : new File[]{new File(context.getFilesDir(), SPLASH_DIR), SplashVideoManager.getVideoCacheDir()}) {
                File[] files = dir.listFiles();
                for (int i = 0; files != null && i < files.length; i++) {
                    if (!engine.hasSplashData(files[i].getAbsolutePath())) {
                        files[i].delete();
                    }
                }
            }
        }

        private static SplashBean toPoster(Context context, AdFrame frame) {
            JSONObject extra;
            try {
                extra = new JSONObject(TextUtils.isEmpty(frame.getExtra()) ? "{}" : frame.getExtra());
            } catch (JSONException e) {
                extra = new JSONObject();
            }
            SplashBean bean = new SplashBean();
            bean.setId(String.valueOf(frame.getId()));
            bean.setUd(frame.getUd());
            bean.setCallbacks(frame.getCallbacks());
            if (frame.getAction() != null) {
                bean.setActionType(String.valueOf(frame.getAction().getType()));
                bean.setActionLink(frame.getAction().getLink());
            }
            if (frame.getTimeInfo() != null) {
                bean.setStartTime(frame.getTimeInfo().getStartTime());
                bean.setEndTime(frame.getTimeInfo().getEndTime());
            }
            bean.setSkip(extra.optInt("skip"));
            bean.setDisplayTime(extra.optInt("display_time"));
            File pictures = new File(context.getFilesDir(), SPLASH_DIR);
            bean.setForegroundFile(download(pictures, frame.isMainImageValid() ? frame.getMainImg().getUrl() : null));
            bean.setBgFile(download(pictures, frame.getBgImg() == null ? null : frame.getBgImg().getUrl()));
            bean.setVideo(download(SplashVideoManager.getVideoCacheDir(), extra.optString("video")));
            return bean.getForegroundFile() != null || bean.getVideo() != null ? bean : null;
        }

        /** The file of the URL in the folder, fetched unless it is there already; its path, or null. */
        private static String download(File dir, String url) {
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            File file = new File(dir, Utils.getMD5Str(url));
            if (!file.isFile()) {
                byte[] data = new ImageNetWork().perform(url);
                if (data == null || data.length == 0 || !(dir.isDirectory() || dir.mkdirs())) {
                    return null;
                }
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    out.write(data);
                } catch (IOException e) {
                    file.delete();
                    return null;
                } finally {
                    FileUtil.closeStream(out);
                }
            }
            return file.getAbsolutePath();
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
