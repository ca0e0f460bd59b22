/*
 * Installs setTimeout, clearTimeout and destroy as global JS functions on a V8 runtime, all backed
 * by one Global instance. setTimeout wraps a JS function, a JS string value or script text in a
 * TimeoutRunnable posted on the calling thread's Looper and records it under an increasing id.
 * clearTimeout looks up the id and releases that runnable, which also unposts it. destroy releases
 * every tracked runnable and then destroys the runtime holder, after which setTimeout schedules
 * nothing.
 */
package com.velrono.android.module.jsbridge.inject;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.support.v4.util.SparseArrayCompat;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.velrono.android.module.jsbridge.V8RuntimeHolder;

import java.util.concurrent.atomic.AtomicInteger;

public class GlobalInjector implements Injectable {

    /**
     * Skips a missing or released runtime; registering on v8 itself rather than on an object makes
     * the three functions globals.
     */
    @Override
    public void inject(@NonNull V8RuntimeHolder v8RuntimeHolder) {
        V8 v8 = v8RuntimeHolder.getV8();
        if (v8 == null || v8.isReleased())
            return;
        Global global = new Global(v8RuntimeHolder);
        v8.registerJavaMethod(global, "setTimeout", "setTimeout", new Class[]{Object.class, Number.class});
        v8.registerJavaMethod(global, "clearTimeout", "clearTimeout", new Class[]{int.class});
        v8.registerJavaMethod(global, "destroy", "destroy", null);
    }

    private static class Global {

        /**
         * Set to null by destroy, after which setTimeout returns ids without scheduling anything.
         */
        private V8RuntimeHolder mRuntimeHolder;
        /**
         * Pending timers by id; cancelAllTimeOut releases entries but leaves them in place, and
         * released ones are pruned on the next setTimeout.
         */
        private SparseArrayCompat<TimeoutRunnable> mTimeoutMap;
        /**
         * Source of timer ids starting at 0; an id is used up even when nothing gets scheduled.
         */
        private AtomicInteger mCounter;

        Global(V8RuntimeHolder v8RuntimeHolder) {
            mCounter = new AtomicInteger();
            mTimeoutMap = new SparseArrayCompat<>(5);
            mRuntimeHolder = v8RuntimeHolder;
        }

        /**
         * Returns the new id in every case; the first argument must be a V8Object or a script
         * String, and anything else schedules nothing.
         */
        @WorkerThread
        public int setTimeout(Object object, Number timeoutInMillis) {
            int currentId = mCounter.getAndIncrement();
            V8Object v8Object = null;
            String script = null;
            if (object instanceof V8Object) {
                v8Object = (V8Object) object;
            } else if (object instanceof String) {
                script = (String) object;
            } else {
                return currentId;
            }

            // Posting on the calling thread's own Looper runs the timer on the same thread as the
            // script that set it; a thread without a Looper gets no timer.
            Looper looper = Looper.myLooper();
            if (looper == null) {
                return currentId;
            }
            Handler handler = new Handler(looper);
            if (mRuntimeHolder == null) return currentId;
            TimeoutRunnable r = null;
            if (v8Object != null) {
                r = new TimeoutRunnable(handler, mRuntimeHolder.getV8(), v8Object);
            }
            if (script != null) {
                r = new TimeoutRunnable(handler, mRuntimeHolder.getV8(), script);
            }
            handler.postDelayed(r, timeoutInMillis.longValue());
            // Drops entries whose runnable has already fired or been released (release sets mV8 to
            // null) before adding the new one, so finished timers do not pile up.
            for (int i = mTimeoutMap.size() - 1; i >= 0; i--) {
                TimeoutRunnable t = mTimeoutMap.valueAt(i);
                if (t == null || t.mV8 == null) mTimeoutMap.removeAt(i);
            }
            mTimeoutMap.put(currentId, r);
            return currentId;
        }

        @WorkerThread
        public void clearTimeout(int id) {
            TimeoutRunnable r = mTimeoutMap.get(id);
            mTimeoutMap.remove(id);
            if (r != null) r.release();
        }

        @WorkerThread
        public void destroy() {
            cancelAllTimeOut();
            if (mRuntimeHolder != null) {
                mRuntimeHolder.destroy();
                mRuntimeHolder = null;
            }
        }

        /**
         * Releases each runnable, unposting it and freeing its handle.
         */
        private void cancelAllTimeOut() {
            if (mTimeoutMap == null)
                return;
            for (int i = 0; i < mTimeoutMap.size(); i++) {
                TimeoutRunnable r = mTimeoutMap.valueAt(i);
                if (r != null) r.release();
            }
        }

        /**
         * One pending timer; it releases itself after running, and a null mV8 marks it as
         * finished.
         */
        private static class TimeoutRunnable implements Releasable, Runnable {
            private V8 mV8;
            private V8Object mV8Object;
            private String mScript;
            private Handler mHandler;

            TimeoutRunnable(Handler handler, V8 v8, V8Object v8Object) {
                mHandler = handler;
                mV8 = v8;
                // twin() gives the runnable its own handle to the JS value, which release() frees
                // later.
                mV8Object = v8Object.twin();
            }

            TimeoutRunnable(Handler handler, V8 v8, String script) {
                mHandler = handler;
                mV8 = v8;
                mScript = script;
            }

            /**
             * If the runtime is gone the timer only cleans up; otherwise script text is executed,
             * a function is called with no receiver or arguments, and a JS string value is
             * executed as script, while other value types run nothing; every path ends in
             * release().
             */
            @Override
            public void run() {
                if (mV8 == null || mV8.isReleased()) {
                    release();
                    return;
                }
                if (mScript != null) {
                    if (mV8 != null && !mV8.isReleased())
                        mV8.executeScript(mScript);
                    release();
                } else {
                    if (mV8Object == null || mV8Object.isReleased()) {
                        release();
                        return;
                    }
                    int type = mV8Object.getV8Type();
                    if (type == V8Value.V8_FUNCTION) {
                        V8Function function = (V8Function) mV8Object;
                        function.call(null, null);
                        function.release();
                    } else if (V8Value.STRING == type) {
                        if (mV8 != null && !mV8.isReleased())
                            mV8.executeScript(mV8Object.toString());
                    }
                    release();
                }
            }

            @Override
            public void release() {
                if (mHandler != null)
                    mHandler.removeCallbacks(this);
                if (mV8Object != null) {
                    // The handle is freed only while its runtime is still alive; either way the
                    // reference is dropped.
                    V8 v8 = mV8Object.getRuntime();
                    if (v8 != null && !v8.isReleased())
                        mV8Object.release();
                    mV8Object = null;
                }
                mV8 = null;
            }
        }
    }
}
