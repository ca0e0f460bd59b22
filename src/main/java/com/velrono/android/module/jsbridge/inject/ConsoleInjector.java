package com.velrono.android.module.jsbridge.inject;

import android.support.annotation.NonNull;

import com.eclipsesource.v8.JavaVoidCallback;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.jsbridge.V8RuntimeHolder;

/**
 * Gives the JS runtime a console object (log, info, debug, warn, error) that writes to VelronoLog.
 */
public class ConsoleInjector implements Injectable {

    private static final String TAG = "JSConsole";

    @Override
    public void inject(@NonNull V8RuntimeHolder v8RuntimeHolder) {
        V8 v8 = v8RuntimeHolder.getV8();
        if (v8 == null || v8.isReleased()) {
            return;
        }
        V8Object console = new V8Object(v8);
        console.registerJavaMethod(new LogCallback('d'), "log");
        console.registerJavaMethod(new LogCallback('i'), "info");
        console.registerJavaMethod(new LogCallback('d'), "debug");
        console.registerJavaMethod(new LogCallback('w'), "warn");
        console.registerJavaMethod(new LogCallback('e'), "error");
        v8.add("console", console);
        console.release();
    }

    private static class LogCallback implements JavaVoidCallback {
        private final char mLevel;

        LogCallback(char level) {
            mLevel = level;
        }

        @Override
        public void invoke(V8Object receiver, V8Array parameters) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < parameters.length(); i++) {
                if (i > 0) {
                    sb.append(' ');
                }
                Object value = parameters.get(i);
                sb.append(value);
                if (value instanceof V8Value) {
                    ((V8Value) value).release();
                }
            }
            String message = sb.toString();
            switch (mLevel) {
                case 'e':
                    VelronoLog.e(TAG, message);
                    break;
                case 'w':
                    VelronoLog.w(TAG, message);
                    break;
                case 'i':
                    VelronoLog.i(TAG, message);
                    break;
                default:
                    VelronoLog.d(TAG, message);
                    break;
            }
        }
    }
}
