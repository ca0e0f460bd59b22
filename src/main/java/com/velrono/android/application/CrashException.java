/*
 * Installs a process-wide handler for uncaught exceptions. On a crash it writes a crash file,
 * reports to UMeng, shows a toast, stops the app's service and main tab activity, and then passes
 * the crash to the default handler that was installed before it. init must run once with a context
 * before any crash, because every other path reads mContext and the saved previous handler.
 * Crashlytics gets a user identifier at init from the saved auth token, and a device identifier
 * later from broadcast events.
 */
package com.velrono.android.application;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.velrono.android.base.general.logger.LogUtils;
import com.velrono.android.base.general.util.SDCardUtil;
import com.velrono.android.basicarc.manager.EventBusManager;
import com.velrono.android.basicarc.model.bean.UserOAuthData;
import com.velrono.android.basicarc.model.bean.event.EmptyEvent;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.ui.activity.AbstractMainTabActivity;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.base.general.logger.VelronoLog;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.exlibs.VelronoApiHelper;
import com.velrono.android.basicarc.util.exlibs.UMengAnalyticsHelper;
import com.velrono.android.lib.R;
import com.velrono.android.module.update.VersionSuffix;
import com.velrono.android.module.receiver.BaseBroadCastReceiver;
import com.velrono.android.module.service.FLService;

import io.fabric.sdk.android.Fabric;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;

public class CrashException implements Thread.UncaughtExceptionHandler {
    private Context mContext;
    private static CrashException customException = null;
    private String msg;

    private CrashException() {
    }

    /**
     * Creates the single instance on the first call and returns that same instance on every later
     * call.
     */
    public static CrashException getInstance() {
        if (customException == null) {
            customException = new CrashException();
        }
        return customException;
    }

    /**
     * Created when the singleton is constructed, so it posts to the looper of the thread that
     * first called getInstance. handleException sends message 0 here so the crash toast is shown
     * on that thread, not inline on the crashing thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            VelronoToast
                    .makeText(mContext, mContext.getResources().getString(R.string.crash_msg),
                            Toast.LENGTH_LONG).show();
            return false;
        }
    });

    /**
     * The default handler that was in place before init replaced it. uncaughtException forwards to
     * it after its own handling, so the platform's usual crash behavior still follows.
     */
    private Thread.UncaughtExceptionHandler defaultExceptionHandler;


    /**
     * Saves the current default handler before installing this one. If the two lines were swapped,
     * the saved handler would be this object, and uncaughtException would call itself.
     */
    public void init(Context context) {
        mContext = context;
        initFabric();
        registerEventReceiver();
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Fabric is started with Crashlytics before the saved token's id is attached. With no saved
     * auth token, no user identifier is set here.
     */
    private void initFabric() {
        Fabric.with(mContext, new Crashlytics());

        UserOAuthData authToken = VelronoPerference.getAuthToken(mContext);
        if (authToken != null) {
            setUserId(authToken.getIdStr());
        }
    }

    /**
     * Listens for broadcasts carrying an EmptyEvent under the extra_event key. Only event type 242
     * is acted on: it copies VelronoApiHelper's device id into Crashlytics. Other types, an empty
     * action, or a missing or wrong-typed extra are ignored.
     */
    private void registerEventReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(EmptyEvent.class.getName());

        BaseBroadCastReceiver receiver = new BaseBroadCastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Serializable serializableExtra = intent.getSerializableExtra("extra_event");
                if (!TextUtils.isEmpty(action)
                        && serializableExtra instanceof EmptyEvent) {
                    int eventType = ((EmptyEvent) serializableExtra).type;
                    switch (eventType) {
                        case 242:
                            String deviceId = VelronoApiHelper.getInstance().getDeviceId();
                            setDeviceId(deviceId);
                            break;
                    }
                }
            }
        };
        EventBusManager.getInstance().register(mContext, receiver, filter);
    }

    /**
     * The crash file is written first, so it exists before any reporting or teardown runs.
     * handleException then reports and tears down, and only after that does the previous handler
     * receive the same thread and throwable. A null throwable skips reporting but is still
     * forwarded.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        recordCrashMessage(thread, ex);

        if (!handleException(ex)) {
            return;
        }
        if (defaultExceptionHandler != null) {
            defaultExceptionHandler.uncaughtException(thread, ex);
            VelronoLog.e("uncaughtException--->CrashException", ex == null ? "null" : ex.getMessage(), true);
        }
    }

    /**
     * Null or empty ids make no Crashlytics call, so an identifier already set is kept.
     */
    public void setUserId(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            Crashlytics.setUserIdentifier(userId);
        }
    }

    public void setDeviceId(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            Crashlytics.setString("device_id", deviceId);
        }
    }

    /**
     * A null localized message is logged as the text null. The UMeng report is the full printed
     * stack trace, then "||", then the device summary, e.g. "java.lang.IllegalStateException: boom
     * ... ||Devid:...".
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return true;
        }
        msg = ex.getLocalizedMessage();
        handler.sendEmptyMessage(0);

        StackTraceElement[] stackTrace = ex.getStackTrace();
        if (msg == null)
            msg = "null";

        VelronoLog.e("handleException-->CrashException", msg, true);

        // Each frame is logged as class:method(line), e.g. Foo:bar(42).
        for (StackTraceElement traceElement : stackTrace) {
            VelronoLog.e("CrashException", traceElement.getClassName() + ":"
                    + traceElement.getMethodName() + "("
                    + traceElement.getLineNumber() + ")", true);
        }

        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        ex.printStackTrace(printWriter);

        UMengAnalyticsHelper.reportError(mContext, result.toString() + "||" + collectCrashDeviceInfo(mContext));
        killProcess();
        return true;
    }

    /**
     * No call here ends the process. It stops FLService, finishes the main tab activity if one
     * exists, and then notifies UMeng.
     */
    private void killProcess() {
        Intent intent = new Intent(mContext, FLService.class);
        mContext.stopService(intent);
        if (AbstractMainTabActivity.getInstance() != null)
            AbstractMainTabActivity.getInstance().finish();

        UMengAnalyticsHelper.onKillProcess(mContext);
    }

    /**
     * Writes the device summary line followed by the stack trace to crash.txt, under the chosen
     * cache path joined with VELRONO_CACHE_DIR. Any exception, including the one a null throwable
     * causes, is swallowed, so uncaughtException still goes on to handleException.
     */
    private void recordCrashMessage(Thread thread, Throwable throwable) {
        StringBuilder sb = new StringBuilder();
        PrintStream printStream = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            printStream = new PrintStream(baos);
            throwable.printStackTrace(printStream);
            byte[] data = baos.toByteArray();
            sb.append(collectCrashDeviceInfo(mContext) + "\n");
            // Decodes with the platform default charset, the same one PrintStream used to write
            // the bytes.
            sb.append(new String(data) + "\n");
            String path;
            if (SDCardUtil.checkSDCardMounted()) {//先存放至sdcard,取不到外部缓存目录时存放至/data下
                File file = VelronoApplication.instance.getExternalCacheDir();
                path = null != file ? file.getAbsolutePath() : VelronoApplication.instance.getCacheDir().getAbsolutePath();
            } else {
                path = VelronoApplication.instance.getCacheDir().getAbsolutePath();
            }
            LogUtils.writeToFile(sb.toString(), path + VelronoConfig.VELRONO_CACHE_DIR + "crash.txt");
        } catch (Exception e) {
        } finally {
            try {
                if (printStream != null) {
                    printStream.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Builds one comma-separated line, e.g.
     * Devid:<id>,uid:<id>,Device:<model>,System:<release>,Manufacture:<maker>,Version:<name>,<code>,<suffix>,<connection>.
     * The uid is read from the static VelronoApplication.userAuthdata, not from the context.
     */
    public String collectCrashDeviceInfo(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("Devid:");
        sb.append(VelronoApiHelper.getInstance().getDeviceId());
        sb.append(",");
        sb.append("uid:");
        sb.append(VelronoApplication.userAuthdata.id);
        sb.append(",");
        sb.append("Device:");
        sb.append(Build.MODEL);
        sb.append(",");
        sb.append("System:");
        sb.append(Build.VERSION.RELEASE);
        sb.append(",");
        sb.append("Manufacture:");
        sb.append(Build.MANUFACTURER);
        sb.append(",");
        PackageInfo packageInfo;
        // If the package lookup throws, the Version entries are left out and the connection string
        // follows Manufacture directly. The connection string is the last entry and gets no
        // trailing comma.
        try {
            PackageManager pm = context.getPackageManager();
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            sb.append("Version:");
            sb.append(packageInfo.versionName);
            sb.append(",");
            sb.append(packageInfo.versionCode);
            sb.append(",");
            sb.append(VersionSuffix.getSuffix());
            sb.append(",");
        } catch (Exception e) {
        }
        sb.append(Utils.getMobileConnectionStr(context));
        return sb.toString();
    }
}
