// Stand-in for VasSonic's com.tencent.sonic.sdk.SonicSessionConfig (the pass-through engine stand-in has no settings).
package com.tencent.sonic.sdk;

public class SonicSessionConfig {

    private SonicSessionConfig() {
    }

    public static class Builder {
        public SonicSessionConfig build() {
            return new SonicSessionConfig();
        }
    }
}
