package com.velrono.android.base.general.util;

/**
 * The answer of one time query: whether it succeeded, the whole seconds since the epoch and the
 * microseconds within that second.
 */
public class NtpResult {

    public boolean mResult;
    public long mTime_s;
    public long mTime_f;

    public NtpResult() {
    }

    public NtpResult(boolean result, long timeSeconds, long timeMicros) {
        mResult = result;
        mTime_s = timeSeconds;
        mTime_f = timeMicros;
    }
}
