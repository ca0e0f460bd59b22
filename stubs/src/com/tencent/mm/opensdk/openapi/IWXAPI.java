/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): the served one lacks isWXAppSupportAPI(),
 * which the app calls. WeChat is not installed here, and the stand-in says so, as the real one does.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    boolean sendReq(WXLaunchMiniProgram.Req req);
}
