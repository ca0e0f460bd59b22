// Stand-in for VasSonic's com.tencent.sonic.sdk.SonicConfig (the pass-through engine stand-in has no settings).
package com.tencent.sonic.sdk;

public class SonicConfig {

    private SonicConfig() {
    }

    public static class Builder {
        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}
