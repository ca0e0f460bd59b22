/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): the served one lacks isWXAppSupportAPI(),
 * which the app calls. WeChat is not installed here, and the stand-in says so, as the real one does.
 */
package com.tencent.mm.opensdk.modelbiz;

public class WXLaunchMiniProgram {
    public static class Req {
        public static final int MINIPROGRAM_TYPE_RELEASE = 0;

        public String userName;
        public String path;
        public int miniprogramType;
    }
}
