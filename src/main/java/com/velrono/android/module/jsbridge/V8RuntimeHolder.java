package com.velrono.android.module.jsbridge;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.crashlytics.android.Crashlytics;
import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Object;
import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.config.AppConfig;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.actionlog.EventParam;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.jsbridge.inject.Injectable;

/**
 * Owns one V8 runtime and the HandlerThread it lives on. J2V8 runtimes are tied to the thread that
 * created them. Every create, inject, script, release and destroy step therefore goes through this
 * handler's queue and runs in FIFO order.
 */
public class V8RuntimeHolder {
    private static final String TAG = V8RuntimeHolder.class.getSimpleName();

    private static final int MSG_EXECUTE_SCRIPT = 0;
    private static final int MSG_CREATE_V8 = 1;
    private static final int MSG_INJECT = 2;
    private static final int MSG_RELEASE_OBJECT = 3;
    private static final int MSG_DESTROY = 4;

    private HandlerThread mHandlerThread;
    private V8Handler mV8Handler;
    private V8 mV8;
    private static int sCounter;

    public V8RuntimeHolder() {
        // Gives each holder's thread a distinct name, e.g. V8RuntimeHolder_0, V8RuntimeHolder_1.
        String threadName = TAG + "_" + sCounter++;
        mHandlerThread = new HandlerThread(threadName);
        mHandlerThread.start();
        mV8Handler = new V8Handler(mHandlerThread.getLooper());
        // Queued first, so injections and scripts sent by the caller run only after the runtime
        // exists.
        mV8Handler.sendEmptyMessage(MSG_CREATE_V8);
        final Thread.UncaughtExceptionHandler defaultExceptionHandler =
                mHandlerThread.getUncaughtExceptionHandler();
        // Debug builds pass the exception to the previous handler. Release builds only print it
        // and report it to Crashlytics. Exceptions thrown inside messages are already caught in
        // handleMessage, so this handler sees only what escapes that.
        mHandlerThread.setUncaughtExceptionHandler(
                new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread t, Throwable e) {
                        if (AppConfig.DEBUG) {
                            if (defaultExceptionHandler != null) {
                                defaultExceptionHandler.uncaughtException(t, e);
                            }
                        } else {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                        }
                    }
                });
    }

    public void executeScript(String script) {
        if (mV8Handler != null) {
            Message msg = mV8Handler.obtainMessage(MSG_EXECUTE_SCRIPT, script);
            msg.sendToTarget();
        } else {
            VelronoLog.d(TAG, "executeScript: mV8Handler is null!");
        }
    }

    public void inject(Injectable injectable) {
        if (mV8Handler != null) {
            Message msg = mV8Handler.obtainMessage(MSG_INJECT, injectable);
            msg.sendToTarget();
        } else {
            VelronoLog.d(TAG, "inject: mV8Handler is null!");
        }
    }

    /**
     * Lets other threads hand back V8 objects, so the release happens on the runtime's own thread.
     */
    public void releaseObject(Releasable releasable) {
        if (mV8Handler != null) {
            Message msg = mV8Handler.obtainMessage(MSG_RELEASE_OBJECT, releasable);
            msg.sendToTarget();
        } else {
            VelronoLog.d(TAG, "releaseObject: mV8Handler is null!");
        }
    }

    /**
     * Asynchronous. Messages already queued run before teardown. Afterwards the handler field is
     * null and these methods only log.
     */
    public void destroy() {
        if (mV8Handler != null) {
            mV8Handler.sendEmptyMessage(MSG_DESTROY);
        } else {
            VelronoLog.d(TAG, "destroy: mV8Handler is null!");
        }
    }

    /**
     * The runnable runs on the V8 thread. An Exception it throws is sent to the JS console and the
     * event log instead of reaching the thread's uncaught handler.
     */
    public void post(final Runnable runnable) {
        if (runnable == null) {
            return;
        }

        if (mV8Handler != null) {
            Runnable tmp = new Runnable() {
                @Override
                public void run() {
                    try {
                        runnable.run();
                    } catch (Exception e) {
                        String errorMessage = e.getMessage();
                        printError(errorMessage);
                        e.printStackTrace();
                    }
                }
            };
            mV8Handler.post(tmp);
        } else {
            VelronoLog.d(TAG, "registerJavaMethod: mV8Handler is null!");
        }
    }

    /**
     * A null message skips both the console output and the event record.
     */
    private void printError(String message) {
        if (message == null) {
            return;
        }

        // A separate try means a failing console.error call still lets recordError run.
        try {
            if (mV8 != null && !mV8.isReleased() && mV8.contains("console")) {
                V8Object console = mV8.getObject("console");
                try {
                    Object error = console.executeJSFunction("error", message);
                    // executeJSFunction may return a V8 object. Releasing it avoids leaking a
                    // native handle.
                    if (error instanceof Releasable) {
                        ((Releasable) error).release();
                    }
                } finally {
                    console.release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        recordError(message);
    }

    private void recordError(String message) {
        EventParam param = new EventParam();
        param.setEventId("jsc_exception");
        param.put("message", Utils.nullToBlank(message));
        UserActLogCenter.onEvent(VelronoApplication.instance, param);
    }

    /**
     * Read without synchronization. Use the result only on the handler thread, as the runnables
     * posted by JSRuntime do.
     */
    public V8 getV8() {
        return mV8;
    }

    private class V8Handler extends Handler {
        V8Handler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Catching here keeps one failing message from ending the looper thread. Later
            // messages still run.
            try {
                switch (msg.what) {
                    case MSG_EXECUTE_SCRIPT:
                        executeScript((String) msg.obj);
                        break;
                    case MSG_CREATE_V8:
                        // A second create request is ignored, so an existing runtime is never
                        // replaced and leaked.
                        if (mV8 == null) {
                            mV8 = V8.createV8Runtime();
                        } else {
                            VelronoLog.d(TAG, "handleMessage: v8 has already been created!");
                        }
                        break;
                    case MSG_INJECT:
                        if (msg.obj instanceof Injectable) {
                            ((Injectable) msg.obj).inject(V8RuntimeHolder.this);
                        }
                        break;
                    case MSG_RELEASE_OBJECT:
                        if (msg.obj instanceof Releasable) {
                            ((Releasable) msg.obj).release();
                        }
                        break;
                    case MSG_DESTROY:
                        destroy();
                        break;
                    default:
                        VelronoLog.d(TAG, "handleMessage: unknown msg = " + msg);
                        break;
                }
            } catch (Exception e) {
                String errorMessage = e.getMessage();
                printError(errorMessage);
                e.printStackTrace();
            }
        }

        private void executeScript(String script) {
            if (mV8 != null && script != null) {
                Object result = mV8.executeScript(script);
                // Script results that are V8 objects own native handles. They are released at once
                // because the value is unused.
                if (result instanceof Releasable) {
                    ((Releasable) result).release();
                }
            } else {
                VelronoLog.d(TAG, "executeScript: mV8 null or script null!");
            }
        }

        /**
         * Runs on the V8 thread, so the runtime is released where it was created. quit() then
         * drops any messages still pending. Clearing the handler makes the outer methods log
         * instead of queueing.
         */
        private void destroy() {
            try {
                if (mV8 != null) {
                    mV8.terminateExecution();
                    mV8.shutdownExecutors(true);
                    mV8.release();
                }
            } finally {
                mV8 = null;
                if (mHandlerThread != null) {
                    mHandlerThread.quit();
                    mHandlerThread = null;
                }
                mV8Handler = null;
            }
        }
    }
}
